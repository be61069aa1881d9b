package com.draronia.ablib.utils;

import android.app.Activity;

import com.beldatro.citybike.config.CityBikeApplication;

/**
 * Takes or picks a photo and compresses it (OnReceiverBmpListener gets the file path). The same
 * tool stands in the tree as com.beldatro.citybike.utils.CameraTools; this name shares it.
 */
public class CameraTools extends com.beldatro.citybike.utils.CameraTools {

	public CameraTools(Activity activity, OnReceiverBmpListener onReceiverBmpListener) {
		super(activity, onReceiverBmpListener);
		// The shared tool reads the screen size through the bike module's singleton.
		CityBikeApplication.getINSTANCE(activity.getApplication());
	}
}
