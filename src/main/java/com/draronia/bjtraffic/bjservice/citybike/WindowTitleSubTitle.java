/*
 * Holds the text for a map pop-up, builds the pop-up view on demand, and can be written to and
 * rebuilt from a Parcel. Two public constructors take the title, update time, unlocked and locked
 * values and address, and one of them also takes a layout id. createPopWindow packs these fields
 * into a BalloonData and hands it to a new CityBalloonOverlayView.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.draronia.ablib.map.common.PopWindowCreatorInterface;

public class WindowTitleSubTitle implements PopWindowCreatorInterface {

	private String mTitle;
	private String mUpdateTime;
	private String mUnLocked;
	private String mLocked;
	private String mAddress;

	/**
	 * Stays 0 when the five-argument constructor is used; passed unchanged to
	 * CityBalloonOverlayView.
	 */
	private int mLayoutId = 0;
	/**
	 * Holds the view made by the latest createPopWindow call; each call replaces it.
	 */
	CityBalloonOverlayView popView;

	public static final Parcelable.Creator<WindowTitleSubTitle> CREATOR = new Parcelable.Creator<WindowTitleSubTitle>() {
		@Override
		public WindowTitleSubTitle createFromParcel(Parcel in) {
			return new WindowTitleSubTitle(in);
		}

		@Override
		public WindowTitleSubTitle[] newArray(int size) {
			return new WindowTitleSubTitle[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: five strings, then the
	 * layout id.
	 */
	private WindowTitleSubTitle(Parcel in) {
		mTitle = in.readString();
		mUpdateTime = in.readString();
		mUnLocked = in.readString();
		mLocked = in.readString();
		mAddress = in.readString();

		mLayoutId = in.readInt();
	}

	public WindowTitleSubTitle(String title, String updateTime, String unLocked, String locked,
			String address) {
		mTitle = title;
		mUpdateTime = updateTime;
		mUnLocked = unLocked;
		mLocked = locked;
		mAddress = address;
	}

	public WindowTitleSubTitle(String title, String updateTime, String unLocked, String locked,
			String address, int layoutResId) {
		mTitle = title;
		mUpdateTime = updateTime;
		mUnLocked = unLocked;
		mLocked = locked;
		mAddress = address;
		mLayoutId = layoutResId;
	}

	@Override
	public View createPopWindow(Context ctx) {
		popView = new CityBalloonOverlayView(ctx, mLayoutId);
		popView.setData(new CityBalloonOverlayView.BalloonData(mTitle, mUpdateTime, mUnLocked, mLocked, mAddress));
		return popView;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor, or the fields come back shifted into
		// the wrong members.
		dest.writeString(mTitle);
		dest.writeString(mUpdateTime);
		dest.writeString(mUnLocked);
		dest.writeString(mLocked);
		dest.writeString(mAddress);
		dest.writeInt(mLayoutId);
	}
};
