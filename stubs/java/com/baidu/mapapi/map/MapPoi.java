package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served): a labelled place of the base map. The
 * stand-in draws no base map, so it never reports one.
 */
public final class MapPoi {
    private MapPoi() {
    }
}
