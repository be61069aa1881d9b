/*
 * Gson target for the "root" object. It keeps the "lid" string and a NextBusData under "data",
 * whose bus list it hands out directly, so callers share one list.
 */
package com.draronia.nextbus.types;

import android.os.Parcel;

import com.draronia.bjtraffic.types.Bus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RealTimeDataRoot  implements Serializable{

	@SerializedName("lid")
	public String mLid="";
	
	@SerializedName("data")
    private NextBusData data = new NextBusData();
	
	public RealTimeDataRoot() {

	}
	
	private RealTimeDataRoot(Parcel in) {
	}

	public List<Bus> getAllBus() {
	    return data.mLists;
	}

	/**
	 * pos must be in 0..size-1, or List.get throws.
	 */
	public Bus getBus(int pos) {
	    return data.mLists.get(pos);
	}

}
