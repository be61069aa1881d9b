package com.beldatro.citybike.utils;

import android.content.Context;

/**
 * General helpers of the bike module: the members of com.beldatro.nextbus.utils.Utils, and
 * isNetworkConnected from its UIUtils.
 */
public class Utils extends com.beldatro.nextbus.utils.Utils {

	public static boolean isNetworkConnected(Context context) {
		return UIUtils.isNetworkConnected(context);
	}
}
