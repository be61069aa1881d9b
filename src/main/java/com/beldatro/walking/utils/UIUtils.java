package com.beldatro.walking.utils;

/**
 * UI helpers of the walking module: the same members as com.beldatro.nextbus.utils.UIUtils.
 */
public class UIUtils extends com.beldatro.nextbus.utils.UIUtils {
}
