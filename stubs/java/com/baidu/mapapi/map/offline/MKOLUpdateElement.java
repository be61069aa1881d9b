package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu map SDK (not served): the state of a city's downloaded offline map.
 */
public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;

    public int cityID;
    public int status;
    public int ratio;
    public int size;
    public int serversize;
    public boolean update;
}
