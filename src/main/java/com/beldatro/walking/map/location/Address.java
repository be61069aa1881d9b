/*
 * Plain holder pairing a fix with its city and detailed address text.
 */
package com.beldatro.walking.map.location;

import android.location.Location;

public class Address {
	public String mCity;

	public String mDetail;
	public Location mLocation;
}
