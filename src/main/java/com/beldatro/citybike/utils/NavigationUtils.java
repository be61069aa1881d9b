/*
 * Builds and shows a dialog that hands a walking or transit route to one of three installed map
 * apps, given start and end coordinates as strings. navigation rejects an empty start position
 * with a toast. Otherwise it attaches a click listener to each app's row and converts the
 * destination into the coordinate forms the URIs need. It then uses isInstallByread to hide the
 * rows of packages that are not installed. getThirdPartyIcon and getThirdPartyLable fill each
 * visible row from the package manager, and the dialog appears only if at least one of the three
 * packages is installed.
 */
package com.beldatro.citybike.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.beldatro.citybike.R;
import com.beldatro.citybike.map.GeoPoint;

import java.net.URISyntaxException;

public class NavigationUtils {
    /**
       * 获取第三方app的图标
     */
    public static Drawable getThirdPartyIcon(Context context, String packageName) {
        // Looks up the package's metadata with no extra flags and loads its launcher icon;
        // navigation calls this only after isInstallByread has reported the package as present.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationInfo.loadIcon(packageManager);
    }

    /**
     *获得第三方app的名字
     */
    public static String getThirdPartyLable(Context context, String packageName) {
        // Same lookup as getThirdPartyIcon, returning the app's user-visible label converted to a
        // plain String for the row text.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationInfo.loadLabel(packageManager).toString();
    }

    // 检查对应的应用是否安装
    public static boolean isInstallByread(Context context, String packageName) {
        // Asks the package manager; the manifest names the map apps under <queries>.
        try {
            // Only whether this lookup throws matters; the returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    //定位导航
    public  static  void  navigation(final Context context, final String startLat, final String startLon, final String endLat, final String endLon, final String  endName){
        // Only the start position is checked for emptiness; when it is missing a toast is shown
        // and no dialog is built.
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLon)) {
            UIUtils.showShortToastInCenter(context, "定位失败");
        } else {
           final Dialog  dialog = new Dialog(context);
            dialog.setContentView(R.layout.choice_map);
            dialog.setTitle("请选择地图");
            dialog.setCancelable(true);
            // Every view comes from the choice_map layout, where each app has a row layout, a
            // clickable text and an icon.
            LinearLayoutCompat choiceMapLayout = (LinearLayoutCompat) dialog.findViewById(R.id.choice_map);
            LinearLayout baiduLayout = (LinearLayout) dialog.findViewById(R.id.baidu_lin);

            LinearLayout autonaviLayout = (LinearLayout) dialog.findViewById(R.id.autonavi_lin);

            LinearLayout tencentLayout = (LinearLayout) dialog.findViewById(R.id.tencent_lin);

            TextView baiduText = (TextView) dialog.findViewById(R.id.baidu);
            ImageView baiduIcon = (ImageView) dialog.findViewById(R.id.baidu_icon);

            TextView autonaviText = (TextView) dialog.findViewById(R.id.autonavi);
            ImageView autonaviIcon = (ImageView) dialog.findViewById(R.id.autonavi_icon);

            TextView tencentText = (TextView) dialog.findViewById(R.id.tencent);
            ImageView tencentIcon = (ImageView) dialog.findViewById(R.id.tencent_icon);
            //定位百度地图
            baiduText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The start point is converted through MapUtils before going into the URI,
                    // with unparsable strings falling back to 0.0. The destination goes in
                    // unchanged, which matches the converter below treating endLat/endLon as Baidu
                    // coordinates.
                    GeoPoint BAIUDpoint = MapUtils.convertToBaiduGeoPoint(new GeoPoint(Utils.parseDouble(startLat,0.0),Utils.parseDouble(startLon,0.0)));

                    Intent intent = null;
                    try {
                        // Intent.getIntent parses the intent: URI, and its trailing
                        // #Intent;scheme=...;package=...;end section sets the scheme and the
                        // target package, so the route opens only in com.baidu.BaiduMap.
                        intent = Intent.getIntent("intent://map/direction?" +
                                "origin=latlng:"+BAIUDpoint.getLatitude()+","+BAIUDpoint.getLongitude()+"|name:我的位置" +
                                "&destination=latlng:"+endLat+","+endLon+"|name:" +endName +
                                "&mode=walking&referer=Autohome|GasStation#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                    dialog.dismiss();

                }
            });

            // Computed once while the dialog is set up rather than on each click, and used only by
            // the bd09_To_gps84 call below.
            final GeoPoint  BAIUDpoint1 = MapUtils.convertToBaiduGeoPoint1(new GeoPoint(Double.parseDouble(endLat),Double.parseDouble(endLon)));

            // The AMap converter reads the destination as Baidu coordinates and converts it to
            // AMap's coordinate system. The resulting latLng is final so that the AMap and Tencent
            // listeners can capture it when they run later.
            CoordinateConverter converter  = new CoordinateConverter(context);

// CoordType.BAIDU 待转换坐标类型

            converter.from(CoordinateConverter.CoordType.BAIDU);

// sourceLatLng待转换坐标点 LatLng类型

            converter.coord(new LatLng(Double.parseDouble(endLat),Double.parseDouble(endLon)));

// 执行转换操作

            final LatLng latLng =  converter.convert();

            // The result of this conversion is used only in the log line that follows.
            double []  convertBACK =    LngLonUtil.bd09_To_gps84(BAIUDpoint1.getLatitude(),BAIUDpoint1.getLongitude());
            Log.e("_____",endLat+"   "+endLon+"___"+convertBACK[0]+"    "+convertBACK[1]+"....");

            autonaviText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //dev   是否偏移（0:lat 和 lon 是已经加密后的,不需要国测加密；1:需要国测加密）   int
                    //t   t = 0（驾车）= 1（公交）= 2（地铁）= 3（火车）= 4（公交+步行）       String
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="+ "com.draronia.bjtraffic"
                            + "&slat=" + startLat + "&slon=" +
                            startLon + "&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=" + endName + "&dev=" +
                            0 + "&m=" + 0 + "&t=" + 4));
                    // Pinning the package stops other handlers of the androidamap scheme from
                    // taking the intent. The URI carries the raw start strings and the converted
                    // destination latLng.
                    intent.setPackage("com.autonavi.minimap");
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });

            tencentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The start is passed as the raw strings and the destination as the
                        // converted latLng; endName is concatenated into the query as given.
                        Intent intent = Intent.getIntent("qqmap://map/routeplan?type=walk&from="+"我的位置"+"&fromcoord="+ startLat + "," + startLon +
                                "&to="+endName+"&tocoord="+ latLng.latitude + "," + latLng.longitude+"&coord_type=2&policy=1");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {

                        e.printStackTrace();
                    }
                    // Unlike in the other two listeners, dismiss sits outside the try, so the
                    // dialog closes even when the URI fails to parse.
                    dialog.dismiss();
                }
            });
            choiceMapLayout.setVisibility(View.VISIBLE);
            // 绑定已安装的app 的 信息
            boolean baidu_installed = false;
            // These flags record which rows stayed visible, and they decide below whether the
            // dialog is shown at all.
            boolean gaode_installed = false;
            boolean tencent_installed = false;
            // Each row is filled with the installed app's own icon and label, or set to GONE so
            // that it takes no space in the layout.
            if (isInstallByread(context, "com.baidu.BaiduMap")) {
                baiduIcon.setImageDrawable(getThirdPartyIcon(context, "com.baidu.BaiduMap"));
                baiduText.setText(getThirdPartyLable(context, "com.baidu.BaiduMap"));
                baiduLayout.setVisibility(View.VISIBLE);
                baidu_installed = true;
            } else {
                baiduLayout.setVisibility(View.GONE);
            }

            if (isInstallByread(context, "com.autonavi.minimap")) {
                autonaviIcon.setImageDrawable(getThirdPartyIcon(context, "com.autonavi.minimap"));
                autonaviText.setText(getThirdPartyLable(context, "com.autonavi.minimap"));
                autonaviLayout.setVisibility(View.VISIBLE);
                gaode_installed = true;
            } else {
                autonaviLayout.setVisibility(View.GONE);
            }

            if (isInstallByread(context, "com.tencent.map")) {
                tencentIcon.setImageDrawable(getThirdPartyIcon(context, "com.tencent.map"));
                tencentText.setText(getThirdPartyLable(context, "com.tencent.map"));
                tencentLayout.setVisibility(View.VISIBLE);
                tencent_installed = true;
            } else {
                tencentLayout.setVisibility(View.GONE);
            }


            /* 弹出Dialog */
            if (baidu_installed || gaode_installed || tencent_installed) {
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                DisplayMetrics d = new DisplayMetrics();
                "宽度".concat(d.toString());
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                // The width is the default display's width minus 80 pixels, e.g. 1080 becomes
                // 1000, which leaves 40 pixels on each side of the centred dialog.
                lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - 80;
                dialogWindow.setAttributes(lp);
            } else {
                // Reached when none of the three packages is installed; the dialog has been built
                // but is never shown.
                UIUtils.showShortToastInCenter(context, "没有检测到地图应用，建议去应用市场下载");
            }
        }


            }

}
