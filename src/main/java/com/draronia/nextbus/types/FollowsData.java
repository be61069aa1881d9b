/*
 * Holds one followed line-and-station pair that can be passed through an Android Parcel. The
 * private Parcel constructor reads the fields in exactly the order writeToParcel writes them: line
 * name, line id, station, station number, add time, then state. Adding or reordering a field means
 * changing both methods together.
 */
package com.draronia.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.utils.ParcelUtils;

public class FollowsData implements Parcelable {

    public FollowsData() {

    }

    // 关注线路
    public String mLineName;
    public String mLineId;

    // 关注站
    public String mStation;
    // 站点序号
    public int mStationNum;
    public long mAddTime;

    public int mState = 0; //1: 默认关注,顶置

    /**
     * Reads must match the write order in writeToParcel field for field, or every later value is
     * read from the wrong position.
     */
    private FollowsData(Parcel source) {
        mLineName = ParcelUtils.readStringFromParcel(source);
        mLineId = ParcelUtils.readStringFromParcel(source);
        mStation = ParcelUtils.readStringFromParcel(source);
        mStationNum = source.readInt();
        mAddTime = source.readLong();
        mState = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mLineName);
        ParcelUtils.writeStringToParcel(dest, mLineId);
        ParcelUtils.writeStringToParcel(dest, mStation);
        dest.writeInt(mStationNum);
        dest.writeLong(mAddTime);
        dest.writeInt(mState);
    }

    public static final Parcelable.Creator<FollowsData> CREATOR = new Parcelable.Creator<FollowsData>() {

        @Override
        public FollowsData createFromParcel(Parcel source) {
            return new FollowsData(source);
        }

        @Override
        public FollowsData[] newArray(int size) {
            return new FollowsData[size];
        }
    };

    /**
     * Two follows match on line id and station name alone, so number, time and state are ignored.
     * This object's mLineId and mStation, and fd itself, must be non-null.
     */
    public boolean isSameFollow(FollowsData fd) {
        return mLineId.equals(fd.mLineId) && mStation.equals(fd.mStation);
    }



    public String getSimpleLineName() {
        String lineName = "";
        try {
            // Keeps the text before the first "(", so "52(A-B)" gives "52". A null mLineName
            // throws inside the try, and the method returns "".
            lineName = mLineName.split("\\(")[0];
        } catch (Exception e) {

        }
        return lineName;
    }

}
