/*
 * Serializable value pairing a road-side label with its map coordinate, filled by the constructor
 * and then read or replaced through plain accessors with no checks.
 */
package com.ralralia.parking.moudle.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class MarkerBean implements Serializable {
    private String RoadName;
   private LatLng latLng;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    public MarkerBean(String roadName, LatLng latLng) {
        RoadName = roadName;
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }
}
