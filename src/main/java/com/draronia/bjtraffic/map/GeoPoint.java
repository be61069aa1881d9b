/*
 * Parcelable map point that stores longitude in X and latitude in Y as whole microdegrees.
 * writeToParcel writes X then Y, and the Parcel constructor reads them back in that same order.
 */
package com.draronia.bjtraffic.map;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {
    public int X;
    public int Y;

    public GeoPoint(double longitude, double latitude) {
        // The int cast truncates toward zero: 116.3974289 becomes 116397428, so detail finer than
        // one millionth of a degree is lost.
        X = (int) (longitude * 1E6);
        Y = (int) (latitude * 1E6);
    }

    public double getLongitude() {
        return X / 1E6;
    }

    public double getLatitude() {
        return Y / 1E6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(X);
        dest.writeInt(Y);
    }

    public GeoPoint(Parcel in) {
        // The reads must stay in the same X-then-Y order as writeToParcel, or the coordinates come
        // back swapped.
        X = in.readInt();
        Y = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
