/*
 * Wires FeedBackActivity's views to its fields, following ButterKnife's view-binding pattern. The
 * constructor looks up each required view in source, casts it into the target's field, and routes
 * clicks on the business-type label and the submit button to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.draronia.bjtraffic.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralralia.parking.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public FeedBackActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View businessTypeView;

  public View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.business_type, "field 'businessType' and method 'onViewClicked'");
    target.businessType = Utils.castView(view, R.id.business_type, "field 'businessType'", TextView.class);
    businessTypeView = view;
    // DebouncingOnClickListener passes clicks to doClick, so both views share onViewClicked, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call fails here instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessType = null;
    target.business = null;
    target.content = null;
    target.phoneNum = null;
    target.submit = null;
    target.typeRecycler = null;

    // Clearing the listeners drops their references to the target.
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
