/*
 * Looks up HomeServiceFragment's progress bar and web view by id, casts each to its field type and
 * throws if either is missing. unbind nulls both fields and is allowed only once.
 */
package com.draronia.bjtraffic.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.view.widget.MyWebView;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  public HomeServiceFragment target;

  @UiThread
  public HomeServiceFragment_ViewBinding(HomeServiceFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The view is cast to MyWebView, so the layout must declare that class for this id, not a
    // plain WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
