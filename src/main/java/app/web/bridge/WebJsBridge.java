/*
 * Exposes @JavascriptInterface methods so pages in a WebView can drive native navigation,
 * preference reads and writes, location lookups, login and payment on the host Activity. Every
 * method works through the single activity field. Several, including outLogin, gotoMapSeach and
 * the beltabex payment calls, cast it to BELTABEXWebActivity and delegate to it. Credentials are
 * written and read under "TONEN" and "PHONENUMBER" through SpUtils, while beltabexGetUserID and
 * beltabexGetPhoneNumber read "token" and "phoneNumber" from PreferenceStore. The one-argument
 * gotoWebView rewrites its URL with fixUrl and forwards to the two-argument form, which routes a
 * parking scheme URL to native screens and opens everything else in WebViewActivity.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.map.GeoPoint;
import com.draronia.bjtraffic.view.activity.WebViewActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.login.LoginActivity;
import com.ralralia.parking.moudle.navigation.activity.LocationListActivity;
import com.ralralia.parking.moudle.navigation.activity.NavigationActivity;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.beltabex.activity.BELTABEXWebActivity;
import com.beltabex.bean.AddCarBean;
import com.beltabex.bean.BerthBean;
import com.beltabex.bean.PayAliBean;
import com.beltabex.bean.PayAliZhiMaBean;
import com.beltabex.bean.PayWeiXinBean;
import com.beltabex.util.GsonUtil;
import com.beldatro.citybike.ui.activity.CityBikeActivity;
import com.beldatro.nextbus.ui.activity.NextBusMainActivity;
import com.beldatro.walking.ui.activity.WalkingMainActivity;

import org.greenrobot.eventbus.EventBus;

import location.LocationService;
import app.traffic.util.AppUtils;
import app.traffic.util.MapNavigationHelper;
import app.traffic.util.PreferenceStore;
import app.traffic.util.UiUtils;

/**
 * js 提供的桥
 */

public class WebJsBridge {
    /**
     * Serves as the context for all preference access and as the host whose startActivity and
     * finish carry out navigation; methods that cast it require the host to be a
     * BELTABEXWebActivity.
     */
    public Activity activity;
    /**
     * Keeps the dialog built by gotoMap referenced after it is shown; each gotoMap call replaces
     * it.
     */
    public SelectDialog selectDialog;

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }


    @JavascriptInterface
    public void cleanToken() {
        LogUtil.e("BJTrafficService", "清除数据");
        // Writing empty strings under the same keys getToken and getPhone read makes both return
        // "" afterwards.
        SpUtils.setParam(activity, "TONEN", "");
        SpUtils.setParam(activity, "PHONENUMBER", "");
    }

    @JavascriptInterface
    public void gotoLogin() {
        // The FINASH_ACTIVITY event is posted before this screen finishes, so its subscribers
        // receive it while this activity is still open.
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));
        activity.finish();

    }

    @JavascriptInterface
    public void gotoWebView(String url) {
        logDebug("gotoWebView");
        if (activity != null) {
            Bundle bundle = new Bundle();
            // Transfer-page URLs get the start location appended by fixUrl; the transfer title
            // passed next also makes the two-argument overload hide the action bar.
            String newUrl = fixUrl(url);
            gotoWebView(newUrl, "综合换乘");
        }
        logDebug("gotoTravel:" + url);
    }

    @JavascriptInterface
    public void gotoCityBike() {
        System.out.println("gotoCityBike");
        // Opens the city bike screen with no extras; gotoRealBus does the same for the bus screen.
        AppUtils.startActivity(activity, CityBikeActivity.class);
    }

    @JavascriptInterface
    public void gotoWalk(boolean checkRealTime) {
        // true opens the walking screen with no extras, while false first resolves the current
        // position and passes it as coordinates.
        if (checkRealTime) {
            AppUtils.startActivity(activity, WalkingMainActivity.class);
        } else {
            LocationService loc = BJTrafficApplication.getLocationManager();
            // The position used is whatever getLastLocation returns right after the request; null
            // shows a failure toast instead of opening the screen.
            loc.requestLocation(null);
            Location location = loc.getLastLocation();
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // The raw GPS point is converted by AppUtils.convertGpsPoint before
                // openWalkingPage formats it.
                GeoPoint sp = AppUtils.convertGpsPoint(new GeoPoint(lat, lng));
                openWalkingPage(sp);
            } else {
                UiUtils.showToastText(this.activity, "定位失败");
            }
        }

    }

    @JavascriptInterface
    public void gotoRealBus() {
        System.out.println("gotoRealBus");
        AppUtils.startActivity(activity, NextBusMainActivity.class);
    }

    @JavascriptInterface
    public String getLocation() {
        // Returns the stored "LOCATION" string, or a single apostrophe when nothing is stored.
        return (String) SpUtils.getParam(activity, "LOCATION", "'");
    }

    /**
     * 获取手机号
     */
    @JavascriptInterface
    public String getPhone() {
        LogUtil.e("BJTrafficService", "获取手机号");
        return (String) SpUtils.getParam(activity, "PHONENUMBER", "");
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String getToken() {
        LogUtil.e("BJTrafficService", "获取token");
        return (String) SpUtils.getParam(activity, "TONEN", "");
    }

    /**
     * 读取存储的参数
     */
    @JavascriptInterface
    public String getSp(String key) {
        // Returns any preference by key with "" as the default; the cast requires the stored value
        // to be a String.
        return (String) SpUtils.getParam(activity, key, "");
    }

    /**
     * 传递参数
     */
    @JavascriptInterface
    public void gotoMap(final String Json) {
        // Empty JSON and JSON that yields a null PositionList both end in the same toast, and no
        // dialog is shown.
        if (TextUtils.isEmpty(Json)) {
            Toast.makeText(activity, "附近没有有效的车位信息", Toast.LENGTH_LONG).show();
            return;
        }
        final PositionList positionList = JsonUtil.json2Bean(Json, PositionList.class);
        if (positionList == null) {
            Toast.makeText(activity, "附近没有有效的车位信息", Toast.LENGTH_LONG).show();
            return;
        }
        SelectDialog.Builder builder = new SelectDialog.Builder(activity);
        // The dialog reports the chosen row index from Constant.titles_map: 0 opens the first map
        // choice and 1 the second, both with the parsed positions, while other indexes and errors
        // do nothing.
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer bean) {
                if (bean == 0) {
                    GoToMap.goToBeanBaiduMap(positionList, activity);
                } else if (bean == 1) {
                    GoToMap.goToBeanGaodeMap(positionList, activity);
                }
            }

            @Override
            public void onError(Exception exception) {

            }
        });
        selectDialog = builder.create();
        selectDialog.show();
    }

    /**
     * 跳转到登陆界面
     */
    @JavascriptInterface
    public void outLogin() {
        LogUtil.e("BJTrafficService", "跳转到登录界面");
        // Unlike cleanToken, logout also posts FINASH_ACTIVITY and opens LoginActivity before
        // finishing this screen.
        SpUtils.setParam(activity, "TONEN", "");
        SpUtils.setParam(activity, "PHONENUMBER", "");
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));
        Intent intent = new Intent(activity, LoginActivity.class);
        ((BELTABEXWebActivity) activity).startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转到搜索页面
     */

    @JavascriptInterface
    public void gotoMapSeach() {
        LogUtil.e("BJTrafficService", "跳转到搜索");
        // Both this launch and the find-car launch below go through the BELTABEXWebActivity cast.
        Intent intent = new Intent(activity, LocationListActivity.class);
        ((BELTABEXWebActivity) activity).startActivity(intent);
    }

    /**
     * 跳转到地图界面
     */
    @JavascriptInterface
    public void beltabexFindCar() {
        LogUtil.e("BJTrafficService", "跳转到地图界面");
        Intent intent = new Intent(activity, NavigationActivity.class);
        ((BELTABEXWebActivity) activity).startActivity(intent);
    }

    /**
     * 跳转到首页
     */
    @JavascriptInterface
    public void gotoHome() {
        Intent intent = new Intent(activity, ParkHomeActivity.class);
        // CLEAR_TOP brings an existing ParkHomeActivity in the task forward by closing the
        // activities above it, and this screen then finishes too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @JavascriptInterface
    public void gotoParkLogin(String word) {
        // Only the exact words "LOGIN" and "HOME" navigate; any other word does nothing, and a
        // null word throws on equals.
        if (word.equals("LOGIN"))
            AppUtils.startActivityWithBundle(activity, LoginActivity.class, null);
        else if (word.equals("HOME"))
            AppUtils.startActivityWithBundle(activity, ParkHomeActivity.class, null);

    }


    @JavascriptInterface
    public void gotoOrder() {
        // gotoOrder and gotoTemporary share this flow and differ only in the event posted after
        // the home screen is started.
        Intent intent = new Intent(activity, ParkHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.GO_ORDER, null));
        activity.finish();
    }

    /**
     * 临时停车
     */
    @JavascriptInterface
    public void gotoTemporary() {
        Intent intent = new Intent(activity, ParkHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.GO_TEMPORARY, null));
        activity.finish();
    }


    /**
     * 加油站
     */
    @JavascriptInterface
    public void gotoGasStation(String url) {
        logDebug("gotoGasStation");
        LocationService loc = BJTrafficApplication.getLocationManager();
        Location location = loc.getLastLocation();
        // Nothing happens unless AppUtils.isValidLocation accepts the last fix, which goes through
        // AppUtils.offsetLocation before its coordinates are read.
        if (AppUtils.isValidLocation(location)) {
            AppUtils.offsetLocation(location);
            double lng = location.getLongitude();
            double lat = location.getLatitude();
            StringBuffer append = new StringBuffer(url);
            // The query puts longitude first: a url U with longitude 116.4 and latitude 39.9
            // becomes U?lnglat=116.4,39.9.
            String url_position = append.append("?lnglat=" + lng + "," + lat).toString();

            gotoWebView(url_position, "加油站");
        }

    }

    /**
     * 开始导航
     */
    @JavascriptInterface
    public void gotoNavigation(String desLatlng, String startlatlng, String origin_name) {
        System.out.println(desLatlng + startlatlng + origin_name);
        logDebug("gotoNavigation");
        // Both coordinate strings are parsed as "lng,lat", so desLatlng "116.4,39.9" gives desLng
        // "116.4" and desLat "39.9"; a string without a comma throws
        // ArrayIndexOutOfBoundsException.
        String desLat = desLatlng.split(",")[1];
        String desLng = desLatlng.split(",")[0];
        String endLng = startlatlng.split(",")[0];
        String endLat = startlatlng.split(",")[1];


        // The end values passed here come from startlatlng, and origin_name goes through
        // unchanged.
        MapNavigationHelper.showNavigationDialog(activity, desLat, desLng, endLat, endLng, origin_name);
    }

    public final void openWalkingPage(GeoPoint sp) {
        // coords is "lat,lng", the reverse of the order gotoNavigation parses, so latitude 39.9
        // and longitude 116.4 give "39.9,116.4".
        String coords = sp.getLatitude() + "," + sp.getLongitude();
        Bundle bundle = new Bundle();
        bundle.putString("coords", coords);
        AppUtils.startActivityWithBundle(activity, WalkingMainActivity.class, bundle);
    }

    public final String fixUrl(String url) {
        // Only URLs containing "bus/transfer/index" are changed, and all others come back as
        // given; a null url throws on contains.
        if (url.contains("bus/transfer/index")) {
            url = AppUtils.appendStartLocation(url);
        }
        return url;
    }


    @JavascriptInterface
    public void gotoWebView(String url, String title) {
        if (activity != null) {
            // This scheme URL is never loaded as a page: it opens parking login when no "TONEN"
            // token is stored, and the parking home otherwise.
            if ("exampleapp://beltabexParking".equals(url)) {
                String token = (String) SpUtils.getParam(activity, "TONEN", "");
                if (TextUtils.isEmpty(token)) {
                    gotoParkLogin("LOGIN");
                } else {
                    gotoParkLogin("HOME");
                }

            } else {
                Bundle bundle = new Bundle();
                // Gas-station and transfer pages hide the action bar; title must be non-null
                // because equals is called on it.
                if (title.equals("加油站") || title.equals("综合换乘"))
                    bundle.putBoolean("HideActionBar", true);

                // Only this exact http address is rewritten to https, and other http URLs pass
                // unchanged.
                if ("http://www.bmac.com.cn".equals(url))
                    url = "https://www.bmac.com.cn";

                // Pages with this title get route coordinates appended by
                // AppUtils.appendRouteCoords before the URL is stored.
                if (title.equals("道路客运")) {
                    url = AppUtils.appendRouteCoords(url);
                }

                // The final URL and title are carried to WebViewActivity in the bundle under
                // "web_url" and "title".
                bundle.putString("web_url", url);

                bundle.putString("title", title);
                AppUtils.startActivityWithBundle(activity, WebViewActivity.class, bundle);
            }

        }
        logDebug("gotoTravel:" + url);
    }

    public final void logDebug(String message) {
        // Debug logging is intentionally a no-op.
    }


    /******************* WebView  START  *****************************/
    /**
     * 退出登录
     */
    @JavascriptInterface
    public void beltabexUserLogout(String jsonString) {
        // jsonString is ignored, and the host's userLogout handles logout entirely.
        logJs("退出登录");
        ((BELTABEXWebActivity) activity).userLogout();
    }


    @JavascriptInterface
    public void finashH5() {
        // Closes the host directly, with no event posted first, unlike gotoLogin.
        activity.finish();
    }
    /**
     * 通过appid 打开微信小程序
     */
    @JavascriptInterface
    public void beltabexWXMiniProgram(String jsonString) {
        logJs("拉起微信小程序 jsonString = " + jsonString);
        // All three fields are read by name from the same JSON object and passed to
        // launchWXMiniPro without any check.
        String appId = GsonUtil.jsonGetString(jsonString, "appId");
        String miniProId = GsonUtil.jsonGetString(jsonString, "miniProId");
        String path = GsonUtil.jsonGetString(jsonString, "path");

        ((BELTABEXWebActivity) activity).launchWXMiniPro(appId, miniProId, path);
    }

    /**
     * 调用系统浏览器打开链接地址
     */
    @JavascriptInterface
    public void uicpsopenurl(String urladdress) {
        logJs("调用系统浏览器打开链接 " + "urladdress = " + urladdress);
        ((BELTABEXWebActivity) activity).openUrl(urladdress);
    }

    /**
     * 选择系统照片
     */
    @JavascriptInterface
    public void beltabexChoosePic() {
        logJs("选择系统照片");
        ((BELTABEXWebActivity) activity).chosePic();
    }

    /**
     * 存储token
     */
    @JavascriptInterface
    public void beltabexSetUserID(String token, String phoneNumber) {
        // The log line includes the phone number but only names the token, so the token value is
        // never written to the log.
        logJs("保存" + " token" + "\nphoneNumber = " + phoneNumber);
        ((BELTABEXWebActivity) activity).saveUserInfo(token, phoneNumber);
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String beltabexGetUserID() {
        // Reads "token" from PreferenceStore, not the "TONEN" SpUtils key that getToken reads, so
        // the two getters use separate stores and keys.
        String token = PreferenceStore.getInstance(activity).getString2("token");
        logJs("获取token");
        return token;
    }

    /**
     * 获取用户手机号码
     */
    @JavascriptInterface
    public String beltabexGetPhoneNumber() {
        logJs("获取用户手机号");
        // Likewise reads "phoneNumber" from PreferenceStore rather than "PHONENUMBER" through
        // SpUtils.
        return PreferenceStore.getInstance(activity).getString2("phoneNumber");
    }

    @JavascriptInterface
    public void beltabexNaviCar(String jsonString) {
        // The JSON is parsed into a BerthBean here, while gotoFindParkingSpace below receives the
        // raw string.
        logJs("去找车 jsonString = " + jsonString);
        ((BELTABEXWebActivity) activity).gotoFindCarActivity(GsonUtil.jsonToClass(jsonString, BerthBean.class));
    }

    /**
     * 通过 传递的经纬度 去 找车位
     */
    @JavascriptInterface
    public void beltabexFindCar(String jsonString) {
        // Overloads the no-argument beltabexFindCar, which opens NavigationActivity itself,
        // whereas this version leaves navigation to the host.
        logJs("去找车位 -- 跳转至地图页 jsonString = " + jsonString);
        ((BELTABEXWebActivity) activity).gotoFindParkingSpace(jsonString);
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String beltabexGetregistrationID() {
        // Returns the registration ID that JPushInterface reports for this context.
        String registrationID = JPushInterface.getRegistrationID(activity);
        logJs("获取极光Token = " + registrationID);
        return registrationID;
    }

    /** beltabex */
    @JavascriptInterface
    public void beltabexPayAliFromApp(String jsonString) {
        logJs("获取支付宝支付参数 jsonString = " + jsonString);
        // A null or empty jsonString skips payment; otherwise the JSON is parsed into this
        // method's bean type and passed to the matching host payment method, as in the two methods
        // below.
        if (!TextUtils.isEmpty(jsonString))
            ((BELTABEXWebActivity) activity).aliPay(GsonUtil.jsonToClass(jsonString, PayAliBean.class));
    }

    @JavascriptInterface
    public void beltabexPayWeixinFromApp(String jsonString) {
        logJs("获取微信支付参数 jsonString = " + jsonString);
        if (!TextUtils.isEmpty(jsonString))
            ((BELTABEXWebActivity) activity).wxPay(GsonUtil.jsonToClass(jsonString, PayWeiXinBean.class));
    }

    @JavascriptInterface
    public void beltabexPayAliZhiMaFromApp(String jsonString) {
        logJs("获取支付宝芝麻支付参数 jsonString = " + jsonString);
        if (!TextUtils.isEmpty(jsonString))
            ((BELTABEXWebActivity) activity).aliZhiMaPay(GsonUtil.jsonToClass(jsonString, PayAliZhiMaBean.class));
    }

    /**
     * 添加车辆
     *
     * @param jsonString json string
     */
    @JavascriptInterface
    public void beltabexAddUserCarByUserID(String jsonString) {
        // There is no empty check here; if jsonToClass yields null, that null still reaches
        // gotoAddCarActivity and the log line then throws NullPointerException.
        AddCarBean bean = GsonUtil.jsonToClass(jsonString, AddCarBean.class);
        ((BELTABEXWebActivity) activity).gotoAddCarActivity(bean);
        logJs("添加车辆 bean = " + bean.toString());
    }

    public final void logJs(String str) {
        // Logs at info level under the JavascriptInterface tag, so unlike logDebug this produces
        // output.
        LogUtil.i("JavascriptInterface", str);
    }

    /******************* WebView  END  *****************************/
}
