package com.beldatro.walking.map;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcelable so that OverlayData can carry its creator through a Parcel.
 */
public interface PopWindowCreatorInterface extends Parcelable {
	View createPopWindow(Context context);
}
