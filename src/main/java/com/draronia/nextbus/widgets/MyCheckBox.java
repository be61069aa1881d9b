/*
 * A TextView used as a toggle. Each click flips the checked state, refreshes the label and passes
 * the new state to the listener. The label switches between follow and unfollow only when both
 * drawables were supplied through the MyCheckBox attributes. The background is always bg_fav,
 * whichever state is set.
 */
package com.draronia.nextbus.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draronia.bjtraffic.R;

public class MyCheckBox extends TextView implements View.OnClickListener{

	CheckBox mCheckBox;
	private Drawable mChoosedDrawable;
	private Drawable mNormalDrawable;
	OnCheckedChangeListener mOnCheckedChangeListener;
	private  boolean mIsChecked = false;
	
	public MyCheckBox(Context context) {
		super(context);
		setDefaultBg();
		init();
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Attributes are read by index in the styleable's order: checked drawable, normal
		// drawable, then initial checked state, which defaults to false.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
		mChoosedDrawable = a.getDrawable(0);
		mNormalDrawable = a.getDrawable(1);
		mIsChecked = a.getBoolean(2, false);

		// Recycled once all three values are read, since the TypedArray must not be used after
		// this.
		a.recycle();
		
      setDefaultBg();
      init();
	}

	private void setDefaultBg(){
		if (mChoosedDrawable == null) {
		}
		if (mNormalDrawable == null) {
			
		}
	}
	
	/**
	 * Reads no attributes, so both drawables stay null and updateBackground never sets the label.
	 */
	public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		this.setOnClickListener(this);	
		this.setTextColor(getResources().getColor(com.draronia.ablib.R.color.white));
		this.setBackgroundResource(R.drawable.bg_fav);
		updateBackground();
	}
	
	private void updateBackground() {
	     // Without both drawables the text set elsewhere is left as is. Only the redraw happens.
	     if (mChoosedDrawable != null && mNormalDrawable != null) {
	         setText(mIsChecked ? "取消关注" : "关注");
	     }
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener){
		mOnCheckedChangeListener = onCheckedChangeListener;
	}
	
	@Override
	public void onClick(View v) {
		// The state flips before the listener runs, so the listener receives the new value.
		mIsChecked = !mIsChecked ;
		updateBackground();
		if(mOnCheckedChangeListener != null){
			mOnCheckedChangeListener.onCheckedChanged(v, mIsChecked);
		}
	}
	
	/**
	 * Updates the label but does not call the listener, unlike a click.
	 */
	public void setChecked(boolean checked) {
		   mIsChecked = checked;
		   updateBackground();
	}
	
	public boolean isChecked() {
		return mIsChecked;
	}
	
	public interface OnCheckedChangeListener{
		public void onCheckedChanged(View buttonView, boolean isChecked);
	}
	
}
