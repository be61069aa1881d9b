package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceIndex;
import com.baidu.mapapi.search.core.BaiduPlaces;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): place suggestions from the stand-ins'
 * place list (stubs/data/places.json, see BaiduPlaces): up to 10 places of the city whose name or
 * address holds the typed text, names starting with it first, at their BD-09 positions. The answer
 * reaches the listener on the main thread; no match is RESULT_NOT_FOUND with no suggestions.
 */
public class SuggestionSearch {
    private static final int MAX = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) return false;
        String keyword = option.keyword.trim();
        List<SuggestionResult.SuggestionInfo> starting = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> others = new ArrayList<>();
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            if (!PlaceIndex.inCity(p, option.city)) continue;
            boolean starts = p.name.startsWith(keyword);
            if (!starts && !p.name.contains(keyword) && !p.address.contains(keyword)) continue;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.pt = BaiduPlaces.position(p);
            (starts ? starting : others).add(info);
        }
        starting.addAll(others);
        List<SuggestionResult.SuggestionInfo> found = starting.size() > MAX ? starting.subList(0, MAX) : starting;
        final SuggestionResult result = found.isEmpty()
                ? new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(found));
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
