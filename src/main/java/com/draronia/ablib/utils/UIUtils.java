package com.draronia.ablib.utils;

/**
 * The library's UI helpers (toasts, progress dialogs, input method, dp conversion). The same
 * helpers stand in the tree as com.beldatro.nextbus.utils.UIUtils; this name shares them.
 */
public class UIUtils extends com.beldatro.nextbus.utils.UIUtils {
}
