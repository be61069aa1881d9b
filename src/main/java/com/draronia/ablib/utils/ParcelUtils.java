package com.draronia.ablib.utils;

/**
 * Reads and writes nullable strings and booleans in a Parcel. The same helpers stand in the tree as
 * com.beldatro.citybike.utils.ParcelUtils; this name shares them.
 */
public class ParcelUtils extends com.beldatro.citybike.utils.ParcelUtils {
}
