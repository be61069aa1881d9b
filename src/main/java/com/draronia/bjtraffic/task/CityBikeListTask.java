/*
 * Requests a page of city bike stations from a host of its own. addParam sends a fixed ask value,
 * the page index from PageDownloadParm, district, range, page size and coordinates. CityBikeParam
 * fills lat and lon when it is constructed: it asks the application's location client for a fix
 * and reads the last location.
 */
package com.draronia.bjtraffic.task;

import android.location.Location;

import com.draronia.ablib.location.AbLocationClient;
import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.net.BJTrafficHttpRequestList;
import com.draronia.bjtraffic.types.CityBikeList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class CityBikeListTask extends BJTrafficHttpRequestList<CityBikeList, CityBikeListTask.CityBikeParam> {
    public CityBikeListTask(TaskListener<CityBikeList> trafficInfoListener, Class<CityBikeList> cityBikeListClass, CityBikeParam param) {
        super(trafficInfoListener, cityBikeListClass, param);
    }

    @Override
    protected void addParam(List<AbNameValuePair> list) {
        list.add(new AbNameValuePair("ask", "<ASK_KEY>"));
        // start is the page index kept by PageDownloadParm, turned into text.
        list.add(new AbNameValuePair("start", String.valueOf(getParam().getIndex())));
        list.add(new AbNameValuePair("district", getParam().district));
        list.add(new AbNameValuePair("lon", getParam().lon));
        list.add(new AbNameValuePair("lat", getParam().lat));
        list.add(new AbNameValuePair("range", getParam().range));
        list.add(new AbNameValuePair("pn", String.valueOf(getParam().pn)));
    }

    @Override
    protected String getPath() {
        return "PublicTripProvide/LoadBikeRangeDataJson";
    }

    @Override
    protected String getHost() {
        // Overrides the default host, so this request goes to a different server than tasks that
        // keep the base host.
        return "http://bus-data.example:8388/";
    }


    public static class CityBikeParam extends PageDownloadParm {
        public String district = "";//区域	false	整型	一环：1 二环：2 三环：3
        public String range = ""; //区域	false	整型	内圈 ：1 二圈：2 三圈：3 四圈：4,
        /**
         * The page size is sent as pn and stays 20 unless it is changed.
         */
        public int pn = 20;// 每页长度	false	20	数字
        /**
         * Field initializers run in order, so setLocation runs twice, once for lat and once for
         * lon. The two coordinates therefore come from two separate reads of the last location.
         */
        public String lat = getLat(setLocation()); // 纬度坐标,
        public String lon = getLon(setLocation());//经度坐标,


        public String getLat(Location location) {
            // Returns null when Utils.isValidLocation rejects the location. Otherwise it returns
            // the latitude as text, for example 39.9 becomes "39.9".
            return Utils.isValidLocation(location) ? location.getLatitude() + "" : null;
        }


        public String getLon(Location location) {
            return Utils.isValidLocation(location) ? location.getLongitude() + "" : null;

        }

        private android.location.Location setLocation() {
            // Reads BJTrafficApplication.mINSTANCE, so a param can only be built once that
            // instance is set.
            AbLocationClient locationClient = BJTrafficApplication.mINSTANCE.getAbLocationClient();
            locationClient.requestLocation(null);
            // This method reads the last location right after calling requestLocation and does not
            // wait between the two calls.
            android.location.Location location = locationClient.getLastLocation();
            return location;
        }


    }

}
