/*
 * Summary of one bus line parsed from JSON: its id, version, name, status and category. It can
 * also pass between components as a Parcelable. Only status "0" counts as valid;
 * NextBusSaveService removes lines with any other status. The name carries the direction inside
 * parentheses.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldatro.citybike.utils.ParcelUtils;
import com.beldatro.nextbus.utils.Utils;

public class SimpleLine implements Parcelable {

    private static final String ACTION_REMOVE = "1";
    @SerializedName("id")
    public String mlineId="1";
    @SerializedName("version")
    public int mVersion=1;
    @SerializedName("linename")
    public String mLinename ;
    @SerializedName("status")
    public String mState="0";
    @SerializedName("classify")
    public String mCategory="";


    public String getKey() {
        // Depends only on mlineId, which is passed to Utils.getMD5 after a fixed prefix, so the
        // same id always gives the same key.
        return Utils.getMD5("draronia"+mlineId);
    }

    public String getDirction() {

        return getDirection();
    }

    /**
     * Text between the first "(" and the first ")", so "300(A-B)" gives "A-B"; a null name, or one
     * lacking either bracket, gives null.
     */
    public String getDirection() {
        String direction;
        if(null != mLinename && mLinename.contains("(") && mLinename.contains(")")) {
            direction = mLinename.substring(mLinename.indexOf("(") + 1,mLinename.indexOf(")"));
        } else {
            direction = null;
        }
        return direction;
    }


    public String getState() {
        return mState;
    }

    /**
     * Only the exact string "0" is valid; a null state is not.
     */
    public boolean isValid() {

        return "0".equals(mState);
    }


    public String getLinename() {
        return mLinename;
    }

    public void setLinename(String linename){
        mLinename=linename;
    }

    public void setState(String state){
        mState=state;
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

    @Override
    public String toString() {
        return mLinename;
    }

    public SimpleLine() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them (name, id, version, state,
     * category); changing one order without the other mixes up the fields.
     */
    private SimpleLine(Parcel source) {
        mLinename = ParcelUtils.readStringFromParcel(source);
        mlineId = ParcelUtils.readStringFromParcel(source);
        mVersion = source.readInt();
        mState = ParcelUtils.readStringFromParcel(source);
        mCategory = ParcelUtils.readStringFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mLinename);
        ParcelUtils.writeStringToParcel(dest, mlineId);
        dest.writeInt(mVersion);
        ParcelUtils.writeStringToParcel(dest, mState);
        ParcelUtils.writeStringToParcel(dest, mCategory);
    }
}
