/*
 * Builds a dialog that lets the user pick one of three external navigation apps, each identified
 * by package name, and starts the chosen app with a route. showNavigationDialog checks each
 * package with isAppInstalled. Only for installed ones does it load the icon and label through
 * getAppIcon and getAppLabel and show that app's row. Click handlers capture the start strings,
 * the converted destination and the last known location when the dialog is built, and turn them
 * into each app's URI. The dialog appears only if at least one app is installed; otherwise a toast
 * is shown.
 */
package app.traffic.util;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.map.GeoPoint;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.beldatro.citybike.utils.LngLonUtil;

public class MapNavigationHelper {
    // 获取应用程序图标
    public static android.graphics.drawable.Drawable getAppIcon(Context context, java.lang.String packname) {
        // Requires an installed package, since info is used without a null check;
        // showNavigationDialog calls this only after isAppInstalled returned true for the same
        // package.
        android.content.pm.PackageManager pm = context.getPackageManager();
        android.content.pm.ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packname, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.loadIcon(pm);
    }

    // 获取应用程序名字
    public static java.lang.String getAppLabel(Context context, java.lang.String packname) {
        // Same precondition as getAppIcon: the package must be installed.
        android.content.pm.PackageManager pm = context.getPackageManager();
        android.content.pm.ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packname, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.loadLabel(pm).toString();
    }

    // 判断当前手机内是否安装有该应用
    public static boolean isAppInstalled(Context context, java.lang.String uri) {
        boolean installed = false;
        // The package manager is asked (the manifest names the map apps under <queries>), so uri
        // must be a package name.
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and that is the
            // only path that returns false.
            context.getPackageManager().getPackageInfo(uri, 0);
// 本机已安装该地图
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 设置 导航App 对话框
     *
     * @param context  Activity Context
     * @param startLon 开始位置坐标
     * @param startLat 开始位置坐标
     * @param endLon   结束位置坐标
     * @param endLat   结束位置坐标
     * @param endName  结束位置名称
     */
    public static void showNavigationDialog(final Context context, final String startLon, final String startLat, final String endLon, final String endLat, final String endName) {
        new StringBuilder().append(startLon).append("--").append(startLat).append("--").append(endLon).append("--").append(endLat).append("----").append(endName);

        // Only the start strings are checked here. endLon and endLat must parse as doubles,
        // because Double.parseDouble below throws on null or non-numeric text before any dialog
        // appears.
        if (TextUtils.isEmpty(startLon) || TextUtils.isEmpty(startLat)) {
            UiUtils.showToastText(context, "定位失败");
            return;
        }
//对设备中安装的地图导航应用提供选项让用户选择
        final Dialog dialog = new Dialog(context);
//设置布局文件
        dialog.setContentView(R.layout.dialog_map_navigation);
//设置标题
        dialog.setTitle("请选择地图");
//设置点击外部隐藏
        dialog.setCancelable(true);
        LinearLayoutCompat layoutContent = (LinearLayoutCompat) dialog.findViewById(R.id.content_dialog_map_bottom);
//腾讯地图布局
        LinearLayout layoutTencent = (LinearLayout) dialog.findViewById(R.id.TencentLayout);
//高德地图布局
        LinearLayout layoutGaode = (LinearLayout) dialog.findViewById(R.id.GaodeLayout);
//百度地图布局
        LinearLayout layoutBaidu = (LinearLayout) dialog.findViewById(R.id.BaiduLayout);
//百度地图
        TextView mapBaidu = (TextView) dialog.findViewById(R.id.map_baidu);
//百度地图图标
        ImageView imageBaidu = (ImageView) dialog.findViewById(R.id.image_baidu);
//高德地图
        TextView mapGaode = (TextView) dialog.findViewById(R.id.map_gaode);
//高德地图图标
        ImageView imageGaode = (ImageView) dialog.findViewById(R.id.image_gaode);
//腾讯地图标识
        TextView mapTencent = (TextView) dialog.findViewById(R.id.map_tencent);
//腾讯地图图标
        ImageView imageTencent = (ImageView) dialog.findViewById(R.id.image_tencent);
        mapBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//用户点击百度地图的处理
                com.draronia.bjtraffic.map.GeoPoint startPoint = CoordinateUtils.gpsToGeoPoint(new com.draronia.bjtraffic.map.GeoPoint(AppUtils.parseDoubleOrDefault(startLon, 0.0), AppUtils.parseDoubleOrDefault(startLat, 0.0)));

                android.content.Intent intent = null;
                try {
                    intent = android.content.Intent.getIntent("intent://map/direction?origin=latlng:" + startPoint.getLongitude() + "," + startPoint.getLatitude() + "|name:我的位置" +
                            "&destination=latlng:" + endLon + "," + endLat + "|name:" + endName +
                            "&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (java.net.URISyntaxException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
//获取终点坐标
        GeoPoint endGeoPoint = CoordinateUtils.gpsPointToGeoPoint(new GeoPoint(Double.parseDouble(endLon), Double.parseDouble(endLat)));
        // destLatLng treats the raw end coordinates as source type BAIDU, with endLon in the
        // latitude argument and endLat in the longitude one. The mapGaode and mapTencent handlers
        // both send it as the destination.
        CoordinateConverter converter = new CoordinateConverter(context);
// CoordType.BAIDU 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
// 待转换坐标
        converter.coord(new com.amap.api.maps.model.LatLng(Double.parseDouble(endLon), Double.parseDouble(endLat)));
// 执行转换操作
        final LatLng destLatLng = converter.convert();
//获取当前位置
        final Location location2 = BJTrafficApplication.getLocationManager().getLastLocation();
        double[] g = LngLonUtil.bd09_To_gps84(endGeoPoint.getLongitude(), endGeoPoint.getLatitude());
        Log.e("_____", endLon + "   " + endLat + "___" + g[0] + "    " + g[1] + "....");
        mapGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//直接唤醒高德地图导航
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("androidamap://route?sourceApplication=com.draronia.bjtraffic&" + "slat=" + location2.getLatitude() + "&slon=" + location2.getLongitude() + "&dlat=" + destLatLng.latitude + "&dlon=" + destLatLng.longitude + "&dname=" + endName + "&dev=0&m=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        mapTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new StringBuilder().append(startLon).append("--").append(startLat).append("----").append(endLon).append("--").append(endLat);
                    // Here the start is the unconverted startLon,startLat strings, while the
                    // destination is destLatLng in latitude,longitude order.
                    android.content.Intent intent = android.content.Intent.getIntent("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=" + startLon + "," + startLat + "&to=" + endName + "&tocoord=" + destLatLng.latitude + "," + destLatLng.longitude + "&coord_type=2&policy=1");
                    context.startActivity(intent); //启动调用
                } catch (java.net.URISyntaxException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        layoutContent.setVisibility(View.VISIBLE);
//验证是否安装有三个地图
        boolean success = false;
        // Each block sets success only when its package is installed. Rows for missing apps are
        // set to GONE, so only available choices remain.
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            android.graphics.drawable.Drawable d = getAppIcon(context, "com.baidu.BaiduMap");
            imageBaidu.setImageDrawable(d);
            success = true;
            mapBaidu.setText(getAppLabel(context, "com.baidu.BaiduMap"));
            layoutBaidu.setVisibility(View.VISIBLE);
        } else {
            layoutBaidu.setVisibility(View.GONE);
        }
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            android.graphics.drawable.Drawable d = getAppIcon(context, "com.autonavi.minimap");
            imageGaode.setImageDrawable(d);
            success = true;
            mapGaode.setText(getAppLabel(context, "com.autonavi.minimap"));
            layoutGaode.setVisibility(View.VISIBLE);
        } else {
            layoutGaode.setVisibility(View.GONE);
        }
        if (isAppInstalled(context, "com.tencent.map")) {
            android.graphics.drawable.Drawable d = getAppIcon(context, "com.tencent.map");
            imageTencent.setImageDrawable(d);
            success = true;
            mapTencent.setText(getAppLabel(context, "com.tencent.map"));
            layoutTencent.setVisibility(View.VISIBLE);
        } else {
            layoutTencent.setVisibility(View.GONE);
        }
//当手机中存在有地图应用时显示对话框
        if (success) {
            dialog.show();
            android.view.Window dialogWindow = dialog.getWindow();
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            String info = "宽度" + dm;
//获取dialog参数
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Centres the dialog. The width set next is the display width minus 80 pixels, for
            // example 1000 on a display 1080 pixels wide.
            dialogWindow.setGravity(android.view.Gravity.CENTER);
//设置dialog的宽度
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - 80;
//根据上边设置,保存
            dialogWindow.setAttributes(lp);
        } else {
            UiUtils.showToastText(context, "没有检测到地图应用，建议去应用市场下载");
        }
    }
}
