/*
 * A parsed HTTP result whose "root" object holds the bus list. getAllBus delegates to
 * RealTimeDataRoot, and decode calls decode on each Bus in that list.
 */
package com.draronia.nextbus.types;

import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.types.Bus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealTimeData extends HttpResult {

    @SerializedName("root")
    public RealTimeDataRoot root = new RealTimeDataRoot();

    public List<Bus> getAllBus() {
    	return root.getAllBus();
    }
    
    public void decode() {
		for(Bus bus : getAllBus()) {
			bus.decode();
		}
    }
}
