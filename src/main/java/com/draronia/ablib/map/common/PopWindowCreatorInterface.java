package com.draronia.ablib.map.common;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

/**
 * Builds the pop window view on demand from parcelable settings, so it can travel inside
 * OverlayData.
 */
public interface PopWindowCreatorInterface extends Parcelable {

    public abstract View createPopWindow(Context c);
}
