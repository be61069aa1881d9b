/*
 * Parcelable holder of StatInfo entries together with info, msg and publishTime; getCount returns
 * the list size. The Parcel constructor reads info, msg and publishTime in the order writeToParcel
 * writes them.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PeripheralLineList implements Parcelable {
	private String info;
	private String msg;
	private String publishTime;
	private  List<StatInfo> statInfo = new ArrayList<StatInfo>();

	public PeripheralLineList(Parcel source){
		info = source.readString();
		msg = source.readString();
		publishTime = source.readString();
	}

	public int getCount() {
		return statInfo.size();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(info);
		dest.writeString(msg);
		dest.writeString(publishTime);

	}
}
