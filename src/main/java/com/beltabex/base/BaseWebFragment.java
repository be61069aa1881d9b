/*
 * Base for lazily created fragments that show one web page. On lazy view creation it inflates the
 * subclass layout, reads the URL from the web_url argument, configures the WebView and starts
 * loading. InterruptClient shows and hides a loading panel, swaps to an error panel when a load
 * fails, and handles the return-to-app scheme and tel links before offering other URLs to the
 * subclass. Subclasses customise behaviour through the hooks whose names end in 1, not by
 * replacing the clients. The host activity must forward key presses to onKeyDown for back to move
 * through page history.
 */
package com.beltabex.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldatro.citybike.ui.fragment.LazyFragment;
import com.ralralia.parking.R;

public abstract class BaseWebFragment extends LazyFragment {
    /**
     * shouldOverrideUrlLoading compares against the same literal, not this constant, so both must
     * change together.
     */
    public static final String H5_REABCK_APP_URI = "draronia://reback_app";
    public static final String TAG = "BaseWebFragment";
    public static final String TEL = "tel";
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";
    public View mErrorViewContainer;
    public View mProgressView;
    public String mUrl;
    public WebView mWebView;
    public View mWebViewContainer;

    /**
     * Forwards page lifecycle events to the fragment's progress and error panels, then to the
     * overridable hooks.
     */
    public class InterruptClient extends WebViewClient {
        public InterruptClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            BaseWebFragment.this.hideBarProgress();
            BaseWebFragment.this.onPageFinished1(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BaseWebFragment.this.showBarProgress();
            BaseWebFragment.this.onPageStarted1(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            new StringBuilder().append("failingUrl").append(failingUrl);
            // Hides the web view and shows the error panel. The panel's refresh button calls
            // refreshView to swap back and reload.
            setWebViewAndLoadErrorPanelVisible(false);
            BaseWebFragment.this.onReceivedError1(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("url : " + url);
            // This scheme closes the host activity instead of loading a page. Returning true also
            // stops the WebView from trying to open the scheme itself.
            if ("draronia://reback_app".equals(url)) {
                if (BaseWebFragment.this.getActivity() != null && !BaseWebFragment.this.getActivity().isFinishing()) {
                    BaseWebFragment.this.getActivity().finish();
                }
                return true;
            }
            // Any URL starting with "tel" opens the dialer with the number filled in; no call is
            // placed. This check runs after the return-to-app check.
            if (url.startsWith("tel")) {
                Intent realUrl = new Intent("android.intent.action.DIAL", Uri.parse(url));
                BaseWebFragment.this.startActivity(realUrl);
                return true;
            }
            // Other URLs go to the subclass hook. A false result lets the WebView load the URL in
            // place.
            if (BaseWebFragment.this.shouldOverrideUrlLoading1(view, url)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Shows page alerts as native dialogs and forwards load progress to a hook.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            // The key listener consumes every key, including back, and the dialog is not
            // cancelable. Only the positive button can close it.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    new StringBuilder().append("keyCode==").append(keyCode).append("event=").append(event);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            // The alert is confirmed immediately, so the page's script continues without waiting
            // for the dialog to close.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The hook runs before the default handling. The base hook does nothing.
            BaseWebFragment.this.onProgressChanged1(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
    private void hideBarProgress() {
        this.mProgressView.setVisibility(View.GONE);
    }

    /**
     * The content layout must contain all these ids. The refresh button is forced visible here
     * because it is the only way out of the error panel.
     */
    private void initViews() {
        this.mWebView = (WebView) bindView(R.id.web_view);
        this.mErrorViewContainer = bindView(R.id.error_view_container);
        bindView(R.id.error_view_refresh).setVisibility(View.VISIBLE);
        bindView(R.id.error_view_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView(view);
            }
        });
        this.mWebViewContainer = bindView(R.id.web_view_container);
        this.mProgressView = bindView(R.id.webview_loading_panel);
    }

    private void setWebViewAndLoadErrorPanelVisible(boolean webViewVisiable) {
        if (webViewVisiable) {
            this.mWebViewContainer.setVisibility(View.VISIBLE);
            this.mErrorViewContainer.setVisibility(View.GONE);
        } else {
            this.mWebViewContainer.setVisibility(View.GONE);
            this.mErrorViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showBarProgress() {
        this.mProgressView.setVisibility(View.VISIBLE);
    }

    protected abstract int getContentLayoutId();

    /**
     * getArguments() is null when the fragment was created without arguments, which would throw
     * here. Callers must supply a bundle containing web_url.
     */
    public void initData() {
        this.mUrl = getArguments().getString(WEB_URL);
    }

    /**
     * The order matters: the views must exist before setWebViewAttri configures mWebView, and
     * initData must set mUrl before loadUrl.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getContentLayoutId());
        initViews();
        initData();
        setWebViewAttri();
        this.mWebView.loadUrl(this.mUrl);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK. When there is no history this returns false, so the host handles back
        // as usual.
        if ((keyCode == 4) && (this.mWebView.canGoBack())) {
            this.mWebView.goBack();
            return true;
        }
        return false;
    }

    public void onPageFinished1(WebView view, String url) {
    }

    public void onPageStarted1(WebView view, String url, Bitmap favicon) {
    }

    public void onProgressChanged1(int newProgress) {
    }

    public void onReceivedError1(WebView view, int errorCode, String description, String failingUrl) {
        new StringBuilder().append("描述").append(description);
    }

    public void refreshView(View view) {
        // Shows the web view again before reloading. If the reload fails, onReceivedError switches
        // back to the error panel.
        setWebViewAndLoadErrorPanelVisible(true);
        this.mWebView.reload();
    }

    /**
     * Protected so subclasses can change the settings. JavaScript and DOM storage are on, and
     * cache mode 2 is LOAD_NO_CACHE, so every load fetches from the network.
     */
    protected void setWebViewAttri() {
        WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(2);
        this.mWebView.setWebChromeClient(new MyWebChromeClient());
        this.mWebView.setWebViewClient(new InterruptClient());
        // Download links are passed to another app through ACTION_VIEW instead of being fetched
        // here. startActivity throws ActivityNotFoundException if no app can handle the URL.
        this.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                BaseWebFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * By default no other URL is intercepted, so every other link loads inside the WebView.
     */
    public boolean shouldOverrideUrlLoading1(WebView view, String url) {
        return false;
    }
}
