package com.beldatro.nextbus.utils;

/**
 * dp/sp to pixel conversion with the factors of DeviceInfo, rounded to the nearest pixel.
 */
public class DisplayUtil {

	public static int dip2px(float dipValue, float scale) {
		return (int) (dipValue * scale + 0.5f);
	}

	public static int sp2px(float spValue, float fontScale) {
		return (int) (spValue * fontScale + 0.5f);
	}
}
