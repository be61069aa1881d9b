package com.amap.api.maps.model;

/**
 * Stand-in plumbing for the AMap 3D map SDK (not served); not an AMap type. The map that
 * owns markers, lines and circles: they call back into it to be removed, redrawn or to show their
 * info window.
 */
public interface OverlayHost {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);

    void redraw();
}
