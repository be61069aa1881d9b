package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served): opens a route in the installed Baidu Maps
 * app through its baidumap:// link. Without the app (or without an end point) it throws, as the SDK
 * does, and the caller offers to install the app.
 */
public final class BaiduMapRoutePlan {
    private static final String PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        if (option == null || option.endPoint == null && option.endName == null) {
            throw new IllegalArgumentException("the end of the route is missing");
        }
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Baidu Maps is not installed", e);
        }
        Uri uri = Uri.parse("baidumap://map/direction?mode=walking&coord_type=bd09ll"
                + "&origin=" + Uri.encode(place(option.startPoint, option.startName, "我的位置"))
                + "&destination=" + Uri.encode(place(option.endPoint, option.endName, "")));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private static String place(LatLng point, String name, String fallback) {
        String label = name != null ? name : fallback;
        return point == null ? label : "latlng:" + point.latitude + "," + point.longitude + "|name:" + label;
    }
}
