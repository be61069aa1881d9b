/*
 * Callbacks from a Locator; AMapLocator fires onReceiveLocation then onReceiveAddress per valid
 * fix, onError otherwise.
 */
package com.beldatro.citybike.map.location;

import android.location.Location;

public interface LocatorListener {
	public void onReceiveLocation(Location loc, Locator locator);

	public void onReceiveAddress(Location loc, Address addr);

	void onError();
}
