/*
 * Holds a detail line's station list, filled by Gson from the JSON key "station" and passed
 * between components as a Parcelable that carries only that list.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The stations of a detail line, read from {"stations":{"station":[...]}} (the same shape as the
 * simple list's {"lines":{"line":[...]}}).
 */
public class Stations implements Parcelable {

    public static final Parcelable.Creator<Stations> CREATOR = new Parcelable.Creator<Stations>() {
        @Override
        public Stations createFromParcel(Parcel source) {
            return new Stations(source);
        }

        @Override
        public Stations[] newArray(int size) {
            return new Stations[size];
        }
    };

    @SerializedName("station")
    public ArrayList<Station> mStationlist = new ArrayList<Station>();

    public Stations() {
    }

    private Stations(Parcel parcel) {
        // Must read exactly what writeToParcel writes: one typed list of Station, read back with
        // Station.CREATOR; a null list that was written comes back null.
        mStationlist = parcel.createTypedArrayList(Station.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mStationlist);
    }
}
