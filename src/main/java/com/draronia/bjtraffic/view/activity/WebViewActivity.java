/*
 * Shows one web page whose address and title arrive as intent extras, and bridges the page to
 * native features. initData reads the extras and picks an action button by exact title. initViews
 * wires the WebView to AppWebViewClient and to AppWebChromeClient. AppWebViewClient handles custom
 * links, one rewritten request and load errors; AppWebChromeClient draws progress, answers
 * JavaScript dialogs and starts the image chooser. The chooser result returns through
 * onActivityResult under request code 10000 and is delivered to the stored file callback, which is
 * then cleared.
 */
package com.draronia.bjtraffic.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.base.BaseView;
import com.draronia.bjtraffic.view.widget.MyWebView;
import com.amap.api.location.AMapLocationClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import app.web.bridge.WebJsBridge;

import presenter.WebViewModel;

import network.DeviceInfo2;

import app.utils.InputValidator;
import app.traffic.util.UiUtils;

public class WebViewActivity extends BaseView<WebViewModel, Object> {
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public MyWebView webView;
    /**
     * Null when the intent carries no extras; url then keeps its initial value.
     */
    public Bundle extras;
    /**
     * Starts empty and is replaced by the web_url extra in initData.
     */
    public String url = "";

    // Uri file callback.
    public ValueCallback<Uri> filePathCallback;
    // Uri[] file callback.
    public ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Error overlay, inflated once by createErrorView and reused across later load errors.
     */
    public View customView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public WebViewModel createPresenter() {
        return new WebViewModel();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // A failure to start the location client is only printed, so the page still loads without
        // it.
        try {
            AMapLocationClient client = new AMapLocationClient(getApplicationContext());
            client.startAssistantLocation(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setProgressBar(progressBar);
        webView.loadUrl(url);
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new AppWebChromeClient());
        // Page scripts reach WebJsBridge under the name BJTrafficService.
        webView.addJavascriptInterface(new WebJsBridge(this), "BJTrafficService");
    }

    @Override
    public void initData() {
        String pageTitle = "";
        Intent intent = getIntent();
        this.extras = intent.getExtras();
        // Without extras the title stays empty, so neither action button below is set up.
        if (extras != null) {
            pageTitle = extras.getString("title");
            setTitleText(pageTitle);
            url = extras.getString("web_url");
        }
        backButton.setVisibility(View.VISIBLE);
        if (extras != null && extras.getBoolean("HideActionBar")) {
            // Hide the ActionBar
            getSupportActionBar().hide();
        }
        // The two title sets are disjoint, so at most one of these blocks configures actionButton.
        if (isServiceTitle(pageTitle)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.close_when_jump_service);
            actionButton.setOnClickListener(this::onCloseClick);
        }
        if (isHotlineTitle(pageTitle)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setImageResource(R.drawable.hotline_white);
            actionButton.setOnClickListener(this::onDialClick);
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onDialClick(View v) {
        // The hotline button always dials this fixed number, whatever page is shown.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12328"));
        startActivity(intent);
    }

    public final void dial(String tel) {
        try {
            // Used for tel: links from the page; if no app can open the URI, startActivity throws
            // and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tel));
            startActivity(intent);
        } catch (Exception e) {
            UiUtils.showToast(this, R.string.title_activity_empty);
        }
    }

    /**
     * Judge is service title or not.
     *
     * @param title Title
     * @return boolean.
     */
    public boolean isServiceTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        // This is an exact, case-sensitive comparison: a title with extra spaces or text does not
        // match.
        if (title.equals("省际客运")
                || title.equals("速通卡")
                || title.equals("航班动态")
                || title.equals("火车票查询")
                || title.equals("地铁预约")
        ) {
            return true;
        }
        return false;
    }

    public boolean isHotlineTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        if (title.equals("交通热线")) {
            return true;
        }
        return false;
    }

    public final void log(String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // With no pending callback there is nothing to notify, so the result is dropped.
            if (null == filePathCallback && null == filePathCallbacks) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes precedence; onActivityResultAboveL builds its value from
            // the same intent.
            if (filePathCallbacks != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else {
            // Any other request code still completes a pending callback with null, so the WebView
            // is not left waiting on an open chooser.
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (null != filePathCallbacks) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    /**
     * Builds the URI array for the multi-file callback and returns at once for other request codes
     * or when no callback is pending.
     */
    public final void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || filePathCallbacks == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Example: three picked images in the clip data and no data string give an array
                // of three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string wins over clip data: results becomes a one-element array holding
                // it.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Cancelled or failed picks deliver null; the callback is then cleared so a stale one is
        // never invoked twice.
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the activity when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics events are sent by substring match on the page address, at most one per
        // resume.
        if (url.contains("http://maps.traffic.example:8513/gas_station/map")) {
            MobclickAgent.onEvent(this, "EVENT_GAS_STATION");
        } else if (url.contains("http://maps.traffic.example:8513/bus/transfer")) {
            MobclickAgent.onEvent(this, "EVENT_TRANSFER");
        }
        InputValidator.checkNotEmpty("Bjtraffic", url);
    }

    public class AppWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            WebResourceResponse e = null;
            // Only this one exact address is fetched here; returning null for all other requests
            // lets the WebView load them itself.
            if ("http://beijing.12328.cn/zxzx.action".equals(url)) {
                try {
                    URL u = new URL(appendUserParams(url));
                    log("改变之后url" + u.toString());
                    URLConnection urlConnection = u.openConnection();
                    // The connection's stream is handed to the WebView as UTF-8 HTML regardless of
                    // the server's content type.
                    e = new WebResourceResponse("text/html",
                            "utf-8", urlConnection.getInputStream());
                } catch (MalformedURLException ex) {
                    log("c出错了");
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // If the fetch failed, e is still null and the WebView falls back to loading the
            // original address.
            return e;
        }

        @Override
        @SuppressLint("NewApi")
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            WebResourceResponse e = null;
            // Same handling as the String overload, for the request-object callback.
            if ("http://beijing.12328.cn/zxzx.action".equals(webResourceRequest.getUrl().toString())) {
                try {
                    URL u = new URL(appendUserParams(webResourceRequest.getUrl().toString()));
                    log("改变之后url" + u.toString());
                    URLConnection urlConnection = u.openConnection();
                    e = new WebResourceResponse("text/html",
                            "utf-8", urlConnection.getInputStream());
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return e;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 判断页面中是否有tel:的标签，若有，判断能否拨打电话，打开拨打电话的界面
            System.out.println("url : " + url);
            // Returning true means the WebView does not load the address itself; this custom link
            // just closes the activity.
            if ("draronia://reback_app".equals(url)) {
                finish();
                return true;
            }
            if (url.startsWith("tel:")) {
                dial(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("LongLogTag")
        public String appendUserParams(String url) {
            // Example: an address with ?a=1 gets &userURL=<id>&source=W appended, and one without
            // a query gets ?userURL=<id>&source=W, where the id comes from DeviceInfo2's
            // getImei(); null is returned unchanged.
            if (url != null) {
                String userUrlStr = DeviceInfo2.getInstance(getApplicationContext()).getImei();
                if (url.contains("?")) {
                    url += "&userURL=" + userUrlStr + "&source=W";
                } else {
                    url += "?userURL=" + userUrlStr + "&source=W";
                }
            }

            return url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e("-----------", "onReceivedError: " + request.getUrl());
            // Subresource errors are ignored; only a failed main page load can bring up the error
            // view.
            if (!request.isForMainFrame()) {
                return;
            }
            // 对 静态资源访问的异常忽略
            if (request.getUrl().toString().endsWith(".mp4")
                    || request.getUrl().toString().endsWith(".js")
                    || request.getUrl().toString().endsWith(".css")
                    || request.getUrl().toString().endsWith(".png")
                    || request.getUrl().toString().endsWith(".jpg")
                    || request.getUrl().toString().endsWith(".gif")
                    || request.getUrl().toString().endsWith(".ico")) {
                return;
            }
            showErrorView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error instead of continuing.
            handler.cancel();
        }

        public void showErrorView() {
            ViewGroup replace = (ViewGroup) webView.getParent();
            createErrorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A view can have only one parent, so a previously shown overlay is detached before
            // being added again.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            // Added last and matching the parent's size, the overlay is drawn on top of the
            // WebView.
            replace.addView(customView, replace.getChildCount(), params);
        }

        public void createErrorView() {
            if (customView == null) {
                customView = View.inflate(getBaseContext(), R.layout.view_no_network, null);
                RelativeLayout noNetworkLayout = customView.findViewById(R.id.no_network_layout);
                noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping retries the load and removes the overlay; createErrorView builds
                        // it only the first time because customView is then non-null.
                        webView.reload();
                        ((ViewGroup) (webView.getParent())).removeView(customView);
                    }
                });
                // Setting a listener, even null, makes the overlay clickable, so taps outside the
                // retry area stop there.
                customView.setOnClickListener(null);
            }
        }
    }

    public class AppWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: 40 shows the bar at 40; 100 hides it until the next load reports progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true takes over the alert; the dialog cannot be cancelled, so OK is the
            // only way to confirm the result and let the page's script continue.
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            builder.setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("ok", (dialog, which) -> confirmJsAlert(result, dialog, which));
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            // OK makes the page's confirm return true and cancel makes it return false.
            builder.setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("ok", (dialog, which) -> confirmJsConfirm(result, dialog, which))
                    .setNegativeButton("cancel", (dialog, which) -> result.cancel());
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored so onActivityResult can answer it; returning true tells the WebView that this
            // callback will be called.
            filePathCallbacks = filePathCallback;
            openImageChooserActivity();
            return true;
        }


        public void confirmJsAlert(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }

        public void confirmJsConfirm(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    public final void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // 10000 is the request code onActivityResult checks to route the pick back to the stored
        // callback.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }
}
