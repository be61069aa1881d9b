package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK (not served): the answer to a forward geocoding request;
 * the callers only implement the callback that receives it, so it carries nothing.
 */
public class GeocodeResult {
    GeocodeResult() {
    }
}
