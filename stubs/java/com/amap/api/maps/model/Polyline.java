package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK (not served): a line kept by the map.
 */
public final class Polyline {
    private final String id;
    private final OverlayHost host;
    private final List<LatLng> points;
    /**
     * Color, width, dash and points are fixed when this stub is made, because it has no setters;
     * AMap's Polyline can change a line on the map with setColor, setWidth and setPoints.
     */
    private final int color;
    private final float width;
    private final boolean dotted;

    /** Made by the map (AMap.addPolyline). */
    public Polyline(String id, PolylineOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.dotted = options.dotted;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isDottedLine() {
        return dotted;
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
