package com.beltabex.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltabex.R;

/**
 * Binds the fragment's @BindView field (listView) in its inflated view, as ButterKnife.bind(this,
 * view) expects of a class named after the target; clears it on unbind().
 */
public class BELTABEXSearchFragment_ViewBinding implements Unbinder {
  private BELTABEXSearchFragment target;

  @UiThread
  public BELTABEXSearchFragment_ViewBinding(BELTABEXSearchFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BELTABEXSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
