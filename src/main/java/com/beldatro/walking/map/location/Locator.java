/*
 * Contract shared by location sources: get the latest fix, start location or address requests that
 * report to a LocatorListener, stop them, and give a name.
 */
package com.beldatro.walking.map.location;

import android.location.Location;

/**
 *  定位接口
 */
public interface Locator {
	
	public int LOCATION_UPDATE_MIN_TIME = 0;
	
	public int LOCATION_UPDATE_MIN_DISTANCE = 0;
	
	public int SLOW_LOCATION_UPDATE_MIN_TIME = 15;
	
	public int SLOW_LOCATION_UPDATE_MIN_DISTANCE = 50;

	public int LOCATION_UPDATE_MAX_TIME = 25;

	public int LOCATION_UPDATE_MAX_DISTANCE = 50;
	
	public Location getLastLocation();
	
	public void requestAddress(LocatorListener listener);

	public void requestLocation(LocatorListener listener);

	public void removeAllListeners();
	
	public String getName();

}
