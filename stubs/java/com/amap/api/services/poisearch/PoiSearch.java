package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceIndex;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the AMap search SDK (not served): POI search over the stand-in's place list
 * (stubs/data/places.json). A query filters by keyword, type codes and city; a bound keeps the places
 * within its radius, nearest first. The answer for the page asked for reaches the listener on the
 * main thread, as AMap's does.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return keyword.equals(q.keyword) && type.equals(q.type) && city.equals(q.city)
                    && pageNum == q.pageNum && pageSize == q.pageSize;
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, type, city, pageNum, pageSize);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * This stub runs the whole search on the calling thread and posts only the reply; AMap does
     * the search on a worker thread and calls the listener on the main thread.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (query == null) {
            main.post(() -> {
                if (l != null) l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            });
            return;
        }
        final PoiResult result = search();
        main.post(() -> {
            if (l != null) l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private PoiResult search() {
        List<PlaceIndex.Place> found = new ArrayList<>();
        final List<Double> distances = new ArrayList<>();
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            // The city is always a strict filter in this stub; AMap keeps to the city only when
            // the query's city limit is set, and may otherwise return places elsewhere.
            if (!PlaceIndex.matchesKeyword(p, query.keyword) || !PlaceIndex.matchesType(p, query.type)
                    || !PlaceIndex.inCity(p, query.city)) continue;
            if (bound != null && bound.center != null) {
                double d = PlaceIndex.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng);
                if (d > bound.radius) continue;
                int at = found.size();
                if (bound.distanceSort) {
                    while (at > 0 && distances.get(at - 1) > d) at--;
                }
                found.add(at, p);
                distances.add(at, d);
            } else {
                found.add(p);
            }
        }
        int size = query.pageSize > 0 ? query.pageSize : 20;
        int page = Math.max(1, query.pageNum);
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            PlaceIndex.Place p = found.get(i);
            String direction = bound != null && bound.center != null
                    ? PlaceIndex.direction(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng) : "";
            items.add(new PoiItem(p, direction));
        }
        return new PoiResult(query, items);
    }
}
