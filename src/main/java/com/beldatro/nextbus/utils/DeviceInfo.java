package com.beldatro.nextbus.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen figures of the device: density (scale), font density (fontScale) and pixel size.
 */
public class DeviceInfo {
	/** Short side, in pixels, from which a screen counts as big (720 px, the common HD width). */
	private static final int BIG_SCREEN_MIN_PX = 720;

	public float scale;
	public float fontScale;
	public int widthPixels;
	public int heightPixels;

	public DeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		scale = dm.density;
		fontScale = dm.scaledDensity;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}

	/**
	 * True when the short side of the screen has at least BIG_SCREEN_MIN_PX pixels.
	 */
	public boolean isBigScreen() {
		return Math.min(widthPixels, heightPixels) >= BIG_SCREEN_MIN_PX;
	}
}
