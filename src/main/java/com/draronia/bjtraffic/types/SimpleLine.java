/*
 * Holds one bus line as Gson fills it from the JSON keys linename, id, version, status and
 * classify, and carries it between Android components as a Parcelable. The line name carries the
 * direction inside parentheses, which getDirection extracts, and getKey turns the id into an MD5
 * key. Parceling writes the five fields in one fixed order that the private Parcel constructor
 * reads back.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.utils.ParcelUtils;
import com.draronia.bjtraffic.utils.Utils;
import com.google.gson.annotations.SerializedName;

public class SimpleLine implements Parcelable {

    private static final String ACTION_REMOVE = "1";
    @SerializedName("linename")
    public String mLinename;
    /**
     * When JSON omits a key these defaults stay: id "1", version 1, status "0" (so a fresh line
     * counts as valid) and an empty category.
     */
    @SerializedName("id")
    public String mlineId = "1";
    @SerializedName("version")
    public int mVersion = 1;
    @SerializedName("status")
    public String mState = "0";
    @SerializedName("classify")
    public String mCategory = "";

    public SimpleLine() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (name, id, version, status, category); a
     * mismatch would shift every later field.
     */
    private SimpleLine(Parcel in) {
        mLinename = ParcelUtils.readStringFromParcel(in);
        mlineId = ParcelUtils.readStringFromParcel(in);
        mVersion = in.readInt();
        mState = ParcelUtils.readStringFromParcel(in);
        mCategory = ParcelUtils.readStringFromParcel(in);
    }

    /**
     * 获取线路名，括号内为方向
     */
    public String getLinename() {
        return mLinename;
    }

    public void setLinename(String linename) {
        this.mLinename = linename;
    }

    /**
     * 方向 上行、 下行
     */
    public String getDirection() {
        String direction = null;
        // Takes the text between the first "(" and the first ")", e.g. "1(A-B)" gives "A-B"; a
        // null name or one lacking either bracket yields null.
        if (mLinename != null && mLinename.contains("(") && mLinename.contains(")")) {
            int start = mLinename.indexOf("(");
            int end = mLinename.indexOf(")");
            direction = mLinename.substring(start + 1, end);
        }
        return direction;
    }

    /**
     * 方向 上行、 下行
     */
    public String getDirction() {
        return getDirection();
    }

    @Override
    public String toString() {
        return mLinename;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mLinename);
        ParcelUtils.writeStringToParcel(dest, mlineId);
        dest.writeInt(mVersion);
        ParcelUtils.writeStringToParcel(dest, mState);
        ParcelUtils.writeStringToParcel(dest, mCategory);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SimpleLine> CREATOR = new Parcelable.Creator<SimpleLine>() {
        @Override
        public SimpleLine createFromParcel(Parcel source) {
            return new SimpleLine(source);
        }

        @Override
        public SimpleLine[] newArray(int size) {
            return new SimpleLine[size];
        }
    };

    /**
     * @return the mState
     */
    public String getState() {
        return mState;
    }

    /**
     * @param mState the mState to set
     */
    public void setState(String mState) {
        this.mState = mState;
    }

    public String getKey() {
        // MD5 hex of "draronia" followed by the id, so equal ids always give equal keys.
        return Utils.getMD5("draronia" + mlineId);
    }

    public boolean isValid() {
        // Only the exact status "0" is valid; any other value, null included, gives false.
        return "0".equals(mState);
    }

}
