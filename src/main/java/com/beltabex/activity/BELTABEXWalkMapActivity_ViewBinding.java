/*
 * Looks up the walk map activity's single distance text view by resource id and stores it in
 * distanceTv, then nulls it on unbind. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set.
 */
package com.beltabex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class BELTABEXWalkMapActivity_ViewBinding implements Unbinder {
  public BELTABEXWalkMapActivity target;

  @UiThread
  public BELTABEXWalkMapActivity_ViewBinding(BELTABEXWalkMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BELTABEXWalkMapActivity_ViewBinding(BELTABEXWalkMapActivity target, View source) {
    this.target = target;

    // Throws with the field's name in the message if the id is missing or the view is not a
    // TextView.
    target.distanceTv = Utils.findRequiredViewAsType(source, 2131296396, "field 'distanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BELTABEXWalkMapActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distanceTv = null;
  }
}
