/*
 * Facade over an AggregateLocator: each Locator call is forwarded to it, and the locators given to
 * the constructor are added in argument order.
 */
package com.beldatro.citybike.map.location;

import android.content.Context;
import android.location.Location;

public class AbLocationClient implements Locator {

	private AggregateLocator mImpl = new AggregateLocator();
	private static final long LOCATE_TIME_INTERVAL = 60 * 1000;

	/**
	 * Argument order matters: getLastLocation returns the fix of the first locator that has one.
	 */
	public AbLocationClient(Context appContext, Locator... locators) {
		for (Locator l : locators) {
			mImpl.addLocator(l);
		}
	}

	@Override
	public Location getLastLocation() {
		return mImpl.getLastLocation();
	}

	@Override
	public void removeAllListeners() {
		mImpl.removeAllListeners();
	}

	@Override
	public void requestAddress(LocatorListener listener) {
		mImpl.requestAddress(listener);
	}

	@Override
	public void requestLocation(LocatorListener listener) {
		mImpl.requestLocation(listener);
	}

	@Override
	public String getName() {
		return "AbLocationClient";
	}

}
