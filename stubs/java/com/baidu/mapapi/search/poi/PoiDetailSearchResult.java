// Stand-in for the Baidu search SDK (not served, design D5): the details of places (the stand-in runs
// no detail search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
