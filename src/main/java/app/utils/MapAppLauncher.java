/*
 * Shows a dialog of installed map apps and launches the chosen one with driving directions from a
 * start point to a destination. showMapChooser builds the dialog from a layout and wires each
 * app's row to an Intent in that app's URI format with its own choice of coordinates. It then uses
 * isAppInstalled, getAppIcon and getAppLabel to show only the rows whose package is installed. The
 * dialog appears only if at least one of the three packages is present; otherwise a toast suggests
 * installing one.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.io.File;
import java.net.URISyntaxException;

public class MapAppLauncher {

    /**
     * Loads the launcher icon of the given package through the context's PackageManager.
     */
    public static Drawable getAppIcon(Context context, String appPackageName) {
        //包管理操作管理类
        PackageManager pm = context.getPackageManager();
        //获取到应用信息
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo.loadIcon(pm);
    }


    /**
     * Returns the package's display label as a String, read the same way as getAppIcon.
     */
    public static String getAppLabel(Context context, String appPackageName) {
        //包管理操作管理类
        PackageManager pm = context.getPackageManager();
        //获取到应用信息
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo.loadLabel(pm).toString();
    }

    /**
     * 根据包名检测某个APP是否安装
     *
     * @param packageName APP的包名
     * @return true-安装；false-未安装
     */
    public static boolean isAppInstalled(String packageName) {
        // Reports installed only when the package manager knows this package.
        try {
            // The lookup goes through the application instance, not a caller's Context, so this
            // check works where no Context is at hand.
            BJTrafficApplication.getInstance().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @SuppressLint("ShowToast")
    public static void showMapChooser(Context context, String origin_lat, String origin_lon, String endLat, String endLon,String endAddress) {
        new StringBuilder().append(origin_lat).append("--").append(origin_lon).append("--").append(endLat).append("--")
                .append(endLon).append("----").append(endAddress);
        // Without a start latitude and longitude no route can be built, so a toast is shown and no
        // dialog is created. The destination is not checked here.
        if (TextUtils.isEmpty(origin_lat) || TextUtils.isEmpty(origin_lon)) {
            ToastUtil.showToast(context, "定位失败");
            return;
        }
        // setCancelable(true) lets the back key close the dialog without launching any app.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.bottom_menu_layout);
        dialog.setTitle("请选择地图");
        dialog.setCancelable(true);

        LinearLayoutCompat llMap = dialog.findViewById(R.id.ll_map);
        LinearLayout baidumapLayout = dialog.findViewById(R.id.baidumap_layout);
        LinearLayout autonavimapLayout = dialog.findViewById(R.id.autonavimap_layout);
        LinearLayout tencentmapLayout = dialog.findViewById(R.id.tencentmap_layout);

        TextView baidumap = dialog.findViewById(R.id.baidumap);
        ImageView baidumapImage = dialog.findViewById(R.id.baidumap_Logo);
        TextView autonavimap = dialog.findViewById(R.id.autonavimap);
        ImageView autonavimapImage = dialog.findViewById(R.id.autonavimap_logo);
        TextView tencentmap = dialog.findViewById(R.id.tencentmap);
        ImageView tencentmapImage = dialog.findViewById(R.id.tencentmap_logo);

        baidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For com.baidu.BaiduMap the start point is converted from GPS into the AMap SDK's
                // coordinates, while the destination is passed exactly as received.
                GeoPoint origin_BDPoint = CoordinateConverterUtil.convertGpsPoint(new GeoPoint(NumberUtil.parseDouble(origin_lat, 0.0), NumberUtil.parseDouble(origin_lon, 0.0)));

                Intent intent = null;
                try {
                    // Intent.getIntent parses an intent: URI whose fragment sets the bdapp scheme
                    // and the target package. The destination name is Uri-encoded so spaces or
                    // separators in the address cannot break the query.
                    intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:" + origin_BDPoint.getLatitude() + "," + origin_BDPoint.getLongitude() + "|name:我的位置" +
                            "&destination=latlng:" + endLat + "," + endLon + "|name:" + Uri.encode(endAddress) +
                            "&mode=driving" + //导航路线方式
                            "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent); //启动调用
                dialog.dismiss();
            }
        });

        // endLat and endLon are parsed before the dialog exists. An empty or non-numeric
        // destination throws NumberFormatException out of showMapChooser, and a null one throws
        // NullPointerException.
        GeoPoint geoPoint1=  CoordinateConverterUtil.convertGpsPointToGeo(new GeoPoint(Double.parseDouble(endLat),Double.parseDouble(endLon)));

        CoordinateConverter converter = new CoordinateConverter(context);
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // sourceLatLng待转换坐标
        converter.coord(new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon)));
        // The destination is read as Baidu coordinates and converted to AMap coordinates.
        // convertedLatLng is the destination for both the com.autonavi.minimap and com.tencent.map
        // launches.
        LatLng convertedLatLng = converter.convert();

        // The com.autonavi.minimap route starts from the application's last stored location, not
        // from origin_lat and origin_lon.
        Location location = BJTrafficApplication.getInstance().getLastLocation();
       double data[]= LngLonUtil.bd09_To_gps84(geoPoint1.getLatitude(),geoPoint1.getLongitude());
        Log.e("_____",endLat+"   "+endLon+"___"+data[0]+"    " +data[1]+"....");
        autonavimap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("androidamap://route?" +
                                "sourceApplication=" + "com.draronia.bjtraffic" +
                                "&slat=" + location.getLatitude() +
                                "&slon=" + location.getLongitude() +
                                "&dlat=" + convertedLatLng.latitude+//终点
                                "&dlon=" + convertedLatLng.longitude +
                                "&dname=" + Uri.encode(endAddress) +
                                "&dev=0" +
                                "&m=0" +
                                "&t=0"));
                // setPackage limits the VIEW intent to com.autonavi.minimap, so no other app that
                // handles the androidamap scheme receives it.
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent); //启动调用
                dialog.dismiss();
            }
        });

        tencentmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                try {
                    new StringBuilder().append(origin_lat).append("--").append(origin_lon).append("----").append(endLat)
                            .append("--").append(endLon);
                    // For com.tencent.map the start is the raw origin_lat/origin_lon and the
                    // destination is the converted point. startActivity sits inside the try, so a
                    // parse failure launches nothing but still dismisses the dialog.
                    intent = Intent.getIntent(
                            "qqmap://map/routeplan?type=drive" +
                                    "&from=" + "我的位置" +//起点
                                    "&fromcoord=" + origin_lat + "," + origin_lon +
                                    "&to=" + Uri.encode(endAddress) +
                                    "&tocoord=" + convertedLatLng.latitude + "," + convertedLatLng.longitude +
                                    "&coord_type=" + 2 +
                                    "&policy=" + 1);
                    context.startActivity(intent); //启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();

            }
        });

        llMap.setVisibility(View.VISIBLE);
        // This flag becomes true if any of the three packages is found. Each row shows that app's
        // own icon and label, or is hidden with GONE.
        boolean isOneMapInstalled = false;
        if (MapAppLauncher.isAppInstalled("com.baidu.BaiduMap")) {
            baidumapImage.setImageDrawable(getAppIcon(context, "com.baidu.BaiduMap"));
            baidumap.setText(getAppLabel(context, "com.baidu.BaiduMap"));
            baidumapLayout.setVisibility(View.VISIBLE);
            isOneMapInstalled = true;
        } else {
            baidumapLayout.setVisibility(View.GONE);
        }
        if (MapAppLauncher.isAppInstalled("com.autonavi.minimap")) {
            autonavimapImage.setImageDrawable(getAppIcon(context, "com.autonavi.minimap"));
            autonavimap.setText(getAppLabel(context, "com.autonavi.minimap"));
            autonavimapLayout.setVisibility(View.VISIBLE);
            isOneMapInstalled = true;
        } else {
            autonavimapLayout.setVisibility(View.GONE);
        }
        if (MapAppLauncher.isAppInstalled("com.tencent.map")) {
            tencentmapImage.setImageDrawable(getAppIcon(context, "com.tencent.map"));
            tencentmap.setText(getAppLabel(context, "com.tencent.map"));
            tencentmapLayout.setVisibility(View.VISIBLE);
            isOneMapInstalled = true;
        } else {
            tencentmapLayout.setVisibility(View.GONE);
        }
        if (isOneMapInstalled == true) {
            dialog.show();
            Window window = dialog.getWindow();
            /* 获取Window的LayoutParams */
            DisplayMetrics d = new DisplayMetrics();
            new StringBuilder().append("宽度").append(d);
            WindowManager.LayoutParams lp = window.getAttributes();

            window.setGravity(Gravity.CENTER);
            // The dialog is centred and as wide as the display minus 80 pixels, so a 1080-pixel
            // display gives 1000.
            lp.width = (window.getWindowManager().getDefaultDisplay().getWidth()) - 80;
            window.setAttributes(lp);

        } else {
            ToastUtil.showToast(context, "没有检测到地图应用，建议去应用市场下载");
        }
    }

}
