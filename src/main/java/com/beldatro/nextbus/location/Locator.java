/*
 * Contract each location source here implements: read the last fix, request a location or address
 * through a LocatorListener, drop listeners and report a name.
 */
package com.beldatro.nextbus.location;

import android.location.Location;

public interface Locator {
	
	public static int SLOW_LOCATION_UPDATE_MIN_TIME = 15;
	public static int SLOW_LOCATION_UPDATE_MIN_DISTANCE = 50;
	public static int LOCATION_UPDATE_MIN_TIME = 0;
	public static int LOCATION_UPDATE_MIN_DISTANCE = 0;
	public static int LOCATION_UPDATE_MAX_TIME = 25;
	public static int LOCATION_UPDATE_MAX_DISTANCE = 50;

	/**
	 * May return null when no fix is known, as AMapLocator and AggregateLocator do.
	 */
	public Location getLastLocation();
	
	public void removeAllListeners();
	
	public void requestAddress(LocatorListener listener);
	
	public void requestLocation(LocatorListener listener);
	
	public String getName();
}
