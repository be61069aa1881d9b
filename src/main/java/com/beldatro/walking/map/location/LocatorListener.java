/*
 * Callbacks a Locator uses to deliver a fix, its resolved address, or a failure.
 */
package com.beldatro.walking.map.location;

import android.location.Location;

public interface LocatorListener {
	public void onReceiveLocation(Location location, Locator locator);

	public void onReceiveAddress(Location location, Address address);

	public void onError();

}
