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
  public boolean loadError = false;
  public View loadActivePanel;
  public View loadErrorPanel;
  public View progressBar;
  public SwipeRefreshLayout swipeRefreshLayout;
  public ValueCallback<Uri> uploadMessage;
  public ValueCallback<Uri[]> uploadMessageAboveL;
  public String webUrl;
  public WebView webView;
  
  public final void dial(String paramString)
  {
    try
    {
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
      return;
    }
    catch (Exception localException)
    {
      UIUtils.showShortToastInCenter(this, R.string.dial_question);
    }
  }
  
  public final void findViews()
  {
    this.webView = ((WebView)findViewById(R.id.web_view));
    this.loadErrorPanel = findViewById(R.id.load_active_error);
    findViewById(R.id.error_net_request).setVisibility(View.VISIBLE);
    this.loadActivePanel = findViewById(R.id.load_active_panel);
    this.progressBar = findViewById(R.id.progress_bar);
    this.swipeRefreshLayout = findViewById(R.id.web_view_refresh);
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
    this.webUrl = getIntent().getStringExtra("web_url");
  }
  
  public final void log(String paramString) {}
  
  public final void openImageChooserActivity()
  {
    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
    localIntent.addCategory("android.intent.category.OPENABLE");
    localIntent.setType("*/*");
    startActivityForResult(Intent.createChooser(localIntent, "Image Chooser"), 10000);
  }
  
  public final void setWebViewAndLoadErrorPanelVisible(boolean paramBoolean)
  {
    if (paramBoolean)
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
    if (this.webView.canGoBack())
    {
      this.webView.goBack();
      return;
    }
    finish();
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt1 == 10000)
    {
      if ((this.uploadMessage == null) && (this.uploadMessageAboveL == null)) {
        return;
      }
      Uri localUri = null;
      if ((paramIntent != null) && (paramInt2 == -1)) {
        localUri = paramIntent.getData();
      }
      if (this.uploadMessageAboveL != null)
      {
        onActivityResultAboveL(paramInt1, paramInt2, paramIntent);
        return;
      }
      if (this.uploadMessage != null)
      {
        this.uploadMessage.onReceiveValue(localUri);
        this.uploadMessage = null;
      }
      return;
    }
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
  public final void onActivityResultAboveL(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if ((paramInt1 != 10000) || (this.uploadMessageAboveL == null)) {
      return;
    }
    Uri[] arrayOfUri = null;
    if ((paramInt2 == -1) && (paramIntent != null))
    {
      String str = paramIntent.getDataString();
      ClipData localClipData = paramIntent.getClipData();
      if (localClipData != null)
      {
        arrayOfUri = new Uri[localClipData.getItemCount()];
        int i = 0;
        while (i < localClipData.getItemCount())
        {
          arrayOfUri[i] = localClipData.getItemAt(i).getUri();
          i += 1;
        }
      }
      if (str != null) {
        arrayOfUri = new Uri[] { Uri.parse(str) };
      }
    }
    this.uploadMessageAboveL.onReceiveValue(arrayOfUri);
    this.uploadMessageAboveL = null;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(2);
    setContentView(getContentLayoutId());
    findViews();
    setActionBarTitle(getTitleStr());
    initData();
    setWebViewAttri();
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt != 4) || (!this.webView.canGoBack())) {
      return super.onKeyDown(paramInt, paramKeyEvent);
    }
    this.webView.goBack();
    return true;
  }
  
  public void onPageFinished(WebView paramWebView, String paramString) {}
  
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {}
  
  public void onProgressChanged(int paramInt) {}
  
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {}
  
  public void refreshView(View paramView)
  {
    setWebViewAndLoadErrorPanelVisible(true);
    this.webView.reload();
  }
  
  public abstract void settingCookie(String paramString);
  
  public void setWebViewAttri()
  {
    Object localObject = this.webView.getSettings();
    ((WebSettings)localObject).setJavaScriptCanOpenWindowsAutomatically(true);
    ((WebSettings)localObject).setBlockNetworkImage(false);
    ((WebSettings)localObject).setBlockNetworkLoads(false);
    ((WebSettings)localObject).setDomStorageEnabled(true);
    ((WebSettings)localObject).setJavaScriptEnabled(true);
    ((WebSettings)localObject).setGeolocationDatabasePath(getFilesDir().getPath());
    ((WebSettings)localObject).setCacheMode(2);
    this.webView.setWebChromeClient(new BaseWebChromeClient());
    this.webView.setWebViewClient(new BaseWebViewClient());
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String paramAnonymousString1, String paramAnonymousString2, String paramAnonymousString3, String paramAnonymousString4, long paramAnonymousLong)
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(paramAnonymousString1));
        BaseWebActivity.this.startActivity(localIntent);
      }
    });
    settingCookie(this.webUrl);
    this.webView.loadUrl(this.webUrl);
  }
  
  public boolean shouldOverrideUrlLoading1(WebView paramWebView, String paramString)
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
    public void onGeolocationPermissionsShowPrompt(final String paramString, final GeolocationPermissions.Callback paramCallback)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(BaseWebActivity.this);
      localBuilder.setMessage("是否允许获取当前位置信息?");
      DialogInterface.OnClickListener local1 = new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          if (-1 == paramAnonymousInt) {
            paramCallback.invoke(paramString, true, true);
          }
          while (-2 != paramAnonymousInt) {
            return;
          }
          paramCallback.invoke(paramString, false, false);
        }
      };
      localBuilder.setPositiveButton("允许", local1);
      localBuilder.setNegativeButton("禁止", local1);
      localBuilder.show();
      super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
      BaseWebActivity.this.log("onGeolocationPermissionsShowPrompt");
    }
    
    @Override
    public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramWebView.getContext());
      localBuilder.setMessage(paramString2).setPositiveButton("确定", null);
      localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener()
      {
        @Override
        public boolean onKey(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
        {
          new StringBuilder().append("keyCode==").append(paramAnonymousInt).append("event=").append(paramAnonymousKeyEvent);
          return true;
        }
      });
      localBuilder.setCancelable(false);
      localBuilder.create().show();
      paramJsResult.confirm();
      return true;
    }
    
    @Override
    public void onProgressChanged(WebView paramWebView, int paramInt)
    {
      BaseWebActivity.this.onProgressChanged(paramInt);
      super.onProgressChanged(paramWebView, paramInt);
    }
    
    @Override
    public boolean onShowFileChooser(WebView paramWebView, ValueCallback<Uri[]> paramValueCallback, WebChromeClient.FileChooserParams paramFileChooserParams)
    {
      BaseWebActivity.this.uploadMessageAboveL = paramValueCallback;
      BaseWebActivity.this.openImageChooserActivity();
      return true;
    }
  }
  
  public class BaseWebViewClient
    extends WebViewClient
  {
    // appends the user id and source parameters to the url
    @SuppressLint({"LongLogTag"})
    public String appendUserParams(String paramString)
    {
      if (paramString != null)
      {
        String str = DeviceInfo2.getInstance(BaseWebActivity.this.getApplicationContext()).getDeviceId();
        if (paramString.contains("?")) {
          paramString = paramString + "&userURL=" + str + "&source=W";
        } else {
          paramString = paramString + "?userURL=" + str + "&source=W";
        }
      }
      return paramString;
    }
    
    @Override
    public void onPageFinished(WebView paramWebView, String paramString)
    {
      BaseWebActivity.this.hideBarProgress();
      if (!BaseWebActivity.this.loadError) {
        BaseWebActivity.this.onPageFinished(paramWebView, paramString);
      }
    }
    
    @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
      BaseWebActivity.this.showBarProgress();
      if (!BaseWebActivity.this.loadError) {
        BaseWebActivity.this.onPageStarted(paramWebView, paramString, paramBitmap);
      }
    }
    
    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
      BaseWebActivity.this.setWebViewAndLoadErrorPanelVisible(false);
      BaseWebActivity.this.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    }
    
    @Override
    public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
      paramSslErrorHandler.cancel();
    }
    
    @Override
    @SuppressLint({"NewApi"})
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest)
    {
      if ("http://beijing.12328.cn/zxzx.action".equals(paramWebResourceRequest.getUrl().toString())) {
        try
        {
          URL localURL = new URL(appendUserParams(paramWebResourceRequest.getUrl().toString()));
          new StringBuilder().append("改变之后url").append(localURL.toString());
          URLConnection localURLConnection = localURL.openConnection();
          return new WebResourceResponse("text/html", "utf-8", localURLConnection.getInputStream());
        }
        catch (MalformedURLException localMalformedURLException)
        {
          localMalformedURLException.printStackTrace();
          return null;
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
          return null;
        }
      }
      return null;
    }
    
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString)
    {
      if ("http://beijing.12328.cn/zxzx.action".equals(paramString)) {
        try
        {
          URL localURL = new URL(appendUserParams(paramString));
          new StringBuilder().append("改变之后url").append(localURL.toString());
          URLConnection localURLConnection = localURL.openConnection();
          return new WebResourceResponse("text/html", "utf-8", localURLConnection.getInputStream());
        }
        catch (MalformedURLException localMalformedURLException)
        {
          localMalformedURLException.printStackTrace();
          return null;
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
          return null;
        }
      }
      return null;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
      System.out.println("url : " + paramString);
      if ("draronia://reback_app".equals(paramString))
      {
        BaseWebActivity.this.finish();
        return true;
      }
      if (paramString.startsWith("tel:"))
      {
        BaseWebActivity.this.dial(paramString);
        return true;
      }
      if (BaseWebActivity.this.shouldOverrideUrlLoading1(paramWebView, paramString)) {
        return true;
      }
      return false;
    }
  }
}
