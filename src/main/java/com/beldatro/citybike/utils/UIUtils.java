package com.beldatro.citybike.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * UI helpers of the bike module (the members it calls, as in com.beldatro.nextbus.utils.UIUtils).
 */
public class UIUtils {

	/**
	 * 隐藏输入法
	 * 
	 * @param activity
	 */
	public static void dismissInputmethod(Activity activity) {
		if (activity.getCurrentFocus() != null
				&& activity.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static int dpi2px(Context c, int num) {
		return (int) (c.getResources().getDisplayMetrics().density * num + 0.5F);
	}

	public static void showShortToastInCenter(Context context, int textResId) {
		Toast tos = Toast.makeText(context, textResId, Toast.LENGTH_SHORT);
		tos.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		tos.show();
	}

	public static void showShortToastInCenter(Context context, String text) {
		Toast tos = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		tos.setText(text);
		tos.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		tos.show();
	}
}
