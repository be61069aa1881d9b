// Stand-in for the Baidu map SDK (not served, design D5): the state of a city's downloaded offline map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;

    public int cityID;
    public int status;
    public int ratio;
    public int size;
    public int serversize;
    public boolean update;
}
