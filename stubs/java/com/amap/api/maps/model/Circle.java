/*
 * Copies a circle's options once when it is made, and remove() asks the owning host map to drop
 * it.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (not served): a circle kept by the map.
 */
public final class Circle {
    private final String id;
    private final OverlayHost host;
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    /** Made by the map (AMap.addCircle). */
    public Circle(String id, CircleOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
        this.fillColor = options.fillColor;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
