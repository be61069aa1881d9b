package com.beldatro.walking.map;

import java.util.List;

public class PathOverlayData {

    public int mColor;

    public int mWith;

    public List<GeoPoint> mPoints;

    /**
     * Keeps the caller's list itself. Width defaults to 8, and colour defaults to opaque red.
     */
    public PathOverlayData(List<GeoPoint> p) {
        mPoints = p;
        mWith = 8;
        mColor = 0xffff0000;
    }

}
