/*
 * Shows a web page in a WebView, taking its title and address from the launching intent's "title"
 * and "web_url" extras, and links that page to native dialogs, dialing, file picking and location.
 * initData reads the extras and sets up the toolbar. initViews configures the WebView, loads
 * whatever pageUrl holds at that moment and installs the two inner clients plus a JavaScript
 * bridge. The WebViewClient overlays an error view on main-frame failures, rewrites one request
 * with user parameters and routes special URLs; the chrome client turns JS dialogs into
 * AlertDialogs, drives the progress bar and starts file picking. fileChooserCallback is shared
 * between the chrome client, the picker callback, onActivityResult and onResume, and location
 * fixes rewrite coordinates in pageUrl before reloading it.
 */
package com.draronia.bjtraffic.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.base.BaseView;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.ralralia.parking.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import network.DeviceInfo2;

import app.utils.ImagePicker;
import app.utils.InputValidator;
import app.utils.PermissionHelper;
import app.traffic.util.UiUtils;

import location.LocationHelper;

import model.WebViewModel;

import app.web.bridge.WebJsBridge;

/**
 * Extends BaseView with WebViewModel as the presenter type (built in createPresenter); the second
 * type argument is Object.
 */
public class LargeWebViewActivity extends BaseView<WebViewModel,Object> {

    /**
     * Bound by ButterKnife in initViews, so this is null until bind has run.
     */
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.page_progress_bar)
    public ProgressBar progressBar;
    /**
     * Starts as an empty string; initData replaces it with the "web_url" extra when extras exist,
     * and locationListener may later rewrite the coordinate text inside it.
     */
    public String pageUrl = "";
    /**
     * Null when the intent has no extras; the exact title decides the action button, whether
     * location permission is requested and which permission texts are shown.
     */
    public String pageTitle;
    /**
     * Set by locationListener when a coordinate was replaced, and reset right after the resulting
     * reload.
     */
    public boolean urlChanged = false;
    public Bundle intentExtras;

    public LargeWebViewActivity() {

    }

    /**
     * 获取用户的 经纬度 用于加到url中的参数
     */
    public LocationHelper locationHelper;
    /**
     * Created lazily in initViews and released in onDestroy, which stops assistant location before
     * destroying the client.
     */
    public AMapLocationClient locationClient;
    /**
     * The WebView's pending file-chooser reply; each path that answers it calls onReceiveValue
     * once and then sets it to null, so an answer is not delivered twice.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public ImagePicker imageChooser;
    @BindView(R.id.snack_bar_box)
    public CoordinatorLayout snackBarBox;
    /**
     * Error overlay inflated once by showErrorView and reused; it is detached on tap or before
     * being re-added.
     */
    public View loadingView;

    @Override
    public void initViews() {
        // Must run first, otherwise webView and progressBar below are still null.
        ButterKnife.bind(this);

        // Any failure to create or start the AMap client is only printed, so the page still gets
        // configured and loaded.
        try {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
            }
            // Attaches the client's assistant location to this WebView instance.
            locationClient.startAssistantLocation(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 配置WebView逻辑
         */
        configureWebSettings(progressBar);

        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new LargeWebViewClient());
        webView.setWebChromeClient(new LargeWebChromeClient());
        // "BJTrafficService" is the global name under which page JavaScript reaches the
        // WebJsBridge methods.
        webView.addJavascriptInterface(new WebJsBridge(this), "BJTrafficService");

    }

    /**
     * The view argument is ignored; this only finishes the activity.
     */
    private void closeActivity(View view) {
        finish();
    }

    /**
     * ACTION_DIAL opens the dialer with the fixed hotline number filled in, without placing the
     * call.
     */
    private void callHotline(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12328"));
        startActivity(intent);
    }

    /**
     * Runs one second after each location fix, so the back key cannot return to entries from
     * before the coordinate reload.
     */
    private void clearHistory() {
        webView.clearHistory();


    }

    @Override
    public void initData() {
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            pageTitle = intentExtras.getString("title");
            // Receives null when the extras lack a "title".
            setTitleText(pageTitle);
            pageUrl = intentExtras.getString("web_url");
        }
        //显示返回按钮
        backButton.setVisibility(View.VISIBLE);

        // getBoolean yields false when the key is missing, so the action bar stays visible by
        // default.
        if (intentExtras != null && intentExtras.getBoolean("HideActionBar")) {
            getSupportActionBar().hide();
        }

        //测试是否存在特殊页面
        if (isSpecialPage(pageTitle)) {
            //显示点击icon进行返回
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.back1);
            actionButton.setOnClickListener(e -> {
                closeActivity(e);
            });
        }

        //测试是否存在热线icon
        if (isHotlinePage(pageTitle)) {
            //显示热线icon
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.hotline_icon_bright);
            actionButton.setOnClickListener(e -> {
                callHotline(e);
            });
        }
        // 初始化 定位帮助类
        locationHelper = LocationHelper.getInstance(this);

        // imageChooserCallback is a field initializer that runs when the activity is constructed,
        // so it is already non-null here.
        imageChooser = new ImagePicker(this, imageChooserCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    public WebViewModel createPresenter() {
        return new WebViewModel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView's own history; only when there is none does the
        // default back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class LargeWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Returning true tells the WebView the app shows the alert itself; the dialog cannot
            // be cancelled, so its only exit is "ok", which calls confirm() and lets the script
            // continue.
            AlertDialog.Builder b = new AlertDialog.Builder(LargeWebViewActivity.this)
                    .setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton(
                            "ok",
                            (dialog, which) -> result.confirm());
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            // "ok" makes the page's confirm() return true and "cancel" makes it return false; with
            // cancelling disabled, one of the two is always called.
            AlertDialog.Builder b = new AlertDialog.Builder(LargeWebViewActivity.this)
                    .setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton(
                            "ok",
                            (dialog, which) -> result.confirm())
                    .setNegativeButton(
                            "cancel",
                            (dialog, which) -> result.cancel());
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        }

        //加载进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again, so each new load brings it
            // back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Keeps the callback until a picker path answers it; returning true tells the WebView
            // the app will deliver the result.
            fileChooserCallback = filePathCallback;
            imageChooser.showPickDialog();

            return true;
        }


    }

    public class LargeWebViewClient extends WebViewClient {
        /**
         * Per-client flag, so the history clearing in onPageFinished happens at most once for this
         * client.
         */
        public boolean firstLoad = true;


        /**
         * Inflates the overlay only on the first call; a tap on its container reloads the page and
         * detaches the overlay from the WebView's parent, where showErrorPage put it.
         */
        public void showErrorView() {
            if (loadingView == null) {
                loadingView = View.inflate(getBaseContext(), R.layout.error_view, null);

                RelativeLayout errorViewContent = (RelativeLayout) loadingView.findViewById(R.id.rlt_error_view_container);
                errorViewContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        webView.reload();
                        ((ViewGroup) webView.getParent()).removeView(loadingView);


                    }
                });

                // Setting a listener, even null, makes the overlay's root clickable, so taps on
                // the overlay outside the container are consumed instead of reaching the page
                // beneath.
                loadingView.setOnClickListener(null);
            }
        }


        @SuppressLint("LongLogTag")
        public String appendUserParams(String webViewUrl) {
            if (webViewUrl != null) {
                String userURL = DeviceInfo2.getInstance(getApplicationContext()).getImei();
                if (webViewUrl.contains("?")) {
                    webViewUrl += "&userURL=" + userURL+"&source=W";
                } else {
                    webViewUrl += "?userURL=" + userURL+"&source=W";
                }

            }
            return webViewUrl;
        }


        /**
         * Adds the overlay as the last child of the WebView's parent so it is drawn after, and
         * over, the other children.
         */
        public void showErrorPage() {

            ViewGroup parent = (ViewGroup) (webView.getParent());
            showErrorView();
            ViewGroup.LayoutParams layoutParams
                    = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A view can have only one parent, so an overlay still attached from an earlier error
            // is removed before it is added again.
            if (loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }

            parent.addView(loadingView, parent.getChildCount(), layoutParams);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On the first finished load whose URL lacks that coordinate text, history is wiped so
            // back navigation starts from this page.
            if (!url.contains("39.914916") && firstLoad) {
                view.clearHistory();
                firstLoad = false;
                System.out.println("clean------------");
            }

        }

        // 主页面非静态资源加载出错时，显示错误页
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            Log.e("-----------", "onReceivedError: " + request.getUrl());
            // Failures of sub-resources are ignored; only a failing main-frame document can show
            // the error overlay.
            if (!request.isForMainFrame()) {
                return;
            }
            // Main-frame URLs ending in a listed media, script, style or image extension are also
            // excluded from showing the overlay.
            if (!request.getUrl().toString().endsWith(".mp4") && !request.getUrl().toString().endsWith(".js") && !request.getUrl().toString().endsWith(".css") && !request.getUrl().toString().endsWith(".png") &&
                    !request.getUrl().toString().endsWith(".jpg") && !request.getUrl().toString().endsWith(".gif") && !request.getUrl().toString().endsWith(".jpeg") && !request.getUrl().toString().endsWith(".ico")) {
                showErrorPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load, with no prompt to the user.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {


            // Only this exact URL is intercepted; for every other request, returning null lets the
            // WebView load it normally.
            if ("http://beijing.12328.cn/zxzx.action".equals(url)) {
                WebResourceResponse response = null;
                try {
                    //改变原来url
                    URL urlMatcher = new URL(appendUserParams(url));
                    log("改变之后url" + urlMatcher.toString());
                    URLConnection connection = urlMatcher.openConnection();
                    InputStream recvInputStream = connection.getInputStream();
                    // The MIME type and encoding are fixed to text/html and utf-8, whatever the
                    // server sends.
                    response = new WebResourceResponse("text/html", "utf-8", recvInputStream);

                } catch (MalformedURLException e) {
                    log("c出错了");
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stays null when the URL or connection fails, and the WebView then loads the
                // original request itself.
                return response;
            } else {

                return null;
            }
        }

        //对特定的url进行处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("url : " + url);
            // This custom-scheme URL closes the activity instead of being loaded.
            if ("trafficapp://reback_app".equals(url)) {
                finish();
                return true;
            }
            if (url.startsWith("tel:")) {
                dial(url);
                return true;
            }
            // All other URLs fall through to the default handling and load inside the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Request-object form of the interception above, with the same URL match, rewrite and null
         * fallback.
         */
        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            if ("http://beijing.12328.cn/zxzx.action".equals(request.getUrl().toString())) {
                WebResourceResponse response = null;
                try {
                    //改变原来url
                    URL urlMatcher = new URL(appendUserParams(request.getUrl().toString()));
                    log("改变之后url" + urlMatcher.toString());
                    URLConnection connection = urlMatcher.openConnection();
                    InputStream recvInputStream = connection.getInputStream();
                    response = new WebResourceResponse("text/html", "utf-8", recvInputStream);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return response;
            } else {

                return null;
            }
        }
    }

    // 调用系统拨号
    public final void dial(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            UiUtils.showToast(this, R.string.dial_fail);
        }
    }


    /**
     * The body is empty, so every message passed in is dropped.
     */
    public final void log(String s) {
    }

    /**
     * The ProgressBar argument is not used; only webView's settings change.
     */
    public void configureWebSettings(ProgressBar mProgressBar) {

        WebSettings setting = webView.getSettings();

        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Lays the page out at the width from its viewport meta tag and zooms out so the whole
        // width fits on screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // 缩放支持
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        setting.setDisplayZoomControls(false);

        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("utf-8"); // 设置 html为utf-8

        setting.setDomStorageEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);

        // 支持 http＋https混合：只加载http图片等被动内容，不加载http脚本
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        setting.setDatabaseEnabled(true);

        // The page's own geolocation API is switched off; location reaches the page through the
        // coordinate rewrite in locationListener.
        setting.setGeolocationEnabled(false);
        setting.setGeolocationDatabasePath(BJTrafficApplication.getInstance()
                .getDir("database", 0).getPath());

        setting.setBlockNetworkImage(false);
    }

    /**
     * 判断是否是交通热线页面
     */

    public boolean isHotlinePage(String tilte) {
        if (TextUtils.isEmpty(tilte)) {
            return false;
        }
        if (tilte.equals("交通热线")) {
            return true;
        }
        return false;
    }

    @Override
    public void checkLocationPermission() {
        super.checkLocationPermission();

        // Only these three page titles start the location permission check.
        if (pageTitle.equals("加油站") || pageTitle.equals("综合换乘") || pageTitle.equals("道路客运")) {

            PermissionHelper.checkPermissions(this, locationPermissions, new PermissionHelper.PermissionCallback() {

                /**
                 * 权限通过 ，开启定位
                 */
                @Override
                public void onHasPermission() {
                    //开启定位
                    try {
                        locationHelper.startLocation(locationListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 权限未通过， 但是 没有选"不再提示"，提示并向系统申请权限
                 */

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // Both refusal cases show the explanation snackbar and request the two
                    // location permissions again with request code 1.
                    showLocationPermissionRequest();

                }

                /**
                 * 权限未通过，但是选择了不再提示，提示并向系统申请权限
                 */

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showLocationPermissionRequest();

                }

            });
        }
    }

    /**
     * 显示”定位“提示框
     */
    public final void showLocationPermissionRequest() {
        // The message is built from pageTitle and shown in snackBarBox with the app's colors.
        Snackbar mSnackbar = Snackbar.make(snackBarBox, pageTitle + "需要您的位置信息以便为您提供路线服务", Snackbar.LENGTH_LONG);
        mSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.bg));
        mSnackbar.setTextColor(getResources().getColor(R.color.green));
        mSnackbar.show();

        PermissionHelper.requestPermissions(LargeWebViewActivity.this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    /**
     * 判断是否是点击图标直接关闭的特殊页面
     */

    public boolean isSpecialPage(String tilte) {
        if (TextUtils.isEmpty(tilte)) {
            return false;
        }
        if (tilte.equals("省际客运") || tilte.equals("速通卡") || tilte.equals("航班动态") || tilte.equals("火车票查询") || tilte.equals("地铁预约")) {
            return true;
        }
        return false;
    }

    /**
     * 现实 ”权限不足“ 提示框
     */
    public final void showPermissionSnackbar(String permissionName) {
        Snackbar mSnackbar = Snackbar.make(snackBarBox, "需要您提供权限以便" + permissionName, Snackbar.LENGTH_LONG);
        mSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.bg));
        mSnackbar.setTextColor(getResources().getColor(R.color.green));
        mSnackbar.show();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {

            locationClient.stopAssistantLocation();
        }

        if (locationClient != null) {
            locationClient.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Each fix replaces the fixed coordinate text in pageUrl with the real value and reloads, so
     * "...lng=116.403829&lat=39.914916" with a fix of 116.5, 39.9 becomes "...lng=116.5&lat=39.9".
     * A zero coordinate is not substituted. Once replaced, the text is gone, so later fixes cause
     * no further reloads.
     */
    public final AMapLocationListener locationListener = location -> {
        Log.e("location", "Location point: latlng ============>" + location.getLatitude() + ","
                + location.getLongitude());

        if (pageUrl.contains("116.403829") && location.getLongitude() != 0) {
            pageUrl = pageUrl.replace("116.403829",
                    String.valueOf(location.getLongitude()));
            urlChanged = true;
        }
        if (pageUrl.contains("39.914916") && (location.getLatitude() != 0)) {
            pageUrl = pageUrl.replace("39.914916", String.valueOf(location.getLatitude()));
            urlChanged = true;
        }

        if (urlChanged) {

            webView.loadUrl(pageUrl);
            urlChanged = false;
        }
        // Posted on every fix, even when nothing was reloaded.
        webView.postDelayed(() -> clearHistory(), 1000);

    };

    /**
     * Picker results are passed to the pending WebView callback; each method here ends by clearing
     * that callback.
     */
    public ImagePicker.PickerCallback imageChooserCallback = new ImagePicker.PickerCallback() {
        @Override
        public void onPicked(Uri imageUri) {
            // Only a non-null pick is delivered, as a one-element array.
            if (fileChooserCallback != null && imageUri != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{imageUri});
                new StringBuilder().append("onReceivedData: image path").append(imageUri.getPath());
            }
            fileChooserCallback = null;
        }

        @Override
        public void onCancel() {

            // Passing null tells the WebView the pick was cancelled.
            fileChooserCallback.onReceiveValue(null);

            fileChooserCallback = null;
        }

        @Override
        public void showTip(String tip) {

            // Tips from the picker are shown as a permission snackbar.
            showPermissionSnackbar(tip);
        }
    };

    /**
     * Coarse and fine location, the pair that checkLocationPermission checks.
     */
    public String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int requestCode,
         @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        // PermissionHelper sorts the result into granted, refused, or refused with "don't ask
        // again", and calls the matching method below.
        PermissionHelper.handleRequestResult(this, permissions, new PermissionHelper.PermissionCallback() {
            /*权限验证 通过*/
            @Override
            public void onHasPermission() {
                try {
                    locationHelper
                            .startLocation(locationListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /*权限验证没通过*/
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LargeWebViewActivity.this);
                builder.setTitle("权限说明");
                builder.setMessage(pageTitle + "需要您的位置信息，以便展示您提供服务");
                // For the "资格考试" page the text switches to image picking or camera permission,
                // because that page uploads a photo.
                if (pageTitle.equals("资格考试")) {
                    builder.setMessage(pageTitle + "需要您提供图片选择或拍摄权限，以便展示上传您的头像");
                }
                // The single button asks again for the same permissions with request code 1.
                builder.setNegativeButton("确定",
                        (dialog2, which) -> {
                            PermissionHelper.requestPermissions(LargeWebViewActivity.this,
                                    permissions, 1);
                        });

                builder.create().show();
            }

            /*不再提示*/
            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LargeWebViewActivity.this);
                builder.setTitle("权限说明");
                builder.setMessage(pageTitle + "需要您的位置信息，以便为您提供服务,拒绝后我们将无法正常为您提供服务。");
                if (pageTitle.equals("资格考试")) {
                    builder.setMessage(pageTitle + "需要您提供图片选择或拍摄权限，以便展示上传您的头像，拒绝后将无法上传，请到设置中开启权限");
                }
                // "去设置" opens the app's system settings; "拒绝授权" only closes the dialog.
                builder.setNegativeButton(
                        "去设置",
                        (dialog2, which) -> {
                            PermissionHelper
                                    .openAppSettings(LargeWebViewActivity.this);
                        });
                builder.setPositiveButton("拒绝授权",
                        (dialog2, which) -> {
                        });
                builder.create().show();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);// 事件接收
        Uri imageUri;
        // Code 200 results go to onActivityResultAboveL, code 100 results to imageChooser, and any
        // other code cancels a pending chooser with null.
        if (requestCode == 200) {
            if (fileChooserCallback == null) return;
            imageUri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            new StringBuilder().append("onActivityResult: ").append(imageUri);
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (requestCode == 100) {
            // Nothing is forwarded unless a chooser request is still waiting.
            if (fileChooserCallback == null) return;
            imageUri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            imageChooser.handleActivityResult(requestCode, resultCode, data);

        } else {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a Umeng analytics event when the page address contains one of these two feature
        // URLs.
        if (pageUrl.contains("http://traffic-app.example:8513/gas_station/map")) {
            MobclickAgent.onEvent(LargeWebViewActivity.this, "EVENT_GAS_STATION");
        } else if (pageUrl.contains("http://traffic-app.example:8513/bus/transfer")) {
            MobclickAgent.onEvent(LargeWebViewActivity.this, "EVENT_TRANSFER");
        }

        InputValidator.checkNotEmpty("Bjtraffic", pageUrl);

        // onActivityResult runs before onResume, so a chooser reply has already been sent by now;
        // a callback still pending here is cancelled with null.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }

        try {
            // Location restarts on every resume, so each return to the screen can produce new
            // fixes for locationListener.
            locationHelper.startLocation(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 把选择结果（可多选）回传给网页
    public final void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 200 || fileChooserCallback == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};

                }
            }
        }
        //将拿到的uri给web
        fileChooserCallback.onReceiveValue(results);
        // Cleared after the single delivery, so a later result cannot answer the same request a
        // second time.
        fileChooserCallback = null;
    }
}
