/*
 * Looks up sixteen views of the map activity by resource id and stores each in the matching field
 * of that activity, then nulls those same sixteen fields when unbind is called. The constructor
 * fills every field at once. Unbind works only once per instance.
 */
package com.beltabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.beltabex.view.DonutProgress;

public class BELTABEXMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  public BELTABEXMapActivity target;

  @UiThread
  public BELTABEXMapActivity_ViewBinding(BELTABEXMapActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BELTABEXMapActivity_ViewBinding(BELTABEXMapActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in its description string if the id is
    // absent or the view has another type, so a layout change surfaces here rather than as a later
    // null dereference.
    target.backBtn = Utils.findRequiredViewAsType(source, 2131296363, "field 'backBtn'", RelativeLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, 2131296384, "field 'searchBtn'", TextView.class);
    target.trafficBtn = Utils.findRequiredViewAsType(source, 2131296387, "field 'trafficBtn'", ImageView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, 2131296373, "field 'locationBtn'", ImageView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, 2131296383, "field 'refreshBtn'", ImageView.class);
    target.offlineBtn = Utils.findRequiredViewAsType(source, 2131296375, "field 'offlineBtn'", ImageView.class);
    target.offlineProgress = Utils.findRequiredViewAsType(source, 2131296376, "field 'offlineProgress'", DonutProgress.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, 2131296370, "field 'bottomLayout'", LinearLayout.class);
    target.bottomNameTv = Utils.findRequiredViewAsType(source, 2131296371, "field 'bottomNameTv'", TextView.class);
    target.bottomFeeTv = Utils.findRequiredViewAsType(source, 2131296369, "field 'bottomFeeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, 2131296364, "field 'addressTv'", TextView.class);
    target.bottomDistanceTv = Utils.findRequiredViewAsType(source, 2131296365, "field 'bottomDistanceTv'", TextView.class);
    target.bottomDistanceHintTv = Utils.findRequiredViewAsType(source, 2131296366, "field 'bottomDistanceHintTv'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, 2131296368, "field 'emptyTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, 2131296372, "field 'totalTv'", TextView.class);
    target.bottomDriveBtn = Utils.findRequiredViewAsType(source, 2131296367, "field 'bottomDriveBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BELTABEXMapActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this instance stays in the
    // cleared state even if a later step fails.
    this.target = null;

    target.backBtn = null;
    target.searchBtn = null;
    target.trafficBtn = null;
    target.locationBtn = null;
    target.refreshBtn = null;
    target.offlineBtn = null;
    target.offlineProgress = null;
    target.bottomLayout = null;
    target.bottomNameTv = null;
    target.bottomFeeTv = null;
    target.addressTv = null;
    target.bottomDistanceTv = null;
    target.bottomDistanceHintTv = null;
    target.emptyTv = null;
    target.totalTv = null;
    target.bottomDriveBtn = null;
  }
}
