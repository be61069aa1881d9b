/*
 * Eagerly created single instance that holds the latest location and its city name; each
 * saveAddress overwrites both.
 */
package com.beldatro.citybike.map.location;

import android.location.Location;

public class RealCityManager {
	private Location mLocation;
	private String mCity;
	private static RealCityManager manager = new RealCityManager();

	private RealCityManager() {
	}

	public static RealCityManager getInstance() {
		return manager;

	}

	public void saveAddress(Location location, String city) {
		mLocation = location;
		mCity = city;
	}

}
