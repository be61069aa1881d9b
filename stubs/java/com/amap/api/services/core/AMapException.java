package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (not served): the search error type and the result
 * codes the callbacks carry.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
