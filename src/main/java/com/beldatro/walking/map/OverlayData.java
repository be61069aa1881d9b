package com.beldatro.walking.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.beldatro.walking.utils.ParcelUtils;

public class OverlayData implements Parcelable {
	public static final float DEFAULT_ICON_OFFSET_X = -1;
	public static final float DEFAULT_ICON_OFFSET_Y = -1;
	public static final String OVERLAY_DATA = "OverLayData";

	public GeoPoint mPosConverted;
	public Bitmap mIcon;
	public int mIconResId = 0;
	public float mIconOffsetX = DEFAULT_ICON_OFFSET_X;
	public float mIconOffsetY = DEFAULT_ICON_OFFSET_Y;
	public Bundle mBundle = new Bundle();
	private boolean isClickable = false;
	private PopWindowCreatorInterface mPopWindowCreator;
	public int mPopWindowOffset = 35;

	/**
	 * Frees the bitmap and drops the reference. A second call does nothing because mIcon is
	 * already null.
	 */
	public void recycle() {
		if (mIcon != null)
			mIcon.recycle();
		mIcon = null;
	}

	/**
	 * Requires setClickable to have supplied a non-null creator first; otherwise this dereferences
	 * null.
	 */
	public View createPopWindow(Context context) {
		return mPopWindowCreator.createPopWindow(context);
	}

	public boolean isClickable() {
		return isClickable;
	}

	/**
	 * The creator travels with this object when it is parcelled, which is why the interface
	 * extends Parcelable.
	 */
	public void setClickable(boolean clickable, PopWindowCreatorInterface creator) {
		isClickable = clickable;
		mPopWindowCreator = creator;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match the Parcel constructor exactly, including the creator last.
	 * The boolean goes through ParcelUtils on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mPosConverted,flags);
		dest.writeParcelable(mIcon,flags);
		dest.writeInt(mIconResId);
		dest.writeFloat(mIconOffsetX);
		dest.writeFloat(mIconOffsetY);
		dest.writeParcelable(mBundle,flags);
		ParcelUtils.writeBooleanToParcel(dest,isClickable);
		dest.writeParcelable(mPopWindowCreator,flags);

	}
	public static final Creator<OverlayData> CREATOR = new Creator<OverlayData>() {
		@Override
		public OverlayData createFromParcel(Parcel in) {
			return new OverlayData(in);
		}

		@Override
		public OverlayData[] newArray(int size) {
			return new OverlayData[size];
		}
	};

	public OverlayData() {
	}

	/**
	 * Every field is overwritten from the parcel, including mBundle. A null written for it comes
	 * back as null.
	 */
	private OverlayData(Parcel in) {
		mPosConverted = in.readParcelable(GeoPoint.class.getClassLoader());
		mIcon = in.readParcelable(Bitmap.class.getClassLoader());
		mIconResId = in.readInt();
		mIconOffsetX = in.readFloat();
		mIconOffsetY = in.readFloat();
		mBundle = in.readParcelable(Bundle.class.getClassLoader());
		isClickable = ParcelUtils.readBooleanFromParcel(in);
		mPopWindowCreator = in.readParcelable(PopWindowCreatorInterface.class.getClassLoader());
	}
}
