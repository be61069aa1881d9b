/*
 * Plain holder of a fix's location, city name and address text.
 */
package com.beldatro.citybike.map.location;

import android.location.Location;

public class Address {

    public Location mLocation;
    public String mCity;
    public String mDetail;

}
