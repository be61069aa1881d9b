package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK (not served): hears POI search answers. Detail and
 * indoor answers have empty defaults, as the stand-in gives none.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    default void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    default void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
}
