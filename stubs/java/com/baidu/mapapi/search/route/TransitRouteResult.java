package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK (not served): the answer of a search the stand-in does
 * not run (it plans driving and walking routes only).
 */
public class TransitRouteResult extends SearchResult {
}
