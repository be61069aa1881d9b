package com.draronia.ablib.map.types;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {
    public int mLat;
    public int mLng;

    /**
     * Stores degrees as truncated integer microdegrees. For example, 31.5 becomes 31500000 and
     * 1.0000005 becomes 1000000.
     */
    public GeoPoint(double lat, double lng) {
        mLat = (int) (lat * 1E6);
        mLng = (int) (lng * 1E6);
    }

    /**
     * Takes values already in microdegrees and does not scale them. Integer arguments pick this
     * overload rather than the double one.
     */
    public GeoPoint(int lat, int lng) {
        mLat = lat;
        mLng = lng;
    }

    public double getLatitude() {
        return mLat / 1E6;
    }

    public int getLatitudeE6() {
        return mLat;
    }

    public double getLongitude() {
        return mLng / 1E6;
    }

    public int getLongitudeE6() {
        return mLng;
    }

    /**
     * Only strictly positive coordinates pass. Zero, and any negative latitude or longitude, is
     * reported as not valid.
     */
    public boolean isValid() {
        return mLat > 0 && mLng > 0;
    }

    public GeoPoint set(double lat, double lng) {
        mLat = (int) (lat * 1E6);
        mLng = (int) (lng * 1E6);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written before longitude, matching the read order in the Parcel constructor.
        dest.writeInt(mLat);
        dest.writeInt(mLng);
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    private GeoPoint(Parcel in) {
        mLat = in.readInt();
        mLng = in.readInt();
    }
}
