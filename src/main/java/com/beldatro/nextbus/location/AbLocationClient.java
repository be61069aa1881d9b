/*
 * A Locator facade that forwards every call to an internal AggregateLocator, filled at
 * construction with the given locators in argument order.
 */
package com.beldatro.nextbus.location;

import android.content.Context;
import android.location.Location;

public class AbLocationClient implements Locator {

	private static final long LOCATE_TIME_INTERVAL = 60000L;

	private AggregateLocator mImpl = new AggregateLocator();

	/*
	 * We accept one or serveral locators
	 */
	public AbLocationClient(Context context, Locator... locators) {
		// With no locators passed the aggregate stays empty, so getLastLocation returns null and
		// requests do nothing.
		for (Locator l : locators)
			mImpl.addLocator(l);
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
