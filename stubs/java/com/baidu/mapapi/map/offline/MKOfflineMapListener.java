// Stand-in for the Baidu map SDK (not served, design D5): told how offline map downloads progress.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
