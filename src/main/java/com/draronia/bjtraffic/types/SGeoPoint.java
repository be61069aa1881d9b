/*
 * Stores a coordinate as integer millionths of a degree. For example, 116.5 becomes 116500000
 * through a cast that truncates toward zero, and the getters divide by 1E6 to return degrees.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;

import java.io.Serializable;

public class SGeoPoint implements Serializable{
	int mLat;
	int mLng;
	public SGeoPoint(int lat,int lng){
		mLat=lat;
		mLng=lng;
	}
	private SGeoPoint(Parcel source) {
		mLat=source.readInt();
		mLng=source.readInt();

	}
	public SGeoPoint(double latitude, double longitude) {
		mLat = (int) (latitude * 1E6);
		mLng = (int) (longitude * 1E6);
	}

	public double getLatitude() {
		return mLat / 1E6;
	}

	public double getLongitude() {
		return mLng / 1E6;
	}
}
