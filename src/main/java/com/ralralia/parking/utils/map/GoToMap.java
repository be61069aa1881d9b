/*
 * Launches an external map app to navigate to a destination taken from either an AMap Marker or a
 * PositionList. Each entry method first calls isInstalled with the target app's package name. If
 * the app is absent it shows a short toast and returns; otherwise it builds an app-specific URI
 * and starts an activity with it. Baidu routes first pass the coordinates through
 * MapCoordConver.gaoDeToBaidu, so inputs are treated as AMap-system coordinates, while Gaode
 * routes pass them unchanged.
 */
package com.ralralia.parking.utils.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.Marker;
import com.ralralia.parking.moudle.navigation.entity.PositionList;

import java.util.List;

public class GoToMap {

    /**
     * Scans every installed package (flags 0, so no extra package details are requested) and
     * returns true on the first exact name match. A null list or a null packagename yields false.
     */
    public static boolean isInstalled(String packagename, Context context) {
        PackageManager packageManager = null;
        List<PackageInfo> pinfo = null;
        packageManager = context.getPackageManager();
        pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 高德路径规划
     *
     * @param marker
     * @param context
     */
    public static void goToGaodeMap(Marker marker, Context context) {
        boolean isInstall = isInstalled("com.autonavi.minimap", context);

        if (!isInstall) {
            Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The URI carries lat before lon and appends the marker title as-is as the keywords value.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap");

        stringBuffer.append("&lat=")
                .append(marker.getPosition().latitude)
                .append("&lon=")
                .append(marker.getPosition().longitude).append("&keywords=" + marker.getTitle());
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Restricting the intent to this package keeps the view request from going to any other
        // handler of the androidamap scheme.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public static void goToBaiduMap(Marker marker, Context context) {
        boolean isInstall = isInstalled("com.baidu.BaiduMap", context);
        if (!isInstall) {
            Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // The result comes back as [lng, lat] in Baidu coordinates, so the URI below writes end[1]
        // then end[0] to get "lat,lng".
        double[] end = MapCoordConver.gaoDeToBaidu(marker.getPosition().longitude, marker.getPosition().latitude);//百度

        // Unlike the Gaode routes, no action or target package is set here, only the data URI.
        // That URI carries driving mode and this app's package name as src.
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" + "destination=" + "latlng:"
                + end[1] + "," + end[0] + "|" + "name:" + marker.getTitle() + "&mode=driving&" + "src="
                + context.getPackageName()));
        context.startActivity(intent);

    }

    public static void goToBeanBaiduMap(PositionList positionList, Context context) {
        boolean isInstall = isInstalled("com.baidu.BaiduMap", context);
        if (!isInstall) {
            Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // gaoDeToBaidu takes longitude first, so getLon() is passed before getLat().
        double[] end = MapCoordConver.gaoDeToBaidu(positionList.getLon(), positionList.getLat());//百度

        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" + "destination=" + "latlng:"
                + end[1] + "," + end[0] + "|" + "name:" + positionList.getPositionName() + "&mode=driving&" + "src="
                + context.getPackageName()));
        context.startActivity(intent);

    }


    public static void goToBeanGaodeMap(PositionList positionList, Context context) {

        boolean isInstall = isInstalled("com.autonavi.minimap", context);

        if (!isInstall) {
            Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap");

        // Uses the same URI layout as goToGaodeMap, but the keywords come from getStreet(),
        // whereas the Baidu variant names the destination with getPositionName().
        stringBuffer.append("&lat=")
                .append(positionList.getLat())
                .append("&lon=")
                .append(positionList.getLon()).append("&keywords=" + positionList.getStreet());
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
