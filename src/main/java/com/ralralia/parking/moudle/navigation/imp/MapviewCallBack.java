/*
 * Callbacks a map view's owner implements to learn of AMap marker clicks, distance text, marker
 * updates, location fixes, map loading and finished camera moves.
 */
package com.ralralia.parking.moudle.navigation.imp;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

public interface MapviewCallBack {
    public void onMarkerClick(Marker marker);

    public void onUpdateDistance(String distance);

    public void onUpdateMarkers(Marker marker);

    public void onLocationChanged(AMapLocation aMapLocation);

    public void OnMapLoadedListener();

    public void onCameraChangeFinish(CameraPosition cameraPosition);
}
