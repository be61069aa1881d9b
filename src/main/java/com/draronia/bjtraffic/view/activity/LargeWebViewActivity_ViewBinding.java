/*
 * Connects the web view, progress bar and snackbar container in a LargeWebViewActivity layout to
 * that activity's fields, and clears them again on unbind. The constructor must run on the UI
 * thread before those fields are read, and unbind may run only once.
 */
package com.draronia.bjtraffic.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.draronia.bjtraffic.R;

public class LargeWebViewActivity_ViewBinding implements Unbinder {
    public LargeWebViewActivity target;

    @UiThread
    public LargeWebViewActivity_ViewBinding(LargeWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source,  R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.snackBarBox = Utils.findRequiredViewAsType(source, R.id.snackbar_coordlayout, "field 'snackBarBox'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LargeWebViewActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.snackBarBox = null;
    }
}
