package com.beldatro.walking.config;

/**
 * Switches of the walking module.
 */
public class WalkingConfig {
    /** When true, the locator reports WalkingApplication.mLat/mLon instead of real fixes. */
    public static boolean IS_LOCATE_DEBUG = false;
}
