/*
 * Holds one station-correction report as six public strings and lets Android pass it between
 * components. writeToParcel writes the strings in a fixed order through ParcelUtils, and CREATOR
 * rebuilds the object by reading them back in that same order.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldatro.citybike.utils.ParcelUtils;

public class StationCorrectInfo implements Parcelable {

	public String mLineName;
	public String mDirection;
	public String mErrorStations;
	public String mErrorType;
	public String mErrorCause;
	public String mContact;
	
	/**
	 * Fields stay null until the caller assigns them; the activity fills every one before use.
	 */
	public StationCorrectInfo(){
		
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the layout that the private constructor reads; flags are not used.
		ParcelUtils.writeStringToParcel(dest, mLineName);
		ParcelUtils.writeStringToParcel(dest, mDirection);
		ParcelUtils.writeStringToParcel(dest, mErrorStations);
		ParcelUtils.writeStringToParcel(dest, mErrorType);
		ParcelUtils.writeStringToParcel(dest, mErrorCause);
		ParcelUtils.writeStringToParcel(dest, mContact);
	}
	
	/**
	 * Android finds this by the exact name CREATOR, so it must stay public, static and final.
	 */
	public static final Parcelable.Creator<StationCorrectInfo> CREATOR = new Creator<StationCorrectInfo>() {

		@Override
		public StationCorrectInfo createFromParcel(Parcel source) {
			// Reads through the private constructor, which must mirror writeToParcel.
			return new StationCorrectInfo(source);
		}

		@Override
		public StationCorrectInfo[] newArray(int size) {
			// The array's slots start null for the framework to fill.
			return new StationCorrectInfo[size];
		}
	};
	
	/**
	 * Fields must be read in exactly the order writeToParcel writes them. Reordering either side
	 * shifts every value into the wrong field.
	 */
	private StationCorrectInfo(Parcel in){
		mLineName = ParcelUtils.readStringFromParcel(in);
		mDirection = ParcelUtils.readStringFromParcel(in);
		mErrorStations = ParcelUtils.readStringFromParcel(in);
		mErrorType = ParcelUtils.readStringFromParcel(in);
		mErrorCause = ParcelUtils.readStringFromParcel(in);
		mContact = ParcelUtils.readStringFromParcel(in);
	}

}
