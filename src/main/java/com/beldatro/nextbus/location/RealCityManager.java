/*
 * Eagerly created process-wide singleton keeping the latest located city and its fix; AMapLocator
 * writes it for each valid fix with a non-empty city.
 */
package com.beldatro.nextbus.location;

import android.location.Location;

public class RealCityManager {
    private Location       mLocation;
    private static RealCityManager manager    = new RealCityManager();
    private String         mCity;

    private RealCityManager() {

    }

    /**
     * Overwrites both fields together, so they describe the same fix.
     */
    public void saveAddress(Location location, String city) {
        this.mLocation = location;
        this.mCity = city;
    }

    

    public static RealCityManager getInstance() {

        return manager;
    }
}
