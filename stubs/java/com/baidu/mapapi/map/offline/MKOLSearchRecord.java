// Stand-in for the Baidu map SDK (not served, design D5): a city whose offline map can be downloaded.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public int size;
}
