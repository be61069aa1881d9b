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
    this.className = getClass().getSimpleName();
    // created but never attached to any view
    new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        if (BaseActivity.this.actionClickListener != null) {
          BaseActivity.this.actionClickListener.onClickAction((String)paramAnonymousView.getTag(), 0);
        }
      }
    };
  }
  
  public <T extends View> T bindView(int paramInt)
  {
    return (T)Objects.requireNonNull(getWindow().findViewById(paramInt), "can't find any view associated with the resId");
  }
  
  public <T extends View> T findView(int paramInt)
  {
    return bindView(paramInt);
  }
  
  public void onActionBarBack()
  {
    finish();
    UIUtils.dismissInputmethod(this);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(1);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  @Override
  public void onPostCreate(Bundle paramBundle)
  {
    super.onPostCreate(paramBundle);
    View localView = findViewById(R.id.btn_back);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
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
  
  public void setActionBarTitle(CharSequence paramCharSequence)
  {
    TextView localTextView = (TextView)findViewById(R.id.actionbar_title);
    if (localTextView != null) {
      localTextView.setText(paramCharSequence);
    }
  }
  
  public void setOnActionClickListener(OnActionClickListener paramOnActionClickListener)
  {
    this.actionClickListener = paramOnActionClickListener;
  }
  
  @Override
  public void setTitle(int paramInt)
  {
    super.setTitle(paramInt);
    setActionBarTitle(getString(paramInt));
  }
  
  @Override
  public void setTitle(CharSequence paramCharSequence)
  {
    super.setTitle(paramCharSequence);
    setActionBarTitle(paramCharSequence);
  }
}
