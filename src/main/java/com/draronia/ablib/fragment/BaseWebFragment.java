package com.draronia.ablib.fragment;

/**
 * The base of the older screens' web tabs: com.beltabex.base.BaseWebFragment under the name they
 * import.
 */
public abstract class BaseWebFragment extends com.beltabex.base.BaseWebFragment {
}
