/*
 * Wraps the JSON "root" object of a real-time response and decodes every bus in it, in place.
 */
package com.beldatro.nextbus.types;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealTimeData {
    @SerializedName("root")
    public RealTimeDataRoot root = new RealTimeDataRoot();

    public List<Bus> getAllBus() {
        return root.getAllBus();
    }

    public void decode() {
        for (Bus bus : getAllBus()) {
            bus.decode();
        }

    }

}
