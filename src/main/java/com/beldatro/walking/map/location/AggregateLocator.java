/*
 * Composite Locator that forwards request and remove calls to each registered locator in list
 * order. getLastLocation answers with the first non-null fix.
 */
package com.beldatro.walking.map.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AggregateLocator implements Locator {
	
	public AggregateLocator() {
	}

	public List<Locator> mLocators = new ArrayList<Locator>();

	public void addLocator(Locator locator) {
		mLocators.add(locator);
	}

	public void clearLocators() {
		mLocators.clear();
	}

	@Override
	public Location getLastLocation() {
		for (Locator locator : mLocators) {
			// getLastLocation is called twice on the chosen locator, so the returned object can
			// differ from the one tested. AMapLocator in debug mode, for example, builds a new
			// Location on each call.
			if (locator.getLastLocation() != null) {
				return locator.getLastLocation();
			}
		}
		return null;
	}

	/**
	 * Returns the live list, so changes made through it alter which locators the aggregate uses.
	 */
	public List<Locator> getLocators() {
		return mLocators;
	}

	@Override
	public void removeAllListeners() {
		for (Locator locator : mLocators) {
			locator.removeAllListeners();
		}
	}

	public void removeLocator(Locator locator) {
		mLocators.remove(locator);
	}

	@Override
	public void requestAddress(LocatorListener listener) {
		for (Locator locator : mLocators) {
			locator.requestAddress(listener);
		}
	}

	@Override
	public void requestLocation(LocatorListener listener) {
		for (Locator locator : mLocators) {
			locator.requestLocation(listener);
		}
	}

	@Override
	public String getName() {
		return "AggregateLocator";
	}

}
