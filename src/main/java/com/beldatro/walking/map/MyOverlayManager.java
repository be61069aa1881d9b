package com.beldatro.walking.map;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.beldatro.nextbus.map.overlay.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class MyOverlayManager extends OverlayManager {
    private MapView mMapView;
    private List<MarkerOptions> mList = new ArrayList<>();

    public MyOverlayManager(MapView mapView) {
        super(mapView);
        this.mMapView = mapView;
    }


    /**
     * Hands out the same list that setData fills, not a copy.
     */
    @Override
    public List<MarkerOptions> getOverlayOptions() {
        return mList;
    }

    /**
     * Appends rather than replaces, so repeated calls keep every earlier marker.
     */
    public void setData(List<MarkerOptions> markerOptionsList) {
        mList.addAll(markerOptionsList);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }
}
