package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu map SDK (not served): a city whose offline map can be downloaded.
 */
public class MKOLSearchRecord {
    public int cityID;
    public int size;
}
