package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK (not served): input tips from the stand-in's place list
 * (stubs/data/places.json): places whose name, address, district or type holds the typed text, those
 * in the query's city first (only those with city limit). The list reaches the listener on the main
 * thread, as AMap's does.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final int MAX_TIPS = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        if (query == null || query.keyword.trim().isEmpty()) {
            main.post(() -> {
                if (l != null) l.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            });
            return;
        }
        List<Tip> inCity = new ArrayList<>(), elsewhere = new ArrayList<>();
        for (PlaceIndex.Place p : PlaceIndex.all()) {
            if (!PlaceIndex.matchesKeyword(p, query.keyword)) continue;
            if (PlaceIndex.inCity(p, query.city)) inCity.add(new Tip(p));
            else if (!query.cityLimit) elsewhere.add(new Tip(p));
        }
        inCity.addAll(elsewhere);
        final List<Tip> tips = new ArrayList<>(inCity.subList(0, Math.min(MAX_TIPS, inCity.size())));
        main.post(() -> {
            if (l != null) l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
