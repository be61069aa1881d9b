package com.beldatro.citybike.config;

/**
 * Switches of the bike module.
 */
public class CityBikeConfig {
    /** When true, the locator reports CityBikeApplication.mLat/mLon instead of real fixes. */
    public static boolean IS_LOCATE_DEBUG = false;
}
