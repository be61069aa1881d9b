package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (not served): one place found by a POI search. Text
 * fields the data lacks are "" as in AMap's replies; toString() is the title.
 */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final String parkingType;
    private final String direction;

    /** Made by the stand-in's search from its place list. */
    public PoiItem(PlaceIndex.Place place, String direction) {
        this.point = new LatLonPoint(place.lat, place.lng);
        this.title = place.name;
        this.snippet = place.address;
        this.cityName = place.city;
        this.adName = place.district;
        this.parkingType = place.parkingType;
        this.direction = direction;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getParkingType() {
        return parkingType;
    }

    /** Compass direction from the search centre ("" without one). */
    public String getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return title;
    }
}
