// Stand-in for the Baidu map SDK (not served, design D5): navigation handed to the Baidu Maps app.
// The stand-in opens no navigation session, so there is none to end.
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {
    private BaiduMapNavigation() {
    }

    public static void finish(Context context) {
    }
}
