/*
 * Shows a web page inside the custom action bar screen. onCreate sets the subclass layout, finds
 * the views, reads the URL from the intent, configures the WebView, lets the subclass set cookies,
 * and loads the page. The inner chrome client reports progress, shows location and alert dialogs,
 * and starts a file picker; onActivityResult hands the picker's answer back to the page. The inner
 * view client handles special URLs, rewrites one fixed request, and toggles the progress and error
 * views. A load error sets mOnError, which only refreshView clears. While it is set, the subclass
 * page-start and page-finish hooks are skipped.
 */
package com.beltabex.web;

import com.ralralia.parking.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.traffic.util.UiUtils;
import network.DeviceInfo2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebActivity extends BaseActivity {

	/**
	 * Holds the callback from the older single-file openFileChooser entry points. The Uri[] field
	 * below holds the one from onShowFileChooser. Whichever is set receives the picker result and
	 * is then cleared.
	 */
	private ValueCallback<Uri> uploadMessage;
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	private boolean mOnError = false;
	public static final String TAG = "AbActiveWebActivity";
	public static final String WEB_URL = "web_url";
	public static final String TITLE = "title";
	/**
	 * A page that navigates to exactly this URI closes the activity instead of loading it.
	 */
	public static final String H5_REABCK_APP_URI = "draronia://reback_app";

	public WebView mWebView;
	public View mProgressView, mWebViewContainer, mErrorViewContainer;
	public SwipeRefreshLayout refreshLayout;
	public String mUrl;

	public abstract int getContentLayoutId();

	public abstract String getTitleStr();

	public void onProgressChanged(int newProgress) {
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onPageFinished(WebView view, String url) {
	};

	/**
	 * Subclass hook consulted after the built-in URL checks; returning true stops the WebView from
	 * loading the URL.
	 */
	public boolean shouldOverrideUrlLoading1(WebView view, String url) {
		return false;
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	/**
	 * Called with the page URL just before the first load, so cookies set here go out with that
	 * first request.
	 */
	public abstract void settingCookie(String url);

	private void log(String msg) {
	}

	/**
	 * Must run after setContentView. Every lookup except the swipe layout is used without a null
	 * check, so the layout must contain those ids. The refresh gesture starts disabled.
	 */
	private void findViews() {
		mWebView = (WebView) findViewById(R.id.webview);
		mErrorViewContainer = findViewById(R.id.view_loading_container);
		View loadingLayout = findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		mWebViewContainer = findViewById(R.id.web_view_container);
		mProgressView = findViewById(R.id.view_progress);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		if (refreshLayout != null) {
			refreshLayout.setEnabled(false);
		}
	}

	private void initData() {
		// Null when the intent lacks the extra; setWebViewAttri passes it to loadUrl unchanged.
		mUrl = getIntent().getStringExtra(WEB_URL);
		System.out.println("mUrl = " + mUrl);
	}

	@SuppressWarnings("deprecation")
	public void setWebViewAttri() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationDatabasePath(getFilesDir().getPath());
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setWebViewClient(new InterruptClient());
		// Downloads are not handled by the WebView; the URL is handed to the system as a view
		// intent.
		mWebView.setDownloadListener(new DownloadListener() {// 下载链接交给系统处理

					@Override
					public void onDownloadStart(String url, String userAgent, String contentDisposition,
							String mimetype, long contentLength) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				});
		// Cookies are set before loadUrl so the very first request already carries them.
		this.settingCookie(mUrl);
		mWebView.loadUrl(mUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Like the no-title request in the base class, this must come before setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(getContentLayoutId());
		findViews();
		setActionBarTitle(getTitleStr());
		// Must precede setWebViewAttri, which loads mUrl.
		initData();
		setWebViewAttri();
		String imei =  DeviceInfo2.getInstance(getApplicationContext()).getImei();
		String imsi = DeviceInfo2.getInstance(getApplicationContext()).getImsi();
	}
	
	/**
	 * 刷新当前页面
	 * @param view
	 */
	public void refreshView(View view) {
		// Clearing the error state also lets the page-start and page-finish hooks run again for
		// the reloaded page.
		setWebViewAndLoadErrorPanelVisible(true);
		mWebView.reload();
	}

	@Override
	public void onActionBarBack() {
		// Steps back through page history first and closes the screen only when there is none.
		// Unlike the base version, it does not hide the keyboard.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	private void setWebViewAndLoadErrorPanelVisible(boolean visible) {
		if (visible) {
			mOnError = false;
			mWebViewContainer.setVisibility(View.VISIBLE);
			mErrorViewContainer.setVisibility(View.GONE);
		} else {
			mOnError = true;
			mWebViewContainer.setVisibility(View.GONE);
			mErrorViewContainer.setVisibility(View.VISIBLE);
		}
	}

	private void showBarProgress() {
		mProgressView.setVisibility(View.VISIBLE);
	}

	private void hideBarProgress() {
		mProgressView.setVisibility(View.GONE);
	}

	/**
	 * Every chooser entry point stores the page's callback and opens the same picker. A second
	 * request before an answer arrives replaces the pending callback.
	 */
	public class MyWebChromeClient extends WebChromeClient {

		private MyWebChromeClient() {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			BaseWebActivity.this.onProgressChanged(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}

		@SuppressWarnings({"unused", "unchecked", "rawtypes"})
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}
		
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			uploadMessageAboveL = filePathCallback;
			openImageChooserActivity();
			// Returning true tells the WebView that the callback will be answered, which
			// onActivityResultAboveL does.
			return true;
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}
		
		/*
		 * 定位权限
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
			// 创建Dialog询问用户
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebActivity.this);
			builder.setMessage("是否允许获取当前位置信息?");
			// Allowing grants the origin permission and retains the choice. Denying passes false
			// for both flags.
			DialogInterface.OnClickListener positiveNegativeOnClick = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (DialogInterface.BUTTON_POSITIVE == which) {
						// Button Positive 同意
						callback.invoke(origin, true, true);
					} else if (DialogInterface.BUTTON_NEGATIVE == which) {
						// Button Negative 取消
						callback.invoke(origin, false, false);
					}
				}
			};
			// 添加按钮
			builder.setPositiveButton("允许", positiveNegativeOnClick);
			builder.setNegativeButton("禁止", positiveNegativeOnClick);
			builder.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			log("onGeolocationPermissionsShowPrompt");
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			super.onGeolocationPermissionsHidePrompt();
			log("onGeolocationPermissionsHidePrompt");
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
			alertDialog.setMessage(message).setPositiveButton("确定", null);
			// Consuming every key, including back, together with setCancelable(false) means only
			// the button closes the dialog.
			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					return true;
				}
			});
			alertDialog.setCancelable(false);
			alertDialog.create().show();
			// The alert is confirmed as soon as the dialog shows, so the page's script continues
			// without waiting for the tap.
			result.confirm();
			return true;
		}

	}

	/**
	 * Offers openable content of any MIME type through a system chooser. The request code links
	 * the answer back to onActivityResult.
	 */
	private void openImageChooserActivity() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			if (null == uploadMessage && null == uploadMessageAboveL)
				return;
			// A cancelled pick or a missing intent becomes null, which tells the page that no file
			// was chosen.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			// The array callback takes precedence; if both were pending, the single-Uri one stays
			// set.
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			} 
			
			else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
			
		}else {
			// Any other request code answers a pending upload callback with null, so results for
			// other activities also end an open file request.
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			} else if (uploadMessageAboveL != null) {
				uploadMessageAboveL.onReceiveValue(null);
				uploadMessageAboveL = null;
			}
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		// For example, ClipData with 3 items and no data string yields 3 Uris. Any non-null data
		// string replaces the array with that single parsed Uri. A cancel leaves results null.
		if (resultCode == Activity.RESULT_OK && intent != null) {
			String dataString = intent.getDataString();
			ClipData clipData = intent.getClipData();
			if (clipData != null) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}
			if (dataString != null)
				results = new Uri[] { Uri.parse(dataString) };
		}
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}

	/**
	 * H5页面跳转
	 */
	public class InterruptClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			System.out.println("url : " + url);
			// Checks run in order: the return URI closes the screen, tel links go to the dialer,
			// then the subclass hook decides. Returning false lets the WebView load the URL
			// itself.
			if (H5_REABCK_APP_URI.equals(url)) {
				finish();
				return true;
			}
			if (url.startsWith("tel:")) {
				dial(url);
				return true;
			}
			if (shouldOverrideUrlLoading1(view, url)) {
				return true;
			}
			return false;
		}
		
		@SuppressLint("LongLogTag")
		public String injectIsParams(String url){
			if(url!=null){
				String imei =  DeviceInfo2.getInstance(getApplicationContext()).getImei();
				if(url.contains("?")){
					url+="&userURL="+imei+"&source=W";
				}else{
					url+="?userURL="+imei+"&source=W";
				}
			}
			return url;
		}
		

		@SuppressLint("NewApi")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			// Only that one fixed address is intercepted. It is fetched again with the added
			// parameters over URLConnection and served as UTF-8 HTML. A malformed URL or an I/O
			// failure falls through to null, so the WebView loads the original request.
			String url = request.getUrl().toString();
			if("http://beijing.12328.cn/zxzx.action".equals(url)){
				try {
					URL url2 = new URL(injectIsParams(url));
					 log("改变之后url"+url2.toString());
                    URLConnection urlConnection = url2.openConnection();
                    WebResourceResponse result = new WebResourceResponse(
                            "text/html", "utf-8", urlConnection.getInputStream());
					return result;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The progress bar is still shown while in the error state; only the subclass hook is
			// suppressed.
			showBarProgress();
			if (!mOnError) {
				BaseWebActivity.this.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Shows the error panel and sets mOnError before telling the subclass.
			setWebViewAndLoadErrorPanelVisible(false);
			BaseWebActivity.this.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideBarProgress();
			if (!mOnError) {
				BaseWebActivity.this.onPageFinished(view, url);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any load with a certificate error is cancelled rather than continued.
			handler.cancel();
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Same handling as the request-based overload above, for WebView versions that call
			// the String form.
			if("http://beijing.12328.cn/zxzx.action".equals(url)){
				try {
					URL url2 = new URL(injectIsParams(url));
					 log("改变之后url"+url2.toString());
                   URLConnection urlConnection = url2.openConnection();
                   WebResourceResponse result = new WebResourceResponse(
                           "text/html", "utf-8", urlConnection.getInputStream());
					return result;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	private void dial(String url) {
		// If no app can handle the tel link, or starting the dialer fails in any other way, a
		// toast is shown instead of crashing.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
			UiUtils.showToast(this, R.string.no_applications_tip);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history while there is any; otherwise the normal handling closes
		// the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
