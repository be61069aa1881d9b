/*
 * Holds the "lid" and "data" fields of a real-time response; the bus list is the data object's own
 * list.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RealTimeDataRoot implements Serializable {

    @SerializedName("lid")
    public String mLid = "";
    @SerializedName("data")
    private NextBusData data = new NextBusData();

    public RealTimeDataRoot() {
    }

    public List<Bus> getAllBus() {
        return data.mLists;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public Bus getBus(int index) {
        return data.mLists.get(index);
    }

    private RealTimeDataRoot(Parcel source) {
    }
}
