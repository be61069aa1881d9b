/*
 * Connects HomeFragment's seven view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id and casts the view to the field's type, failing with the
 * quoted field name if a view is missing or has another type. unbind nulls every field.
 */
package com.draronia.bjtraffic.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.draronia.bjtraffic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeParking = Utils.findRequiredViewAsType(source, R.id.home_parking, "field 'homeParking'", ImageView.class);
    target.homeNext = Utils.findRequiredViewAsType(source, R.id.home_next, "field 'homeNext'", ImageView.class);
    target.homeCoach = Utils.findRequiredViewAsType(source, R.id.home_coach, "field 'homeCoach'", ImageView.class);
    target.homeRoadInfo = Utils.findRequiredViewAsType(source, R.id.home_road_info, "field 'homeRoadInfo'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference before clearing
    // the fields, which makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeParking = null;
    target.homeNext = null;
    target.homeCoach = null;
    target.homeRoadInfo = null;
    target.tabs = null;
    target.appBarLayout = null;
    target.viewPager = null;
  }
}
