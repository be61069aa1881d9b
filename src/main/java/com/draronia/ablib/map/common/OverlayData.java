package com.draronia.ablib.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.utils.ParcelUtils;

/**
 * Marker data for the map overlay. It is Parcelable so it can be passed in a Bundle or Intent.
 */
public class OverlayData implements Parcelable {

	public static final String OVERLAY_DATA = "OverLayData";

	/**
	 * -1 marks an offset that was not set.
	 */
	public static final float DEFAULT_ICON_OFFSET_X = -1;
	public static final float DEFAULT_ICON_OFFSET_Y = -1;

	public Bitmap mIcon;
	public int mIconResId = 0;
	public float mIconOffsetX = DEFAULT_ICON_OFFSET_X;
	public float mIconOffsetY = DEFAULT_ICON_OFFSET_Y;

	public GeoPoint mPosConverted;

	public Bundle mBundle = new Bundle();

	private boolean isClickable = false;
	private PopWindowCreatorInterface mPopWindowCreator;
	public int mPopWindowOffset = 35;// popwindow的偏移量

	public View createPopWindow(Context c) {
		// Requires an earlier setClickable with a non-null creator.
		return mPopWindowCreator.createPopWindow(c);
	}

	public boolean isClickable() {
		return isClickable;
	}

	/**
	 * After recycle the bitmap cannot be drawn. mIcon is nulled so a later writeToParcel writes
	 * null for it.
	 */
	public void recycle() {
		if (mIcon != null)
			mIcon.recycle();
		mIcon = null;

	}

	public void setClickable(boolean clickable, PopWindowCreatorInterface creator) {
		this.isClickable = clickable;
		mPopWindowCreator = creator;
	}

	public static final Parcelable.Creator<OverlayData> CREATOR = new Parcelable.Creator<OverlayData>() {
		@Override
		public OverlayData createFromParcel(Parcel source) {
			return new OverlayData(source);
		}

		@Override
		public OverlayData[] newArray(int i) {
			return new OverlayData[i];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor exactly. A new field has to go in the same
		// position in both.
		dest.writeParcelable(mPosConverted, flags);
		dest.writeParcelable(mIcon, flags);
		dest.writeInt(mIconResId);
		dest.writeFloat(mIconOffsetX);
		dest.writeFloat(mIconOffsetY);
		dest.writeParcelable(mBundle, flags);
		ParcelUtils.writeBooleanToParcel(dest, isClickable);
		dest.writeParcelable(mPopWindowCreator, flags);
	}

	public OverlayData() {
	}

	private OverlayData(Parcel source) {
		// Each nested Parcelable is read with its own class's loader, in the same order as
		// writeToParcel.
		mPosConverted = source.readParcelable(GeoPoint.class.getClassLoader());
		mIcon = source.readParcelable(Bitmap.class.getClassLoader());
		mIconResId = source.readInt();
		mIconOffsetX = source.readFloat();
		mIconOffsetY = source.readFloat();
		mBundle = source.readParcelable(Bundle.class.getClassLoader());
		isClickable = ParcelUtils.readBooleanFromParcel(source);
		mPopWindowCreator = source.readParcelable(PopWindowCreatorInterface.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
