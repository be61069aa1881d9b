// Stand-in for the AMap search SDK (not served, design D4): the answer to a forward geocoding request;
// the callers only implement the callback that receives it, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
