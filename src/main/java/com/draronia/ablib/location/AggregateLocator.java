/*
 * Composite Locator that passes every request to its child locators in the order they were added,
 * so one listener may be called once per child. getLastLocation returns the first non-null fix in
 * list order, or null when the list is empty or no child has a fix.
 */
package com.draronia.ablib.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class AggregateLocator implements Locator {
    /**
     * Public and returned as-is by getLocators, so outside code can change the list directly.
     */
    public List<Locator> mLocators = new ArrayList<Locator>();

    public void addLocator(Locator l) {
        mLocators.add(l);
    }

    public void removeLocator(Locator l) {
        mLocators.remove(l);
    }

    public void clearLocators() {
        mLocators.clear();
    }

    @Override
    public String getName() {
        return "AggregateLocator";
    }

    @Override
    public void requestLocation(LocatorListener l) {
        for (Locator mLocator : mLocators) {
            mLocator.requestLocation(l);
        }
    }

    @Override
    public void requestAddress(LocatorListener l) {
        for (Locator mLocator : mLocators) {
            mLocator.requestAddress(l);
        }
    }

    @Override
    public void removeAllListeners() {
        for (Locator mLocator : mLocators) {
            mLocator.removeAllListeners();
        }
    }

    @Override
    public Location getLastLocation() {

        Location retLocation = null;

        for (Locator mLocator : mLocators) {
            if (mLocator.getLastLocation() != null) {
                retLocation = mLocator.getLastLocation();
                break;
            }
        }
        return retLocation;
    }

    public List<Locator> getLocators() {
        return mLocators;
    }

}
