/*
 * Process-wide singleton, created eagerly, that holds the most recent fix and its city; each
 * saveAddress call overwrites both fields.
 */
package com.beldatro.walking.map.location;

import android.location.Location;

public class RealCityManager {
	 private Location mLocation;
	 private String mCity;
	 
	 private RealCityManager(){}
	 private static  RealCityManager manager = new RealCityManager();
	 public static RealCityManager getInstance(){
		 return manager;
	 }
	
	public void saveAddress(Location mLocation, String city) {
		this.mLocation = mLocation;
		this.mCity = city;
	}
}
