// Stand-in for the Baidu search SDK (not served, design D5): the answer of a search the stand-in does
// not run (it plans driving and walking routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
