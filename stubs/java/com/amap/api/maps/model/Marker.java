/*
 * Copies the marker options when it is made and sends redraws, info-window requests and removal to
 * the owning host; setPosition and setPositionByPixels switch between a map position and a fixed
 * screen position.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (not served): a point marker kept by the map: its
 * position (or a fixed screen position), icon, title/snippet, attached object, and its info window.
 */
public final class Marker {
    private final String id;
    private final OverlayHost host;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private Object object;
    private final float anchorU;
    private final float anchorV;
    private final float zIndex;
    private boolean clickable = true;
    private boolean visible;
    private boolean fixedOnScreen;
    private int screenX, screenY;

    /** Made by the map (AMap.addMarker). */
    public Marker(String id, MarkerOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.fixedOnScreen = false;
        host.redraw();
    }

    /** Pins the marker to a screen position: it no longer moves with the map. */
    public void setPositionByPixels(int x, int y) {
        this.screenX = x;
        this.screenY = y;
        this.fixedOnScreen = true;
        host.redraw();
    }

    public boolean isFixedOnScreen() {
        return fixedOnScreen;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.redraw();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
