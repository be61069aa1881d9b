package com.beldatro.citybike.utils;

/**
 * UI helpers of the bike module: the same members as com.beldatro.nextbus.utils.UIUtils.
 */
public class UIUtils extends com.beldatro.nextbus.utils.UIUtils {
}
