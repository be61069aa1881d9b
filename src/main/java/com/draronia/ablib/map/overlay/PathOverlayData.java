package com.draronia.ablib.map.overlay;

import com.draronia.ablib.map.types.GeoPoint;

import java.util.List;

public class PathOverlayData {
    public List<GeoPoint> mPoints;
    public int mColor;
    public int mWith;

    /**
     * Defaults are width 8 and opaque red (ARGB 0xFFFF0000); the list is stored as given, not
     * copied.
     */
    public PathOverlayData(List<GeoPoint> points) {
        mPoints = points;
        mWith = 8;
        mColor = 0xFFFF0000;
    }
}
