package com.beldatro.citybike.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of bike stations from PublicTripProvide/LoadBikeRangeDataJson. The station fields are
 * encrypted; each item is decoded with the request's key and msKey.
 */
public class CityBikeList extends PageList {
    public String info;
    public String msg;
    public String publishTime;
    public String msKey;
    /** All stations that match the request, over all pages. */
    public int total;
    @SerializedName("statInfo")
    public List<CityBikeItem> list;

    public String getMsKey() {
        return msKey;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public int getTotal() {
        return total;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /** A reply that failed carries no station list (msg tells why). */
    public boolean isSuccess() {
        return list != null;
    }
}
