package com.draronia.ablib.utils;

/**
 * The library's general helpers (bindView, entryActivity, lenient number parsing). The same
 * helpers stand in the tree as com.beldatro.nextbus.utils.Utils; this name shares them.
 */
public class Utils extends com.beldatro.nextbus.utils.Utils {
}
