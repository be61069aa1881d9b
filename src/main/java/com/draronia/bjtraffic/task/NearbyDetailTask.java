/*
 * Requests bus stop data near a coordinate from a host of its own. addParam sends a fixed ask
 * value with lon and lat. setHeader is overridden with an empty body, so nothing is added to the
 * header map. getPath calls Utils.getPath with empty version and action parts.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.CommonResuesterBase;
import com.draronia.bjtraffic.types.NearbyLineDataList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class NearbyDetailTask extends CommonResuesterBase<NearbyLineDataList, NearbyDetailTask.PeripheralDetailParam> {
    public NearbyDetailTask(TaskListener<NearbyLineDataList> taskListener, Class<NearbyLineDataList> resultClassType, PeripheralDetailParam param) {
        super(taskListener, resultClassType, param);
    }

    @Override
    protected void addParam(List list) {
        list.add(new AbNameValuePair("ask", "<ASK_KEY>"));
        list.add(new AbNameValuePair("lon", getParam().getLon()));
        list.add(new AbNameValuePair("lat", getParam().getLat()));
    }

    @Override
    protected String getHost() {
        // This host string has no trailing slash, unlike the one in CityBikeListTask.
        return "http://bus-data.example:8388";
    }

    // No extra headers for this host
    @Override
    protected void setHeader(HashMap header) {
    }

    @Override
    protected String getPath() {
        // The whole path is passed as the first argument, so the empty second and third parts add
        // no version or action.
        return Utils.getPath("PublicTripProvide/LoadBusStatDataJson", "", "");
    }

    public static class PeripheralDetailParam {

        /**
         * Both coordinates start null and must be set through the setters before the request
         * builds its parameters.
         */
        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }


        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

    }
}
