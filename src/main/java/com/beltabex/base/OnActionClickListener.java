/*
 * Callback that receives the tag of the tapped action-bar button and its index.
 */
package com.beltabex.base;

public interface OnActionClickListener {
    void onClickAction(String tag, int index);
}
