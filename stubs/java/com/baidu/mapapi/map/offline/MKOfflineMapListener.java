package com.baidu.mapapi.map.offline;

/**
 * Stand-in for the Baidu map SDK (not served): told how offline map downloads progress.
 */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
