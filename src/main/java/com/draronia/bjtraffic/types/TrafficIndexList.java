/*
 * One page of TrafficIndexItem rows read from the JSON key regIndex; getCount reports how many
 * rows the list holds.
 */
package com.draronia.bjtraffic.types;

import com.beldatro.citybike.entity.PageList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrafficIndexList extends PageList {

    @Override
    public int getCount() {
        return list.size();
    }

    @SerializedName("regIndex")
    public List<TrafficIndexItem> list = new ArrayList<TrafficIndexItem>();

}
