/*
 * Shows a web page under a fixed title and adds to the base web screen. It registers a JavaScript
 * bridge object and sets login cookies from shared preferences. A bottom sheet appears on load
 * errors. One URL is intercepted as a scan request, and analytics events are chosen by URL. A
 * returned scan result is opened in another web screen.
 */
package com.beltabex.web;

import com.ralralia.parking.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.traffic.util.AppUtils;
import app.web.bridge.WebJsBridge;
import com.draronia.bjtraffic.view.activity.WebViewActivity;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.beldatro.nextbus.utils.UIUtils;

/***
 * 可变的title的webview界面
 */
public class WebActivitySmartTitle extends BaseWebActivity {

	/**
	 * Request code whose OK result, carrying a "result" extra, is passed to dealQRResult.
	 */
	public static final int REQ_QR = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain this sheet, since the lookup isn't null-checked; the sheet
		// starts hidden.
		FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet_bus_real_time);
		bottomSheet.setVisibility(View.GONE);
		LogUtil.i("WebActivitySmartTitle", "murl" + mUrl);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_web_smart_title;
	}

	@Override
	public String getTitleStr() {
		return "北京交通";
	}

	private void gotoQR() {
		System.out.println("--------------------chu shi er le -----------------");
	}


	@Override
	public boolean shouldOverrideUrlLoading1(WebView view, String url){
		// Returning true consumes this URL, so the WebView never tries to load it.
		if("draronia://scanErWeiMa".equals(url)){
			gotoQR();
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		String cookie = CookieManager.getInstance().getCookie(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The base class skips this hook while its error flag is set, so after an error the sheet
		// stays visible until refreshView.
		FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet_bus_real_time);
		bottomSheet.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet_bus_real_time);
		bottomSheet.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("WebActivityWithTitle.onActivityResult");
		// Only REQ_QR with an OK result is handled here. The super call runs for every result, and
		// because REQ_QR differs from the file-chooser code, it also clears any pending upload
		// callback.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_QR: {
				dealQRResult(data);
			}
				break;
			default:
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void dealQRResult(Intent data) {
		// data must be non-null here. An empty result only shows a toast; otherwise the result
		// becomes the URL of a new web screen.
		String result = data.getStringExtra("result");
		log(result);
		if (TextUtils.isEmpty(result)) {
			UIUtils.showShortToast(this, "未查询到结果");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString(WEB_URL, result);
			bundle.putString(TITLE, "占道收费员查询结果");
			bundle.putBoolean("rightButton", false);
			AppUtils.startActivityWithBundle(this, WebViewActivity.class, bundle);
		}
	}

	@Override
		public void onResume() {

			super.onResume();
			// mUrl must be non-null here; if both fragments appear, the gas-station event wins.
			if (mUrl.contains("http://apps.example:8513/gas_station/map")) {
				MobclickAgent.onEvent(this, "EVENT_GAS_STATION");
			} else if (mUrl.contains("http://apps.example:8513/bus/transfer")) {
				MobclickAgent.onEvent(this, "EVENT_TRANSFER");
			}
			LogUtil.i("Bjtraffic", mUrl);
		}
	
	// 在setWebSetting 之后加上就可以了
		@Override
		public void setWebViewAttri() {
			super.setWebViewAttri();
			mWebView.addJavascriptInterface(new WebJsBridge(this), "BJTrafficService");
		}

		@SuppressWarnings("deprecation")
		@Override
		public void settingCookie(String url) {
			// Every call first wipes all stored cookies, so a user without a saved token ends up
			// with no cookies. Otherwise the token and phone number are set as two cookies for the
			// page URL. They are then written out with flush on API 21 and later, or with the sync
			// manager below that.
			CookieManager m_cookieManager = CookieManager.getInstance();// 第一次加载页面进行cookie的设置
			m_cookieManager.setAcceptCookie(true);
			m_cookieManager.acceptCookie();
			m_cookieManager.removeSessionCookie();
			m_cookieManager.removeAllCookie();
			String account = (String) SpUtils.getParam(getApplicationContext(), "TONEN", "");
			String password = (String) SpUtils.getParam(getApplicationContext(), "PHONENUMBER", "'");
			if (TextUtils.isEmpty(account)) {
				return;
			} else {
				m_cookieManager.setCookie(url, "beltabex_userid=" + account);
				m_cookieManager.setCookie(url, "beltabex_userPhone=" + password);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					m_cookieManager.flush();
				} else {
					CookieSyncManager.createInstance(getApplicationContext()).sync();
				}
			}
		}

	public void log(String msg) {
	}

}
