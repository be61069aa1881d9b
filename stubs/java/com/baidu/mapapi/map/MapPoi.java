// Stand-in for the Baidu map SDK (not served, design D5): a labelled place of the base map. The
// stand-in draws no base map, so it never reports one.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
