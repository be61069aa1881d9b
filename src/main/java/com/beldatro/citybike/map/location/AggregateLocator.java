/*
 * Combines several Locators in insertion order. getLastLocation takes the first non-null fix,
 * while the request and removal calls go to every locator, so one listener can get callbacks from
 * each.
 */
package com.beldatro.citybike.map.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AggregateLocator implements Locator {

	public List<Locator> mLocators = new ArrayList<Locator>();

	public void addLocator(Locator impl) {
		mLocators.add(impl);
	}

	public void removeLocator(Locator impl) {
		mLocators.remove(impl);
	}

	public void clearLocators() {
		mLocators.clear();
	}

	/**
	 * Calls getLastLocation twice on the chosen locator and returns the second result; an empty
	 * list gives null.
	 */
	@Override
	public Location getLastLocation() {
		for (Locator locator : mLocators) {
			if (locator.getLastLocation() != null) {
				return locator.getLastLocation();
			}
		}
		return null;
	}

	@Override
	public void removeAllListeners() {
		for (Locator locator : mLocators) {
			locator.removeAllListeners();
		}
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

	/**
	 * Returns the live list, so changes made through it affect this aggregate.
	 */
	public List<Locator> getLocators() {
		return mLocators;
	}

}
