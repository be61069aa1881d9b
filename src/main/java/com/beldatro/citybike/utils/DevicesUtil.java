/*
 * Static device queries for external storage, screen size, status bar height, the soft keyboard
 * and network state, plus an instance that only holds a non-null Context. The screen-size and
 * isWifi checks go through the CityBikeApplication singleton, made from the passed Application
 * when needed. The other helpers use the argument's own system services. Reflection failures are
 * printed and leave the default value.
 */
package com.beldatro.citybike.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.beldatro.citybike.config.CityBikeApplication;

import java.io.File;
import java.lang.reflect.Field;

public class DevicesUtil {

	private Context mContext;

	/**
	 * The field is assigned before the null check, so a null context still ends in a
	 * RuntimeException from the constructor.
	 */
	public DevicesUtil(Context context) {
		this.mContext = context;
		if (context == null) {
			throw new RuntimeException("context is null");
		}
	}

	/**
	 * Free bytes are available blocks times block size, e.g. 1,000 blocks of 4096 bytes give
	 * 4,096,000. Returns -1 when storage is not mounted.
	 */
	public static long getAvailaSizeAtSdCard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			long all = availableBlocks * blockSize;
			return all;
		} else {
			return -1;
		}
	}

	/**
	 * The window service is taken from the bike module's singleton, which is made from the
	 * argument if no screen has made it yet.
	 */
	public static int getDisplayHeight(Application context) {
		CityBikeApplication mContext = CityBikeApplication.getINSTANCE(context);
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int w_height = wm.getDefaultDisplay().getHeight();
		return w_height;
	}

	/**
	 * Width of the default display, read through the same singleton path as getDisplayHeight.
	 */
	public static int getDisplayWidth(Application context) {
		CityBikeApplication mContext = CityBikeApplication.getINSTANCE(context);
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int mScreenWidth = wm.getDefaultDisplay().getWidth();
		return mScreenWidth;
	}

	/**
	 * 获取状态栏的高度
	 */
	public static int getStatusBarHeight(Activity asp) {
		// 获取状态栏高度
		Rect frame = new Rect();
		asp.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		// A zero top edge triggers the fallback. It reads the platform's internal
		// status_bar_height resource id by reflection and resolves it to pixels. Any of the caught
		// exceptions leaves the height at 0.
		if (statusBarHeight == 0) {
			Class<?> c = null;

			Object obj = null;

			Field field = null;

			int x = 0;

			try {

				c = Class.forName("com.android.internal.R$dimen");

				obj = c.newInstance();

				field = c.getField("status_bar_height");

				// The static field is read from a new instance and converted to an int resource id
				// through its text form.
				x = Integer.parseInt(field.get(obj).toString());

				statusBarHeight = asp.getResources().getDimensionPixelSize(x);

			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			} catch (InstantiationException e) {

				e.printStackTrace();
			} catch (NumberFormatException e) {

				e.printStackTrace();
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (SecurityException e) {

				e.printStackTrace();
			} catch (NoSuchFieldException e) {

				e.printStackTrace();
			}
		}

		return statusBarHeight;
	}

	public static void hideSoftInput(Context context) {

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// HIDE_NOT_ALWAYS does not hide a keyboard that was opened with SHOW_FORCED, which is the
		// flag showSoftInput below uses.
		if (context instanceof Activity) {
			imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			return;
		}
		// Without an activity window this toggles, so a hidden keyboard gets shown instead.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	public static boolean isHasSdcard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only when the active network is available and the mobile or Wi-Fi connection reports
	 * CONNECTED. No active network gives false. Unlike isWifi, this uses the passed Application
	 * directly.
	 */
	public static boolean isNetWorkValid(Application context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.isAvailable()) {
				NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileInfo != null && mobileInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
					// 移动网络
					return true;
				} else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTED)) {
					// 无线网络
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The same availability test as isNetWorkValid, limited to Wi-Fi and using the singleton's
	 * connectivity service.
	 */
	public static boolean isWifi(Application app) {
		CityBikeApplication context = CityBikeApplication.getINSTANCE(app);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.isAvailable()) {
				if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTED)) {
					// 无线网络
					return true;
				}
			}
		}
		return false;
	}

	public static void showSoftInput(Context context, View view) {

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
}
