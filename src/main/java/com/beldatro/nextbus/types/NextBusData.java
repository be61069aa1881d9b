/*
 * Serializable holder whose "bus" JSON array fills mLists, which starts as an empty list.
 */
package com.beldatro.nextbus.types;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NextBusData implements Serializable {

	@SerializedName("bus")
	public List<Bus> mLists = new ArrayList();

}
