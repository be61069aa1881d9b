package com.draronia.ablib.utils;

import android.app.Activity;

/**
 * Takes or picks a photo and compresses it (OnReceiverBmpListener gets the file path). The same
 * tool stands in the tree as com.beldatro.citybike.utils.CameraTools; this name shares it.
 */
public class CameraTools extends com.beldatro.citybike.utils.CameraTools {

	public CameraTools(Activity activity, OnReceiverBmpListener onReceiverBmpListener) {
		super(activity, onReceiverBmpListener);
	}
}
