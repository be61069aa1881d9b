package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceIndex;
import com.baidu.mapapi.search.core.BaiduPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): POI search over the stand-ins' place list
 * (stubs/data/places.json, see BaiduPlaces). A nearby search keeps the places matching the keyword
 * within the radius of the point, nearest first when asked, and answers the page asked for on the main
 * thread, as Baidu's does; an empty page is RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) return false;
        List<PlaceIndex.Place> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            if (!BaiduPlaces.matches(p, option.keyword)) continue;
            double d = BaiduPlaces.distance(option.location, p);
            if (d > option.radius) continue;
            int at = found.size();
            if (option.sortType == PoiSortType.distance_from_near_to_far) {
                while (at > 0 && distances.get(at - 1) > d) at--;
            }
            found.add(at, p);
            distances.add(at, d);
        }
        int from = option.pageNum * option.pageCapacity;
        List<PoiInfo> page = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(found.size(), from + option.pageCapacity); i++) {
            page.add(BaiduPlaces.toPoi(found.get(i)));
        }
        final PoiResult result = page.isEmpty()
                ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, page);
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
