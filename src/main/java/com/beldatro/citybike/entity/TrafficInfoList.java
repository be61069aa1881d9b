package com.beldatro.citybike.entity;

import java.util.List;

/**
 * A page of traffic news, paged by date.
 */
public class TrafficInfoList extends PageList {
    public List<Object> list;
    public String nextDate;

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getNextDate() {
        return nextDate;
    }
}
