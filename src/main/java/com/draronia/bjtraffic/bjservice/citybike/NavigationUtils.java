/*
 * Offers walking directions to a destination through whichever supported external map apps are
 * installed. navigation builds a dialog with one row per map app and gives each row's text a click
 * handler that starts that app with a route intent. It then hides the rows whose package
 * isInstallByread does not find, and fills each visible row with the label and icon from
 * getThirdPartyLable and getThirdPartyIcon. The dialog opens only if at least one row stays
 * visible; otherwise, or when the start position is empty, a toast appears instead.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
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

import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.utils.UIUtils;

import java.net.URISyntaxException;

public class NavigationUtils {

	public static void navigation(final Context context, final String startLat, final String startLon, final String endLat,
			final String endLon, final String endName) {
		Log.d("CityBikeActivity", startLat + "--" + startLon + "--" + endLat + "--" + endLon
				+ "----" + endName);
			// An empty start latitude or longitude counts as no location fix, so the dialog is
			// skipped entirely.
			if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLon)) {
				boolean flag = false;
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.choice_map);
				dialog.setTitle("请选择地图");
				dialog.setCancelable(true);
				LinearLayoutCompat mLinearLayoutCompat = (LinearLayoutCompat)dialog.findViewById(R.id.choice_map);
				LinearLayout baiduLin = (LinearLayout)dialog.findViewById(R.id.baidu_lin);
				LinearLayout autonaviLin = (LinearLayout)dialog.findViewById(R.id.autonavi_lin);
				LinearLayout tencentLin= (LinearLayout)dialog.findViewById(R.id.tencent_lin);
				TextView mBaiduView = (TextView)dialog.findViewById(R.id.baidu);
				ImageView baiduIcon = (ImageView)dialog.findViewById(R.id.baidu_icon);
				TextView  mAutonaviView= (TextView)dialog.findViewById(R.id.autonavi);
				ImageView autonaIcon = (ImageView)dialog.findViewById(R.id.autonavi_icon);
				TextView mTencent = (TextView)dialog.findViewById(R.id.tencent);
				ImageView tencentIcon = (ImageView)dialog.findViewById(R.id.tencent_icon);
				mBaiduView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = null;
						// Only this handler passes the start point through convertToBaiduGeoPoint;
						// it sends the destination strings as given, while the other two handlers
						// use endGeoPoint.
						GeoPoint point = new GeoPoint(Utils.parseDouble(startLat, 0.0),
								Utils.parseDouble(startLon, 0.0));
						point = com.draronia.bjtraffic.utils.Utils.convertToBaiduGeoPoint(point);
						try {
							// Intent.getIntent parses the intent: URI, whose trailing
							// #Intent;...;end section sets the scheme and the target package.
							intent = Intent.getIntent(
									"intent://map/direction?"
											+ "origin="
											+"latlng:"+ point.getLatitude()
											+"," +point.getLongitude()
											+"|name:我的位置"
											+ "&destination="
											+"latlng:"+ endLat + "," + endLon
											+"|name:"+endName
											+ "&mode=walking"
											+ "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						    
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						context.startActivity(intent);
						dialog.dismiss();
					}
				});
				
				// Computed once while the dialog is built and shared by the two handlers below.
				// endLat and endLon must parse as doubles here, or Double.parseDouble throws
				// before any row is shown.
				final GeoPoint endGeoPoint = com.draronia.bjtraffic.utils.Utils.convertFromBaiduGeoPoint(
						new GeoPoint(Double.parseDouble(endLat), Double.parseDouble(endLon)));
				mAutonaviView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("androidamap://route?sourceApplication=com.draronia.bjtraffic"
										+ "&slat="
										+ startLat
										+ "&slon="
										+ startLon
										+ "&dlat="
										+ endGeoPoint.getLatitude()
										+ "&dlon="
										+ endGeoPoint.getLongitude()
										+ "&dname="
										+ endName
										+ "&dev=0&m=0&t=4"));
						
						// Setting the package sends the view intent only to that map app rather
						// than to any handler of the scheme.
						intent.setPackage("com.autonavi.minimap");
						context.startActivity(intent);
						dialog.dismiss();
					}
				});

				mTencent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d("CityBikeListFragment", "调用腾讯地图");
						try {
							Log.d("CityBikeListFragment", startLat + "--" + startLon
									+ "----" + endLat + "--" + endLon);
							// Builds a walking route request that takes the start from the raw
							// strings and the destination from endGeoPoint.
							Intent intent = Intent
									.getIntent("qqmap://map/routeplan?type=walk&from=我的位置&fromcoord="
											+ startLat
											+ ","
											+ startLon
											+ "&to="
											+ endName
											+ "&tocoord="
											+ endGeoPoint.getLatitude()
											+ ","
											+ endGeoPoint.getLongitude()
											+ "&coord_type=2&policy=1");
							context.startActivity(intent);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});

				Log.d("CityBikeListFragment", "点击去哪里");
				
				mLinearLayoutCompat.setVisibility(android.view.View.VISIBLE);
				// Each row is shown only when its package is installed. flag records whether
				// at least one row is visible.
				if(isInstallByread(context, "com.baidu.BaiduMap")){
					baiduIcon.setImageDrawable(getThirdPartyIcon(context, "com.baidu.BaiduMap"));
					mBaiduView.setText(getThirdPartyLable(context, "com.baidu.BaiduMap"));
					flag = true;
					baiduLin.setVisibility(android.view.View.VISIBLE);
				}else
					baiduLin.setVisibility(android.view.View.GONE);
				if(isInstallByread(context, "com.autonavi.minimap")){
					flag = true;
					autonaIcon.setImageDrawable(getThirdPartyIcon(context, "com.autonavi.minimap"));
					mAutonaviView.setText(getThirdPartyLable(context, "com.autonavi.minimap"));
					autonaviLin.setVisibility(android.view.View.VISIBLE);

				}else
					autonaviLin.setVisibility(android.view.View.GONE);
				if(isInstallByread(context, "com.tencent.map")){
					flag = true;
					tencentIcon.setImageDrawable(getThirdPartyIcon(context, "com.tencent.map"));
					mTencent.setText(getThirdPartyLable(context, "com.tencent.map"));
					tencentLin.setVisibility(android.view.View.VISIBLE);					
				}else
					
				tencentLin.setVisibility(android.view.View.GONE);
				
				// For example, with only the second app installed, only its row is visible, flag
				// is true, and the dialog opens with one choice.
				if(flag){
					dialog.show();

						Window dialogWindow = dialog.getWindow();
						DisplayMetrics dm = new DisplayMetrics();  
						Log.d("NavigationUtils", "宽度"+dm);
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				        dialogWindow.setGravity(Gravity.CENTER);  
				        // The width is changed after show(), to 80 pixels less than the display
				        // width, for example 1000 on a 1080-pixel display; the window is centred.
				        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - 80;
				        dialogWindow.setAttributes(lp);
				}else
					UIUtils.showShortToastInCenter(context, "没有检测到地图应用，建议去应用市场下载");
				
				}
				else
			UIUtils.showShortToastInCenter(context, "定位失败");
		}

	// asks the package manager to detect installation
	public static boolean isInstallByread(Context context, String packageName) {  
	    // Treats success as installed and NameNotFoundException as not installed; flags 0 asks for
	    // basic package info only.
	    try {
	        context.getPackageManager().getPackageInfo(packageName, 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}

	/**
	 * Loads the app's display label from its ApplicationInfo; navigation calls it only after
	 * isInstallByread returned true for the same package.
	 */
	public static String getThirdPartyLable(Context mContext, String packname){
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packname,0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.loadLabel(pm).toString();
    }
	/**
	 * Does the same lookup as getThirdPartyLable but loads the app icon; it is also called only
	 * for packages already found installed.
	 */
	public static Drawable getThirdPartyIcon(Context mContext,String packname){
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packname,0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Drawable icon = info.loadIcon(pm);
        return icon;
    }
}
