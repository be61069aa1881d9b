// Stand-in for the Baidu search SDK (not served, design D5): how nearby POI results are ordered.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
