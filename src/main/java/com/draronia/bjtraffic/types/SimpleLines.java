/*
 * Wraps the JSON array under key line as a list of SimpleLine and parcels it as a typed list, so
 * each element goes through SimpleLine's own writeToParcel and CREATOR.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SimpleLines implements Parcelable {

    /**
     * Reads back what writeTypedList wrote; createTypedArrayList needs SimpleLine.CREATOR to
     * rebuild each element.
     */
    protected SimpleLines(Parcel in) {
        this.lineList = in.createTypedArrayList(SimpleLine.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.lineList);
    }

    public static final Creator<SimpleLines> CREATOR = new Creator<SimpleLines>() {
        @Override
        public SimpleLines createFromParcel(Parcel in) {
            return new SimpleLines(in);
        }

        @Override
        public SimpleLines[] newArray(int size) {
            return new SimpleLines[size];
        }
    };

    @SerializedName("line")
    public List<SimpleLine> lineList = new ArrayList<SimpleLine>();

}
