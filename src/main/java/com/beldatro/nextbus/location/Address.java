/*
 * Plain holder for one located address: the fix, its city and the detail text, all public and
 * possibly null.
 */
package com.beldatro.nextbus.location;

import android.location.Location;

public class Address {
    public Location mLocation;
    public String mCity;
    
    // 地址信息
    public String mDetail;
}
