/*
 * Holds only a private last Location field, with no methods.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.location.Location;

public class FilterLocation {

	private Location lastLocation;
}
