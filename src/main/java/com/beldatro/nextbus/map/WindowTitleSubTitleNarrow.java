/*
 * Popup creator for a balloon with a title, a subtitle and a visible arrow, optionally with a
 * custom layout and arrow image. Its constructors chain toward the four-argument one, and its
 * parcel layout is title, subtitle, arrow id, layout id.
 */
package com.beldatro.nextbus.map;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.beldatro.citybike.utils.ParcelUtils;

public class WindowTitleSubTitleNarrow implements PopWindowCreatorInterface {

	public WindowTitleSubTitleNarrow(int layoutId, String title, CharSequence subTitle, int narrowId) {
		mTitle = title;
		mSubTitle = subTitle;
		mNarrowId = narrowId;
		mLayoutId = layoutId;
	}

	/**
	 * A layoutId of 0 makes BalloonOverlayView use its default layout.
	 */
	public WindowTitleSubTitleNarrow(String title, CharSequence subTitle, int narrowId) {
		this(0, title, subTitle, narrowId);
	}

	public WindowTitleSubTitleNarrow(String title, CharSequence subTitle) {
		this(title, subTitle, 0);
	}

	/**
	 * Leaves mNarrowId at 0, since field initializers run before the constructor body even though
	 * they are declared below; the layout's own arrow image is kept.
	 */
	public WindowTitleSubTitleNarrow(int layoutId, String title, CharSequence subTitle) {
		mTitle = title;
		mSubTitle = subTitle;
		mLayoutId = layoutId;
	}

	private String mTitle;
	private CharSequence mSubTitle;
	private int mNarrowId = 0;
	private int mLayoutId = 0;

	@Override
	public View createPopWindow(Context c) {

		// The arrow is always shown; a layout id of 0 falls back to the default layout and an
		// arrow id of 0 keeps the layout's image.
		BalloonOverlayView view = new BalloonOverlayView(c, mLayoutId, true, mNarrowId);
		view.setData(new BalloonOverlayView.BalloonData(mTitle, mSubTitle));

		return view;
	}

	public static final Parcelable.Creator<WindowTitleSubTitleNarrow> CREATOR = new Parcelable.Creator<WindowTitleSubTitleNarrow>() {
		@Override
		public WindowTitleSubTitleNarrow createFromParcel(Parcel source) {
			return new WindowTitleSubTitleNarrow(source);
		}

		@Override
		public WindowTitleSubTitleNarrow[] newArray(int i) {
			return new WindowTitleSubTitleNarrow[i];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeStringToParcel(dest, mTitle);
		// The subtitle is stored as a plain String, so styling spans of a Spanned subtitle are
		// lost after unparcelling. A null mSubTitle is passed through so the null flag is written.
		ParcelUtils.writeStringToParcel(dest, mSubTitle == null ? null : mSubTitle.toString());
		dest.writeInt(mNarrowId);
		dest.writeInt(mLayoutId);
	}

	private WindowTitleSubTitleNarrow(Parcel source) {
		// Fields are read in the order writeToParcel wrote them, so changing one side means
		// changing the other.
		mTitle = ParcelUtils.readStringFromParcel(source);
		mSubTitle = ParcelUtils.readStringFromParcel(source);
		mNarrowId = source.readInt();
		mLayoutId = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
