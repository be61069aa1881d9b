package com.beldatro.citybike.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

/**
 * General helpers of the bike module (the members it calls, as in com.beldatro.nextbus.utils.Utils
 * and UIUtils).
 */
public class Utils {

	public static <T extends View> T bindView(View view, int id) {
		T ret = null;
		if (view != null) {
			ret = (T) view.findViewById(id);
		}
		return ret;
	}

	public static String converFoatToString(double num, int digit) {
		String newdigit = String.format("%%.%df", digit);
		return String.format(newdigit, num);
	}

	public static void entryActivity(Activity context,
			Class<?> TargetActivity, Bundle data) {
		if (context != null) {
			Intent intent = new Intent(context, TargetActivity);
			intent.putExtra("", "");
			if (data != null) {
				intent.putExtras(data);
			}
			context.startActivity(intent);
		}
	}

	/**
	 * 判断网络是否连接可用
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public static double parseDouble(String doubleStr, double defaultDouble) {
		try {
			return Double.parseDouble(doubleStr);
		} catch (Exception e) {
			return defaultDouble;
		}

	}

	public static int parseInt(String intStr, int defaultInt) {
		try {
			return Integer.parseInt(intStr);
		} catch (Exception e) {
			return defaultInt;
		}
	}

	public static Long parseLong(String longstr, long defaultLong) {

		try {
			return Long.parseLong(longstr);
		} catch (Exception e) {
			return defaultLong;
		}
	}
}
