/*
 * Base for the app's fragment activities. It hides the window title. After layout it wires an
 * optional back button to onActionBarBack, and it copies setTitle into an optional custom title
 * view. It also offers a view lookup that never returns null, and holds a listener that subclasses
 * register for tag-based action clicks.
 */
package com.beldatro.citybike.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beldatro.citybike.R;
import com.beldatro.citybike.utils.UIUtils;

import java.util.Objects;

import com.beltabex.base.OnActionClickListener;

public abstract class BaseActivity
  extends FragmentActivity
{
  public OnActionClickListener actionClickListener;
  public String className;
  
  public BaseActivity()
  {
    // Uses the runtime class, so a subclass instance records its own simple name, not
    // BaseActivity.
    this.className = getClass().getSimpleName();
    // created but never attached to any view
    new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (BaseActivity.this.actionClickListener != null) {
          BaseActivity.this.actionClickListener.onClickAction((String)v.getTag(), 0);
        }
      }
    };
  }
  
  public <T extends View> T bindView(int resId)
  {
    // Unchecked cast to whatever type the caller expects. A missing id throws NullPointerException
    // with this message instead of returning null. A view of the wrong type fails with
    // ClassCastException at the call site.
    return (T)Objects.requireNonNull(getWindow().findViewById(resId), "can't find any view associated with the resId");
  }
  
  public <T extends View> T findView(int resId)
  {
    return bindView(resId);
  }
  
  public void onActionBarBack()
  {
    // Finishes first, then hides the soft keyboard for this activity.
    finish();
    UIUtils.dismissInputmethod(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
    // setContentView, which subclasses call after this returns.
    requestWindowFeature(1);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  @Override
  public void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so the subclass layout is in place. A layout without btn_back simply
    // gets no handler.
    View backButton = findViewById(R.id.btn_back);
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          BaseActivity.this.onActionBarBack();
        }
      });
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  public void setActionBarTitle(CharSequence title)
  {
    // Does nothing when the layout has no actionbar_title view.
    TextView titleView = (TextView)findViewById(R.id.actionbar_title);
    if (titleView != null) {
      titleView.setText(title);
    }
  }
  
  public void setOnActionClickListener(OnActionClickListener listener)
  {
    this.actionClickListener = listener;
  }
  
  @Override
  public void setTitle(int titleId)
  {
    super.setTitle(titleId);
    // Resolves the resource id to text, so the custom title view shows the same string as the
    // window title.
    setActionBarTitle(getString(titleId));
  }
  
  @Override
  public void setTitle(CharSequence title)
  {
    super.setTitle(title);
    setActionBarTitle(title);
  }
}
