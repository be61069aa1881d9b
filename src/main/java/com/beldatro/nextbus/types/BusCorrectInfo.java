package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldatro.citybike.utils.ParcelUtils;

/**
 * Mutable holder of eight public strings that crosses Android component boundaries as a
 * Parcelable; it does no validation or conversion of any value.
 */
public class BusCorrectInfo implements Parcelable {
    public String mBusId;
    public String mLine;
    public String mDirection;
    public String mNextStation;
    public String mDistanceToNextStation;
    public String mErrorType;
    public String mErrorCause;
    public String mContact;
    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates, leaving
     * every entry null.
     */
    static public final Parcelable.Creator<BusCorrectInfo> CREATOR = new Parcelable.Creator<BusCorrectInfo>() {
        public BusCorrectInfo createFromParcel(Parcel in) {
            return new BusCorrectInfo(in);
        }

        public BusCorrectInfo[] newArray(int size) {
            return new BusCorrectInfo[size];
        }
    };

    /**
     * Leaves every field null for the caller to fill in directly.
     */
    public BusCorrectInfo() {

    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them; the two methods must
     * change together, or every later field shifts.
     */
    private BusCorrectInfo(Parcel in) {
        mBusId = ParcelUtils.readStringFromParcel(in);
        mLine = ParcelUtils.readStringFromParcel(in);
        mDirection = ParcelUtils.readStringFromParcel(in);
        mNextStation = ParcelUtils.readStringFromParcel(in);
        mDistanceToNextStation = ParcelUtils.readStringFromParcel(in);
        mErrorType = ParcelUtils.readStringFromParcel(in);
        mErrorCause = ParcelUtils.readStringFromParcel(in);
        mContact = ParcelUtils.readStringFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeStringToParcel(parcel, mBusId);
        ParcelUtils.writeStringToParcel(parcel, mLine);
        ParcelUtils.writeStringToParcel(parcel, mDirection);
        ParcelUtils.writeStringToParcel(parcel, mNextStation);
        ParcelUtils.writeStringToParcel(parcel, mDistanceToNextStation);
        ParcelUtils.writeStringToParcel(parcel, mErrorType);
        ParcelUtils.writeStringToParcel(parcel, mErrorCause);
        ParcelUtils.writeStringToParcel(parcel, mContact);
    }
}
