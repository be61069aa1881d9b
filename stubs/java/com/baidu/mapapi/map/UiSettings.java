package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): the map's gesture and compass switches,
 * kept as set (the stand-in draws no compass).
 */
public final class UiSettings {
    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
