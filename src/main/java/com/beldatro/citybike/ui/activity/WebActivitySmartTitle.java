/*
 * Hosts a web page whose native title bar stays hidden while pages load and reappears only after a
 * load error. Before loading, settingCookie wipes every stored cookie. The custom-URL hook
 * recognises one specific scheme URL.
 */
package com.beldatro.citybike.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.beldatro.citybike.R;
import com.beldatro.citybike.base.BaseWebActivity;

public class WebActivitySmartTitle extends BaseWebActivity {
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar starts hidden; onReceivedError is the only place that shows it, and
        // onPageStarted hides it again for the next load.
        FrameLayout mainTitle = (FrameLayout) findViewById(R.id.title_main);
        mainTitle.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_with_title;
    }

    @Override
    public String getTitleStr() {
        // Fixed title text returned to the base class for every page.
        return "北京交通";
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                   String description, String failingUrl) {
        FrameLayout mainTitle = (FrameLayout) findViewById(R.id.title_main);
        mainTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        FrameLayout mainTitle = (FrameLayout) findViewById(R.id.title_main);
        mainTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading1(WebView view, String url) {
        boolean action = false;
        // Returns true only when the URL exactly matches this scheme string; every other URL
        // returns false.
        if ("example://scanErWeiMa".equals(url)) {
            action = true;
        }
        return action;
    }

    @Override
    public void setWebViewAttri() {
        super.setWebViewAttri();
    }

    /**
     * Enables cookies and then removes both session and persistent cookies, so each load starts
     * with an empty cookie store.
     */
    @Override
    public void settingCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // API 21 and later persist the removal with flush; older releases need CookieSyncManager
        // to sync the change instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager cm = CookieSyncManager.createInstance(getApplicationContext());
            cm.sync();
        }
    }

}
