package com.beldatro.citybike.entity;

import android.location.Location;

import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.map.location.AbLocationClient;
import com.beldatro.citybike.utils.MapUtils;

/**
 * The bike station list request (PublicTripProvide/LoadBikeRangeDataJson, sent by
 * app.citybike.network.TripService). Only its parameters live here.
 */
public class CityBikeListTask {

    public static class CityBikeParam extends PageDownloadParm {
        public String district = "";//区域	false	整型	一环：1 二环：2 三环：3
        public String range = ""; //区域	false	整型	内圈 ：1 二圈：2 三圈：3 四圈：4,
        public int pn = 20;// 每页长度	false	20	数字
        public String lat = getLat(setLocation()); // 纬度坐标,
        public String lon = getLon(setLocation());//经度坐标,


        public String getLat(Location location) {
            return MapUtils.isValidLocation(location) ? location.getLatitude() + "" : null;
        }


        public String getLon(Location location) {
            return MapUtils.isValidLocation(location) ? location.getLongitude() + "" : null;

        }

        private android.location.Location setLocation() {
            AbLocationClient locationClient = CityBikeApplication.mINSTANCE.getAbLocationClient();
            locationClient.requestLocation(null);
            android.location.Location location = locationClient.getLastLocation();
            return location;
        }


    }

}
