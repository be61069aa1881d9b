/*
 * Web page screen that hides its title bar while a page loads, shows it again only when loading
 * fails, and exposes a BJTrafficService object to page scripts. A page that goes to the custom
 * scan URL opens the QR scanner. A successful scan comes back through onActivityResult, and the
 * scanned text is then opened as a URL in a new WebActivity.
 */
package com.draronia.bjtraffic.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.draronia.ablib.base.BaseWebActivity;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.BJTrafficConst;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.BJTrafficService;
import com.draronia.bjtraffic.utils.UIUtils;
import com.draronia.qr.MipcaActivityCapture;

public class WebActivitySmartTitle extends BaseWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((FrameLayout)findViewById(R.id.title_main)).setVisibility(View.GONE);
	}
	
    @Override
    protected void setWebViewAttri() {
        super.setWebViewAttri();
        // Page scripts reach this object under the global name "BJTrafficService".
        mWebView.addJavascriptInterface(new BJTrafficService(this), "BJTrafficService");
    }
    
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_web_with_title;
	}

	/**
	 * 扫描二维码的url
	 */
	private static final String URL_QR = "draronia://scanErWeiMa";

	/**
	 * 重写url拦截
	 */
	@Override
	protected boolean shouldOverrideUrlLoading1(WebView view, String urlStr) {
		boolean isConsume = false;
		// Only an exact match of the whole URL is taken. Returning true stops the WebView from
		// loading it, while false leaves other URLs to normal loading.
		if (URL_QR.equals(urlStr)) {
			gotoQR();
			isConsume = true;
		}
		return isConsume;
	}

	/**
	 * 进入扫描二维码
	 */
	private void gotoQR() {
		Intent intent = new Intent(this, MipcaActivityCapture.class);
		startActivityForResult(intent, REQ_QR);
	}

	/**
	 * 扫描二维码的请求码
	 */
	public static final int REQ_QR = 100;

	/**
	 * 扫描二维码回来
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("WebActivityWithTitle.onActivityResult");
		// Cancelled scans and other request codes are ignored here but still reach super below.
		if (resultCode == Activity.RESULT_OK && requestCode == REQ_QR) {
			dealQRResult(data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理扫描二维码的结果
	 * 
	 * @param data
	 */
	private void dealQRResult(Intent data) {
		String resultStr = data.getStringExtra(BJTrafficConst.RESULT);

		log(resultStr);
		// An empty scan result only shows a toast and opens nothing.
		if (TextUtils.isEmpty(resultStr)) {
			UIUtils.showShortToast(this, "未查询到结果");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("web_url", resultStr);
			bundle.putString("title", "占道收费员查询结果");
			// False hides WebActivity's close button, and the non-empty title above turns on its
			// keyboard resize mode.
			bundle.putBoolean("rightButton", false);
			Utils.entryActivity(this, WebActivity.class, bundle);
		}
	}

	/**
	 * 输出log
	 * 
	 * @param str
	 */
	public void log(String str) {
		Log.d("WebActivityWithTitle", str);
	}

	/**
	 * 获取标题字符串
	 */
	@Override
	protected String getTitleStr() {
		return "北京交通";
	}

	@Override
	protected void onPageStarted(WebView view, String url, Bitmap favicon) {
		((FrameLayout) findViewById(R.id.title_main))
				.setVisibility(View.GONE);
	}
	
	/**
	 * Left empty, so after a successful load the title bar stays hidden.
	 */
	@Override
	protected void onPageFinished(WebView view, String url) {

	}

	/**
	 * A failed load shows the title bar again until the next page start hides it.
	 */
	@Override
	protected void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		((FrameLayout) findViewById(R.id.title_main))
				.setVisibility(View.VISIBLE);
	}
}
