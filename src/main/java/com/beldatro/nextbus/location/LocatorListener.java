/*
 * Callbacks a Locator uses to deliver a fix with its sender, an address, or an error.
 */
package com.beldatro.nextbus.location;

import android.location.Location;

public interface LocatorListener {
	public void onReceiveLocation(Location location, Locator sender);
	public void onReceiveAddress(Location location, Address addr);
	public void onError();
}
