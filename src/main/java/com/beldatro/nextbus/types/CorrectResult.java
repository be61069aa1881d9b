/*
 * Gson-mapped server reply holding an error code and a message, also passable as a Parcelable.
 * Because mStat starts at 200 and Gson can build the object through the no-arg constructor, a
 * reply without errcode counts as success.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldatro.citybike.utils.ParcelUtils;

public class CorrectResult implements Parcelable {
    /**
     * Not final, so reassigning it changes the starting code of later instances but not isSuccess,
     * which checks the literal values.
     */
    public static int RESULT_OK = 200;

    // 结果状态
    @SerializedName("errcode")
    private int mStat = RESULT_OK;

    // 结果消息
    @SerializedName("errmsg")
    private String mMessage;

    static public final Parcelable.Creator<CorrectResult> CREATOR = new Parcelable.Creator<CorrectResult>() {
        public CorrectResult createFromParcel(Parcel in) {
            return new CorrectResult(in);
        }

        public CorrectResult[] newArray(int size) {
            return new CorrectResult[size];
        }
    };

    public CorrectResult() {

    }

    /**
     * Reads the int first, then the string, matching the order writeToParcel uses.
     */
    private CorrectResult(Parcel in) {
        mStat = in.readInt();
        mMessage = ParcelUtils.readStringFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mStat);
        ParcelUtils.writeStringToParcel(parcel, mMessage);
    }

    public int getState() {
        return mStat;
    }

    public void setState(int state) {
        this.mStat = state;
    }

    public String getMessage() {
        // Null becomes an empty string, so callers can display or compare the message without a
        // null check.
        return this.mMessage == null ? "" : mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    /**
     * Treats both 0 and 200 as success; every other code, including negative ones, counts as
     * failure.
     */
    public boolean isSuccess() {
        return mStat == 0 || mStat == 200;
    }
}
