package com.baidu.mapapi.navi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (not served): navigation handed to the Baidu Maps app.
 * The stand-in opens no navigation session, so there is none to end.
 */
public final class BaiduMapNavigation {
    private BaiduMapNavigation() {
    }

    public static void finish(Context context) {
    }
}
