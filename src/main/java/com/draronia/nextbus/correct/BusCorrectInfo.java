/*
 * Holds the fields of one bus correction report and implements Parcelable, so a report can travel
 * in an Intent or a Bundle. Each field is written and read through ParcelUtils, one string at a
 * time, in a fixed order.
 */
package com.draronia.nextbus.correct;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.utils.ParcelUtils;

public class BusCorrectInfo implements Parcelable {
    
    public String mBusId;
    public String mLine;
    public String mDirection;
    public String mNextStation;
    public String mDistanceToNextStation;
    public String mErrorType;
    public String mErrorCause;
    public String mContact;
    
    public BusCorrectInfo() {
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method and not the other shifts every later value.
     */
    private BusCorrectInfo(Parcel parcel) {
        mBusId = ParcelUtils.readStringFromParcel(parcel);
        mLine = ParcelUtils.readStringFromParcel(parcel);
        mDirection = ParcelUtils.readStringFromParcel(parcel);
        mNextStation = ParcelUtils.readStringFromParcel(parcel);
        mDistanceToNextStation = ParcelUtils.readStringFromParcel(parcel);
        mErrorType = ParcelUtils.readStringFromParcel(parcel);
        mErrorCause = ParcelUtils.readStringFromParcel(parcel);
        mContact = ParcelUtils.readStringFromParcel(parcel);
    }

    /**
     * The Creator that Parcelable requires; it rebuilds a report through the private parcel
     * constructor.
     */
    public static final Parcelable.Creator<BusCorrectInfo> CREATOR = new Parcelable.Creator<BusCorrectInfo>() {
        @Override
        public BusCorrectInfo createFromParcel(Parcel parcel) {
            return new BusCorrectInfo(parcel);
        }

        @Override
        public BusCorrectInfo[] newArray(int i) {
            return new BusCorrectInfo[i];
        }
    };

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

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }
}
