package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK (not served): the details of places (the stand-in runs
 * no detail search).
 */
public class PoiDetailSearchResult extends SearchResult {
}
