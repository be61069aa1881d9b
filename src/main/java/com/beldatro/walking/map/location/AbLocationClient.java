/*
 * Delegates every Locator call to an internal AggregateLocator. That aggregate is filled once from
 * the constructor's locators, in the order given, and the Context argument is not kept.
 */
package com.beldatro.walking.map.location;

import android.content.Context;
import android.location.Location;

public class AbLocationClient implements Locator {
	private AggregateLocator mImpl = new AggregateLocator();

	public AbLocationClient(Context context, Locator... locators) {
		for (Locator locator : locators) {
			mImpl.addLocator(locator);
		}
	}

	private static final long LOCATE_TIME_INTERVAL = 60000;

	public Location getLastLocation() {
		return mImpl.getLastLocation();
	}

	@Override
	public void removeAllListeners() {
		mImpl.removeAllListeners();
	}

	@Override
	public void requestAddress(final LocatorListener listener) {
		mImpl.requestAddress(listener);
	}

	@Override
	public void requestLocation(final LocatorListener listener) {
		mImpl.requestLocation(listener);
	}

	@Override
	public String getName() {
		return "AbLocationClient";
	}
}
