/*
 * Gson target for the JSON "bus" array. The list starts empty, so it is non-null when the key is
 * absent.
 */
package com.draronia.nextbus.types;

import com.draronia.bjtraffic.types.Bus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NextBusData implements Serializable {

	@SerializedName("bus")
	public List<Bus> mLists = new ArrayList<Bus>();

}
