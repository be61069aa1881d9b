/*
 * Combines a list of Locators into one: requests and listener removal go to every member in list
 * order, and the last location comes from the first member that has one.
 */
package com.beldatro.nextbus.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AggregateLocator implements Locator {

	/**
	 * Order matters: earlier locators win in getLastLocation and are asked first.
	 */
	public List<Locator> mLocators = new ArrayList<Locator>();

	public void addLocator(Locator locator) {
		mLocators.add(locator);
	}

	public void removeLocator(Locator locator) {
		mLocators.remove(locator);
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect the aggregate directly.
	 */
	public List<Locator> getLocators() {
		return mLocators;
	}
	
	public void clearLocators() {
		mLocators.clear();
	}

	@Override
	public Location getLastLocation() {
		for (Locator l : mLocators) {
			// find first non-null location
			if (l.getLastLocation() != null) {
				// Calls getLastLocation a second time, so the result is whatever the member
				// returns on this call.
				return l.getLastLocation();
			}
		}
		// Also the result for an empty list.
		return null;
	}

	@Override
	public void removeAllListeners() {
		for (Locator l : mLocators) {
			l.removeAllListeners();
		}
	}

	@Override
	public void requestAddress(LocatorListener listener) {
		for (Locator l : mLocators) {
			// The same listener goes to each member, so it may get several callbacks per request;
			// the sender argument of onReceiveLocation tells them apart.
			l.requestAddress(listener);
		}
	}

	@Override
	public void requestLocation(LocatorListener listener) {
		for (Locator l : mLocators) {
			l.requestLocation(listener);
		}
	}

	@Override
	public String getName() {
		return "AggregateLocator";
	}

}
