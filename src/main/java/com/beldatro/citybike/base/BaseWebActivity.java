/*
 * Base for screens that show one web page. onCreate inflates the subclass layout, finds the web
 * view with its loading and error panels, and reads the start url from the "web_url" intent extra.
 * It then configures the WebView and loads the url after the subclass sets cookies. The inner
 * chrome and view clients route page events back here: progress toggles the bar, and an error
 * swaps to the error panel and sets loadError. loadError suppresses the subclass page hooks until
 * refreshView resets it. File uploads go through a system chooser with request code 10000, and
 * onActivityResult hands the picked uris to the pending WebView callback.
 */
package com.beldatro.citybike.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import network.DeviceInfo2;

import com.beldatro.citybike.R;
import com.beldatro.citybike.utils.UIUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class BaseWebActivity
  extends BaseActivity
{
  /**
   * True while the error panel is shown; it gates the subclass onPageStarted and onPageFinished
   * hooks.
   */
  public boolean loadError = false;
  public View loadActivePanel;
  public View loadErrorPanel;
  public View progressBar;
  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Pending single-uri upload callback, delivered and cleared in onActivityResult.
   */
  public ValueCallback<Uri> uploadMessage;
  /**
   * Pending multi-uri callback stored by onShowFileChooser. It is answered once and then set to
   * null.
   */
  public ValueCallback<Uri[]> uploadMessageAboveL;
  public String webUrl;
  public WebView webView;
  
  public final void dial(String url)
  {
    try
    {
      // Any failure, such as no app handling the uri, falls through to the toast.
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      return;
    }
    catch (Exception e)
    {
      UIUtils.showShortToastInCenter(this, R.string.dial_question);
    }
  }
  
  public final void findViews()
  {
    this.webView = ((WebView)findViewById(R.id.web_view));
    this.loadErrorPanel = findViewById(R.id.load_active_error);
    // error_net_request is made visible here; later, setWebViewAndLoadErrorPanelVisible toggles
    // only its surrounding panels.
    findViewById(R.id.error_net_request).setVisibility(View.VISIBLE);
    this.loadActivePanel = findViewById(R.id.load_active_panel);
    this.progressBar = findViewById(R.id.progress_bar);
    this.swipeRefreshLayout = findViewById(R.id.web_view_refresh);
    // Pull-to-refresh is optional in the layout and is disabled when present.
    if (this.swipeRefreshLayout != null) {
      this.swipeRefreshLayout.setEnabled(false);
    }
  }
  
  public final void hideBarProgress()
  {
    this.progressBar.setVisibility(View.GONE);
  }
  
  public final void initData()
  {
    // Null when the extra is absent. setWebViewAttri passes this value straight to settingCookie
    // and loadUrl.
    this.webUrl = getIntent().getStringExtra("web_url");
  }
  
  public final void log(String message) {}
  
  public final void openImageChooserActivity()
  {
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("*/*");
    // Request code 10000 is what onActivityResult matches to route the picked file back to the
    // WebView.
    startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
  }
  
  public final void setWebViewAndLoadErrorPanelVisible(boolean visible)
  {
    if (visible)
    {
      this.loadError = false;
      this.loadActivePanel.setVisibility(View.VISIBLE);
      this.loadErrorPanel.setVisibility(View.GONE);
      return;
    }
    this.loadError = true;
    this.loadActivePanel.setVisibility(View.GONE);
    this.loadErrorPanel.setVisibility(View.VISIBLE);
  }
  
  public final void showBarProgress()
  {
    this.progressBar.setVisibility(View.VISIBLE);
  }
  
  public abstract int getContentLayoutId();
  
  public abstract String getTitleStr();
  
  @Override
  public void onActionBarBack()
  {
    // Steps back in web history before leaving, and finishes only when there is no history. Unlike
    // the base version, it does not hide the keyboard.
    if (this.webView.canGoBack())
    {
      this.webView.goBack();
      return;
    }
    finish();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10000)
    {
      // No WebView callback is waiting, so there is nothing to deliver.
      if ((this.uploadMessage == null) && (this.uploadMessageAboveL == null)) {
        return;
      }
      Uri uri = null;
      // A cancelled pick or missing data leaves uri null, which tells the callback that nothing
      // was chosen.
      if ((data != null) && (resultCode == RESULT_OK)) {
        uri = data.getData();
      }
      if (this.uploadMessageAboveL != null)
      {
        // The array callback takes precedence and parses the intent itself, including multi-select
        // results.
        onActivityResultAboveL(requestCode, resultCode, data);
        return;
      }
      if (this.uploadMessage != null)
      {
        this.uploadMessage.onReceiveValue(uri);
        this.uploadMessage = null;
      }
      return;
    }
    // Any other request code answers a pending upload with null. The single callback is checked
    // first, so when both are set only that one is cleared on this call.
    if (this.uploadMessage != null)
    {
      this.uploadMessage.onReceiveValue(null);
      this.uploadMessage = null;
      return;
    }
    if (this.uploadMessageAboveL != null)
    {
      this.uploadMessageAboveL.onReceiveValue(null);
      this.uploadMessageAboveL = null;
    }
  }
  
  @TargetApi(21)
  public final void onActivityResultAboveL(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode != 10000) || (this.uploadMessageAboveL == null)) {
      return;
    }
    Uri[] results = null;
    if ((resultCode == RESULT_OK) && (data != null))
    {
      String dataString = data.getDataString();
      ClipData clipData = data.getClipData();
      if (clipData != null)
      {
        results = new Uri[clipData.getItemCount()];
        int i = 0;
        while (i < clipData.getItemCount())
        {
          results[i] = clipData.getItemAt(i).getUri();
          i += 1;
        }
      }
      // A data string replaces whatever the clip data produced, so a result carrying both yields a
      // one-element array built from the data string.
      if (dataString != null) {
        results = new Uri[] { Uri.parse(dataString) };
      }
    }
    // Null results mean the pick was cancelled. The callback is then dropped so that a later
    // result cannot answer it twice.
    this.uploadMessageAboveL.onReceiveValue(results);
    this.uploadMessageAboveL = null;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 2 is Window.FEATURE_PROGRESS. It is requested after the base class's no-title
    // request and, like it, before setContentView.
    requestWindowFeature(2);
    setContentView(getContentLayoutId());
    // Order matters here. Views exist only after setContentView, and setActionBarTitle looks up
    // the title view. initData must also set webUrl before setWebViewAttri loads it.
    findViews();
    setActionBarTitle(getTitleStr());
    initData();
    setWebViewAttri();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key steps through web history first. Any other key, or an empty history, goes to
    // the default handling.
    if ((keyCode != KeyEvent.KEYCODE_BACK) || (!this.webView.canGoBack())) {
      return super.onKeyDown(keyCode, event);
    }
    this.webView.goBack();
    return true;
  }
  
  /**
   * Hooks for subclasses. The view client calls the page-started and page-finished ones only while
   * loadError is false.
   */
  public void onPageFinished(WebView view, String url) {}
  
  public void onPageStarted(WebView view, String url, Bitmap favicon) {}
  
  public void onProgressChanged(int newProgress) {}
  
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
  
  public void refreshView(View view)
  {
    // Clears loadError before reloading, so the page hooks fire again for the new load.
    setWebViewAndLoadErrorPanelVisible(true);
    this.webView.reload();
  }
  
  public abstract void settingCookie(String url);
  
  public void setWebViewAttri()
  {
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setBlockNetworkImage(false);
    settings.setBlockNetworkLoads(false);
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);
    settings.setGeolocationDatabasePath(getFilesDir().getPath());
    // Every load bypasses the HTTP cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webView.setWebChromeClient(new BaseWebChromeClient());
    this.webView.setWebViewClient(new BaseWebViewClient());
    // Downloads are handed to whatever app handles a VIEW intent for the url instead of being
    // saved here.
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        BaseWebActivity.this.startActivity(intent);
      }
    });
    // Cookies are set before loadUrl so that the first request already carries them.
    settingCookie(this.webUrl);
    this.webView.loadUrl(this.webUrl);
  }
  
  /**
   * Subclass hook for extra url handling. Returning true stops the WebView from loading the url.
   */
  public boolean shouldOverrideUrlLoading1(WebView view, String url)
  {
    return false;
  }
  
  public class BaseWebChromeClient
    extends WebChromeClient
  {
    public BaseWebChromeClient() {}
    
    @Override
    public void onGeolocationPermissionsHidePrompt()
    {
      super.onGeolocationPermissionsHidePrompt();
      BaseWebActivity.this.log("onGeolocationPermissionsHidePrompt");
    }
    
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebActivity.this);
      builder.setMessage("是否允许获取当前位置信息?");
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Allow grants access
          // and remembers the origin. The loop then returns at once for anything but deny, and
          // deny refuses without remembering.
          if (-1 == which) {
            callback.invoke(origin, true, true);
          }
          while (-2 != which) {
            return;
          }
          callback.invoke(origin, false, false);
        }
      };
      builder.setPositiveButton("允许", listener);
      builder.setNegativeButton("禁止", listener);
      builder.show();
      super.onGeolocationPermissionsShowPrompt(origin, callback);
      BaseWebActivity.this.log("onGeolocationPermissionsShowPrompt");
    }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      builder.setMessage(message).setPositiveButton("确定", null);
      // The key listener consumes every key, so together with setCancelable(false) the alert can
      // only be closed by its button.
      builder.setOnKeyListener(new DialogInterface.OnKeyListener()
      {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
          new StringBuilder().append("keyCode==").append(keyCode).append("event=").append(event);
          return true;
        }
      });
      builder.setCancelable(false);
      builder.create().show();
      // The alert is confirmed immediately, so page script continues without waiting for the
      // dialog. Returning true suppresses the WebView's own alert.
      result.confirm();
      return true;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
      BaseWebActivity.this.onProgressChanged(newProgress);
      super.onProgressChanged(view, newProgress);
    }
    
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
      // Replaces any earlier pending callback. Returning true promises that onActivityResult will
      // answer it.
      BaseWebActivity.this.uploadMessageAboveL = filePathCallback;
      BaseWebActivity.this.openImageChooserActivity();
      return true;
    }
  }
  
  public class BaseWebViewClient
    extends WebViewClient
  {
    // appends the user id and source parameters to the url
    @SuppressLint({"LongLogTag"})
    public String appendUserParams(String url)
    {
      // For example, "a/b" becomes "a/b?userURL=<device id>&source=W" and "a/b?x=1" becomes
      // "a/b?x=1&userURL=<device id>&source=W". A null url is returned unchanged.
      if (url != null)
      {
        String deviceId = DeviceInfo2.getInstance(BaseWebActivity.this.getApplicationContext()).getDeviceId();
        if (url.contains("?")) {
          url = url + "&userURL=" + deviceId + "&source=W";
        } else {
          url = url + "?userURL=" + deviceId + "&source=W";
        }
      }
      return url;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
      // The progress bar is toggled for every page, even during an error; only the subclass hook
      // is skipped.
      BaseWebActivity.this.hideBarProgress();
      if (!BaseWebActivity.this.loadError) {
        BaseWebActivity.this.onPageFinished(view, url);
      }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      BaseWebActivity.this.showBarProgress();
      if (!BaseWebActivity.this.loadError) {
        BaseWebActivity.this.onPageStarted(view, url, favicon);
      }
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      // Switches to the error panel and sets loadError before notifying the subclass.
      BaseWebActivity.this.setWebViewAndLoadErrorPanelVisible(false);
      BaseWebActivity.this.onReceivedError(view, errorCode, description, failingUrl);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
      // Any certificate error cancels the load instead of proceeding.
      handler.cancel();
    }
    
    @Override
    @SuppressLint({"NewApi"})
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
      // Only this one exact url is intercepted. It is fetched here with user parameters appended
      // and returned as UTF-8 HTML. Any other url, or a failed fetch, returns null so the WebView
      // loads it normally.
      if ("http://beijing.12328.cn/zxzx.action".equals(request.getUrl().toString())) {
        try
        {
          URL urlWithParams = new URL(appendUserParams(request.getUrl().toString()));
          new StringBuilder().append("改变之后url").append(urlWithParams.toString());
          URLConnection connection = urlWithParams.openConnection();
          return new WebResourceResponse("text/html", "utf-8", connection.getInputStream());
        }
        catch (MalformedURLException e)
        {
          e.printStackTrace();
          return null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
          return null;
        }
      }
      return null;
    }
    
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
      // Same interception for the string-based callback.
      if ("http://beijing.12328.cn/zxzx.action".equals(url)) {
        try
        {
          URL urlWithParams = new URL(appendUserParams(url));
          new StringBuilder().append("改变之后url").append(urlWithParams.toString());
          URLConnection connection = urlWithParams.openConnection();
          return new WebResourceResponse("text/html", "utf-8", connection.getInputStream());
        }
        catch (MalformedURLException e)
        {
          e.printStackTrace();
          return null;
        }
        catch (IOException e)
        {
          e.printStackTrace();
          return null;
        }
      }
      return null;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      System.out.println("url : " + url);
      // A fixed custom-scheme url closes the activity instead of loading.
      if ("draronia://reback_app".equals(url))
      {
        BaseWebActivity.this.finish();
        return true;
      }
      if (url.startsWith("tel:"))
      {
        BaseWebActivity.this.dial(url);
        return true;
      }
      // Remaining urls go to the subclass hook; false lets the WebView load the url itself.
      if (BaseWebActivity.this.shouldOverrideUrlLoading1(view, url)) {
        return true;
      }
      return false;
    }
  }
}
