/*
 * Connects BELTABEXSearchActivity's public view fields to views in a layout for ButterKnife. Each
 * lookup goes by resource id and checks the view type. When a view is missing or of another type,
 * the error uses the quoted field name. unbind clears the fields and drops the target, so a second
 * call throws.
 */
package com.beltabex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ralralia.parking.R;
import com.beltabex.view.NoScrollViewPager;

public class BELTABEXSearchActivity_ViewBinding implements Unbinder {
  private BELTABEXSearchActivity target;

  @UiThread
  public BELTABEXSearchActivity_ViewBinding(BELTABEXSearchActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BELTABEXSearchActivity_ViewBinding(BELTABEXSearchActivity target, View source) {
    this.target = target;

    target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", RelativeLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.search_delete_iv, "field 'deleteIv'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.search_list_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.search_tab_container, "field 'tabContainer'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BELTABEXSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.searchBack = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.deleteIv = null;
    target.emptyLayout = null;
    target.tabContainer = null;
    target.mViewPager = null;
  }
}
