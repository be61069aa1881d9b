// Stand-in for the Baidu search SDK (not served, design D5): places inside a building (the stand-in
// runs no indoor search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
