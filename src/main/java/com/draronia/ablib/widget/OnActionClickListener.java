package com.draronia.ablib.widget;

/**
 * Told when an action bar button added by BaseActivity.addActionBarButton is clicked. The same
 * listener stands in the tree as com.beltabex.base.OnActionClickListener; this name shares it.
 */
public interface OnActionClickListener extends com.beltabex.base.OnActionClickListener {
}
