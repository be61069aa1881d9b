/*
 * Holds one bus line parsed by Gson, with its stations, track coordinates and direction text, and
 * carries it through a Parcel. The name, track and station fields arrive encrypted. decode()
 * decrypts them in place with a key derived from mlineId, and getDirection, getFrom and getTo then
 * split the decoded line name. The Parcel constructor and writeToParcel must list the fields in
 * the same order.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.draronia.ablib.utils.ParcelUtils;
import com.draronia.bjtraffic.nextbus.security.NextBusSecurityUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.google.gson.annotations.SerializedName;

public class DetailLine implements Parcelable {
	private static final String ACTION_REMOVE="1";
  
    @SerializedName("shotname")
    public String mShortname;
    /**
     * isValid treats mState "0" as valid, so a line whose JSON has no status key counts as valid.
     */
    @SerializedName("status")
    public String mState = "0";
    @SerializedName("classify")
    public String mCategory = "";
    @SerializedName("distince")
    public String mDistance;
    @SerializedName("ticket")
    public String mTicket;
    @SerializedName("totalPrice")
    public String mTotalPrice;
    @SerializedName("time")
    public String mTime;
    @SerializedName("type")
    public int mType;
    @SerializedName("version")
    public int mVersion = 1;
    @SerializedName("linename")
    public String mLinename;

    @SerializedName("coord")
    public String mTrackCoord;
    @SerializedName("stations")
    public Stations mStations;

    @SerializedName("lineid")
    public String mlineId = "1";


   
    /**
     * Gson uses this no-arg constructor, so the field defaults (mState "0", mCategory "", mVersion
     * 1, mlineId "1") remain when the JSON omits those keys.
     */
    public DetailLine() {
    }

    /**
     * Reads the strings, ints and the nested Stations in writeToParcel order; Stations is
     * recreated with its own class loader.
     */
    private DetailLine(Parcel parcel) {
        mShortname = ParcelUtils.readStringFromParcel(parcel);
        mLinename = ParcelUtils.readStringFromParcel(parcel);

        mDistance = ParcelUtils.readStringFromParcel(parcel);
        mTicket = ParcelUtils.readStringFromParcel(parcel);
        mTotalPrice = ParcelUtils.readStringFromParcel(parcel);
        mTime = ParcelUtils.readStringFromParcel(parcel);
        mType = parcel.readInt();
        mTrackCoord = ParcelUtils.readStringFromParcel(parcel);
        mStations = (Stations) parcel.readParcelable(Stations.class.getClassLoader());
        mlineId = ParcelUtils.readStringFromParcel(parcel);
        mVersion = parcel.readInt();
        mState = ParcelUtils.readStringFromParcel(parcel);
        mCategory = ParcelUtils.readStringFromParcel(parcel);
        
    }

    /**
     * Returns the text between the first "(" and the first ")" of mLinename, so "A(X-Y)" gives
     * "X-Y". When either bracket is absent, or the name is null, it returns "".
     */
    public String getDirection() {
        String noformat = "";
        if (mLinename != null && mLinename.contains("(") && mLinename.contains(")")) {
            noformat = mLinename.substring(mLinename.indexOf("(") + 1, mLinename.indexOf(")"));
        }
        return noformat;
    }
    
    public String getDirction(){
        return getDirection();
    }

    @Override
    public String toString() {
        return mLinename;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeStringToParcel(parcel, mShortname);
        ParcelUtils.writeStringToParcel(parcel, mLinename);
        ParcelUtils.writeStringToParcel(parcel, mDistance);
        ParcelUtils.writeStringToParcel(parcel, mTicket);
        ParcelUtils.writeStringToParcel(parcel, mTotalPrice);
        ParcelUtils.writeStringToParcel(parcel, mTime);
        parcel.writeInt(mType);
        ParcelUtils.writeStringToParcel(parcel, mTrackCoord);
        parcel.writeParcelable(mStations, flags);
        ParcelUtils.writeStringToParcel(parcel, mlineId);
        parcel.writeInt(mVersion);
        ParcelUtils.writeStringToParcel(parcel, mState);
        ParcelUtils.writeStringToParcel(parcel, mCategory);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DetailLine> CREATOR = new Parcelable.Creator<DetailLine>() {
        public DetailLine createFromParcel(Parcel source) {
            return new DetailLine(source);
        }

        public DetailLine[] newArray(int size) {
            return new DetailLine[size];
        }
    };

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    /**
     * MD5 of a fixed prefix joined to mlineId, so every line with the same id decrypts with the
     * same key.
     */
    public String getKey(){
        return Utils.getMD5("draronia"+mlineId);
    }
    /**
     * Decrypts the short name, line name, track and each station's lat, lon, name and number with
     * getKey(). mStations must be set before this runs. Running it twice would decrypt plain text
     * again.
     */
    public void decode(){
        mShortname= NextBusSecurityUtils.decry(mShortname, getKey());
        mLinename=NextBusSecurityUtils.decry(mLinename, getKey());
        Log.d("decode", mLinename);
        mTrackCoord=NextBusSecurityUtils.decry(mTrackCoord, getKey());
        for(Station station:mStations.mStationlist){
            station.mLat= NextBusSecurityUtils.decry(station.mLat, getKey());
            station.mLon= NextBusSecurityUtils.decry(station.mLon, getKey());
            station.mName= NextBusSecurityUtils.decry(station.mName, getKey());
            station.mNumber= NextBusSecurityUtils.decry(station.mNumber, getKey());
        }
    }
    /**
     * For direction "X-Y" returns "X". With no "-", the whole direction comes back, and an empty
     * direction gives "".
     */
    public String getFrom(){
        return getDirction().split("-")[0];
    }
    /**
     * Takes the part after the first "-", so "X-Y" gives "Y". When there is no "-", the index 1
     * lookup throws and the catch leaves "".
     */
    public String getTo(){
        String to=""; 
        try {
             to=getDirction().split("-")[1];
        } catch (Exception e) {
        }
        return to;
    }
    public boolean isValid() {
        return "0".equals(mState);
    }

}
