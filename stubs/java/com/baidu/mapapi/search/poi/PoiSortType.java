package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK (not served): how nearby POI results are ordered.
 */
public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
