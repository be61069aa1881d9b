/*
 * Assigns HomeNewsFragment's tab bar, app bar and pager from a layout and clears them on unbind.
 * Each lookup throws if the id is absent or the view has another type, naming the field in the
 * message. unbind may run only once and throws IllegalStateException after that.
 */
package com.draronia.bjtraffic.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.draronia.bjtraffic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeNewsFragment_ViewBinding implements Unbinder {
  public HomeNewsFragment target;

  @UiThread
  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before clearing the field, so its views can still be nulled below.
    HomeNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appBarLayout = null;
    target.viewPager = null;
  }
}
