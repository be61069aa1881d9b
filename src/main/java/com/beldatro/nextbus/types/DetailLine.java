/*
 * Holds the details of one bus line as Gson parses them from JSON: names, prices, track
 * coordinates and a Stations list. The text fields arrive encrypted, and decode replaces them in
 * place with plain text. It uses a key derived from mlineId, so the id must be set before
 * decoding. The direction, origin and destination getters all parse the bracketed part of
 * mLinename. Instances pass between Android components as Parcelables, and the private Parcel
 * constructor must read fields in the order writeToParcel writes them.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldatro.nextbus.utils.NextBusSecurityUtils;
import com.beldatro.citybike.utils.ParcelUtils;
import com.beldatro.nextbus.utils.Utils;

import java.util.Iterator;

public class DetailLine implements Parcelable {
	private static final String ACTION_REMOVE = "1";
	public static final Parcelable.Creator<DetailLine> CREATOR = new Parcelable.Creator<DetailLine>() {

		public DetailLine createFromParcel(Parcel parcel) {
			return new DetailLine(parcel);
		}

		public DetailLine[] newArray(int size) {
			return new DetailLine[size];
		}

	};

	/**
	 * Defaults to "1"; getKey hashes this id, so changing it changes the key that decode uses.
	 */
	@SerializedName("lineid")
	public String mlineId = "1";

	@SerializedName("version")
	public int mVersion = 1;

	/**
	 * Starts as "0", the only value isValid accepts, so a line whose JSON has no status counts as
	 * valid.
	 */
	@SerializedName("status")
	public String mState = "0";

	@SerializedName("shotname")
	public String mShortname;
	@SerializedName("linename")
	public String mLinename;
	@SerializedName("ticket")
	public String mTicket;
	@SerializedName("distince")
	public String mDistance;
	@SerializedName("time")
	public String mTime;
	@SerializedName("totalPrice")
	public String mTotalPrice;
	@SerializedName("type")
	public int mType;
	@SerializedName("stations")
	public Stations mStations;
	@SerializedName("coord")
	public String mTrackCoord;

	@SerializedName("classify")
	public String mCategory = "";

	public DetailLine() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them.
	 */
	private DetailLine(Parcel parcel) {
		this.mShortname = ParcelUtils.readStringFromParcel(parcel);
		this.mLinename = ParcelUtils.readStringFromParcel(parcel);
		this.mDistance = ParcelUtils.readStringFromParcel(parcel);
		this.mTicket = ParcelUtils.readStringFromParcel(parcel);
		this.mTotalPrice = ParcelUtils.readStringFromParcel(parcel);
		this.mTime = ParcelUtils.readStringFromParcel(parcel);
		this.mType = parcel.readInt();
		this.mTrackCoord = ParcelUtils.readStringFromParcel(parcel);
		this.mStations = (Stations) parcel
				.readParcelable(Stations.class.getClassLoader());
		this.mlineId = ParcelUtils.readStringFromParcel(parcel);
		this.mVersion = parcel.readInt();
		this.mState = ParcelUtils.readStringFromParcel(parcel);
		this.mCategory = ParcelUtils.readStringFromParcel(parcel);
	}

	/**
	 * Decrypts the short name, line name and track coordinates, then each station's latitude,
	 * longitude, name and number, overwriting each field. mStations and its list must be non-null.
	 * Each call decrypts the current values again, so it should run once per freshly parsed
	 * object.
	 */
	public void decode() {
		this.mShortname = NextBusSecurityUtils.decry(this.mShortname, getKey());
		this.mLinename = NextBusSecurityUtils.decry(this.mLinename, getKey());
		this.mTrackCoord = NextBusSecurityUtils.decry(this.mTrackCoord, getKey());

		Iterator iterator = this.mStations.mStationlist.iterator();
		while (iterator.hasNext()) {
			Station station = (Station) iterator.next();
			station.mLat = NextBusSecurityUtils.decry(station.mLat,
					getKey());
			station.mLon = NextBusSecurityUtils.decry(station.mLon,
					getKey());
			station.mName = NextBusSecurityUtils.decry(station.mName,
					getKey());
			station.mNumber = NextBusSecurityUtils.decry(
					station.mNumber, getKey());

		}

	}

	public int describeContents() {
		return 0;
	}

	public String getDirction() {
		return getDirection();
	}

	public String getDirection() {
		String direction;
		if ((this.mLinename != null) && (this.mLinename.contains("("))
				&& (this.mLinename.contains(")")))
			direction = this.mLinename.substring(1 + this.mLinename.indexOf("("),
					this.mLinename.indexOf(")"));
		else
			direction = "";
		return direction;
	}

	public String getFrom() {
		// With direction "North-South" this is "North"; with no direction it is the empty string,
		// because splitting "" gives one empty element.
		return getDirction().split("-")[0];
	}

	public String getKey() {
		// The key depends only on mlineId, so every field and station of a line is decrypted with
		// the same key.
		return Utils.getMD5("draronia" + this.mlineId);
	}

	public String getState() {
		return this.mState;
	}

	public String getTo() {
		try {
			// Index 1 is missing when the direction has no hyphen, as with "", and the caught
			// exception makes the method return "".
			String to = getDirction().split("-")[1];
			return to;
		} catch (Exception e) {
		}
		return "";
	}

	public boolean isValid() {
		// Comparing from the literal side makes a null state give false instead of throwing.
		return "0".equals(this.mState);
	}

	public void setState(String state) {
		this.mState = state;
	}

	public String toString() {
		return this.mLinename;
	}

	/**
	 * The order must match the private constructor exactly; mStations is written as a nested
	 * Parcelable.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeStringToParcel(parcel, this.mShortname);
		ParcelUtils.writeStringToParcel(parcel, this.mLinename);
		ParcelUtils.writeStringToParcel(parcel, this.mDistance);
		ParcelUtils.writeStringToParcel(parcel, this.mTicket);
		ParcelUtils.writeStringToParcel(parcel, this.mTotalPrice);
		ParcelUtils.writeStringToParcel(parcel, this.mTime);
		parcel.writeInt(this.mType);
		ParcelUtils.writeStringToParcel(parcel, this.mTrackCoord);
		parcel.writeParcelable(this.mStations, flags);
		ParcelUtils.writeStringToParcel(parcel, this.mlineId);
		parcel.writeInt(this.mVersion);
		ParcelUtils.writeStringToParcel(parcel, this.mState);
		ParcelUtils.writeStringToParcel(parcel, this.mCategory);
	}
}
