package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK (not served): places inside a building (the stand-in
 * runs no indoor search).
 */
public class PoiIndoorResult extends SearchResult {
}
