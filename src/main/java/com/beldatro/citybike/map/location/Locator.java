/*
 * Contract for a location source: read the latest fix, request location or address updates through
 * a LocatorListener, and stop them with removeAllListeners.
 */
package com.beldatro.citybike.map.location;

import android.location.Location;

public interface Locator {
	public final static int LOCATION_UPDATE_MIN_TIME = 0;
	public final static int LOCATION_UPDATE_MIN_DISTANCE = 0;
	public final static int SLOW_LOCATION_UPDATE_MIN_TIME = 15;
	public final static int SLOW_LOCATION_UPDATE_MIN_DISTANCE = 50;
	public final static int LOCATION_UPDATE_MAX_TIME = 25;
	public final static int LOCATION_UPDATE_MAX_DISTANCE = 50;

	/**
	 * May return null when no fix exists yet, as AMapLocator and AggregateLocator do.
	 */
	public Location getLastLocation();

	public void removeAllListeners();

	public String getName();

	void requestAddress(LocatorListener listener);

	void requestLocation(LocatorListener listener);

}
