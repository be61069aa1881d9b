package com.beldatro.walking.map;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleOverlayData implements Parcelable{
    public GeoPoint mCentrePoint;
    public int mRadius;

    public CircleOverlayData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: centre point first,
        // then radius.
        dest.writeParcelable(mCentrePoint, flags);
        dest.writeInt(mRadius);
    }

    public static final Creator<CircleOverlayData> CREATOR = new Creator<CircleOverlayData>() {
        @Override
        public CircleOverlayData createFromParcel(Parcel in) {
            return new CircleOverlayData(in);
        }

        @Override
        public CircleOverlayData[] newArray(int size) {
            return new CircleOverlayData[size];
        }
    };

    private CircleOverlayData(Parcel in) {
        // Reads the nested point with GeoPoint's class loader. A null centre written as null comes
        // back as null.
        mCentrePoint = in.readParcelable(GeoPoint.class.getClassLoader());
        mRadius = in.readInt();
    }
}
