/*
 * Describes a map pop-up by layout id, title, subtitle and narrow id, and builds a
 * BalloonOverlayView from these when asked. It also travels through a Parcel. writeToParcel and
 * the Parcel constructor must keep the same order: title, subtitle, narrow id, with each string
 * behind ParcelUtils' null flag.
 */
package com.beldatro.walking.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.beldatro.citybike.map.PopWindowCreatorInterface;

public class WindowTitleSubTitleNarrow implements PopWindowCreatorInterface {
	private String mTitle = null;
	private int mLayoutId = 0;
	private int mNarrowId = 0;
	private CharSequence mSubTitle = null;

	public WindowTitleSubTitleNarrow(int layoutId, String title, CharSequence subTitle, int narrowId) {
		mTitle = title;
		mSubTitle = subTitle;
		mNarrowId = narrowId;
		mLayoutId = layoutId;
	}
	
	/**
	 * mNarrowId keeps its default 0 here.
	 */
	public WindowTitleSubTitleNarrow(int layoutId, String title, CharSequence subTitle) {
		mTitle = title;
		mSubTitle = subTitle;
		mLayoutId = layoutId;
	}

	public WindowTitleSubTitleNarrow(String title, CharSequence subTitle, int narrowId) {
		// Layout id 0 is handed to BalloonOverlayView as is.
		this(0, title, subTitle, narrowId);
	}
	
	public WindowTitleSubTitleNarrow(String title, CharSequence subTitle) {
		this(title, subTitle, 0);
	}

	/**
	 * The layout id is not in the parcel, so a recreated instance has layout id 0; the subtitle
	 * comes back as a plain String, without spans the original CharSequence may have had.
	 */
	private WindowTitleSubTitleNarrow(Parcel source) {
		mTitle = ParcelUtils.readStringFromParcel(source);
		mSubTitle = ParcelUtils.readStringFromParcel(source);
		mNarrowId = source.readInt();
	}

	@Override
	public View createPopWindow(Context context) {
		BalloonOverlayView balloonView = new BalloonOverlayView(context, mLayoutId, true, mNarrowId);

		BalloonOverlayView.BalloonData mOverlayData = new BalloonOverlayView.BalloonData(mTitle, mSubTitle);

		balloonView.setData(mOverlayData);

		return balloonView;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeStringToParcel(dest, mTitle);
		// A null mSubTitle is passed through so the null flag is written.
		ParcelUtils.writeStringToParcel(dest, mSubTitle == null ? null : mSubTitle.toString());
		dest.writeInt(mNarrowId);
	}

	public static final Parcelable.Creator<WindowTitleSubTitleNarrow> CREATOR = new Parcelable.Creator<WindowTitleSubTitleNarrow>() {
		@Override
		public WindowTitleSubTitleNarrow createFromParcel(Parcel source) {
			return new WindowTitleSubTitleNarrow(source);
		}

		@Override
		public WindowTitleSubTitleNarrow[] newArray(int size) {
			return new WindowTitleSubTitleNarrow[size];
		}
	};
}
