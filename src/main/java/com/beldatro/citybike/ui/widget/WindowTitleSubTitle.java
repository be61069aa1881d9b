/*
 * Holds one station's display fields, and on request builds a CityBalloonOverlayView filled with
 * them as a popup. It also writes the fields to a Parcel.
 */
package com.beldatro.citybike.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.view.View;

import com.beldatro.citybike.map.PopWindowCreatorInterface;

@SuppressLint("ParcelCreator")
public class WindowTitleSubTitle implements PopWindowCreatorInterface {
	public CityBalloonOverlayView balloonView;

	public String name;

	public String unlockedNum;

	public String lockedNum;

	public String updateTime;

	public String address;

	/**
	 * Zero, or any non-positive value, makes CityBalloonOverlayView fall back to its default
	 * balloon layout.
	 */
	public int layoutId = 0;

	public WindowTitleSubTitle(String name, String updateTime, String unlockedNum, String lockedNum, String address) {
		this.name = name;
		this.updateTime = updateTime;
		this.unlockedNum = unlockedNum;
		this.lockedNum = lockedNum;
		this.address = address;
	}

	@Override
	public View createPopWindow(Context context) {
		// Each call builds a fresh view and replaces the one held in balloonView.
		balloonView = new CityBalloonOverlayView(context, layoutId);
		balloonView.setData(new CityBalloonOverlayView.StationInfo(name, updateTime, unlockedNum, lockedNum, address));
		return balloonView;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel desc, int flags) {
		// Written in this order: name, updateTime, unlockedNum, lockedNum, address, then layoutId.
		// Any reader must read them back in the same order.
		desc.writeString(name);
		desc.writeString(updateTime);
		desc.writeString(unlockedNum);
		desc.writeString(lockedNum);
		desc.writeString(address);
		desc.writeInt(layoutId);
	}

}
