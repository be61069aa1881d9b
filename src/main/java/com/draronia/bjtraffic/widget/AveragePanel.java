/*
 * Horizontal strip of equal-width text items, configured by calls that each return the panel so
 * they chain. The setters only store names, top icons, padding, background and a click listener;
 * nothing appears until populate rebuilds the children from them, so populate must follow any
 * change.
 */
package com.draronia.bjtraffic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.bjtraffic.R;

public class AveragePanel extends LinearLayout implements View.OnClickListener {
	private String[] mNames;
	
	private View.OnClickListener mItemClickListener;
	
	private int[] mDrawableIds;

	public AveragePanel(Context context) {
		super(context);
		init();
	}

	public AveragePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		this.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public AveragePanel addName(String... names){
		this.mNames = names;
		return this;
	}
	
	public void populate(){
		removeAllViews();
		if(mNames == null) return;
		// One item per name; icons are matched by index, so with three names and two drawable ids
		// the third item has no icon.
		for(int i = 0; i < mNames.length; i++){
			TextView textView = new TextView(getContext());
			textView.setTextColor(getResources().getColor(R.color.black_fonts));
			textView.setGravity(Gravity.CENTER);
			if(mNames != null && i < mNames.length){
				String name = mNames[i];
				textView.setText(name);
			}
			if(mDrawableIds != null && i < mDrawableIds.length){
				int drawableId = mDrawableIds[i];
				textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
			}
			// The index tag lets the one shared listener tell which item was tapped.
			textView.setTag(i);
			textView.setOnClickListener(mItemClickListener);
			// Zero width with weight 1 splits the width evenly: three items in 300 px of content
			// width get 100 px each.
			LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			addView(textView, lp);
		}
	}
	
	public AveragePanel setPad(int left, int top, int right, int bottom){
		this.setPadding(left, top, right, bottom);
		return this;
	}
	
	public AveragePanel setDrawable(int... drawable){
		this.mDrawableIds = drawable;
		return this;
	}
	
	public AveragePanel setBackground(int color){
		this.setBackgroundColor(color);
		return this;
	}
	
	public AveragePanel setClickListener(View.OnClickListener itemClickListener){
		this.mItemClickListener = itemClickListener;
		return this;
	}

	@Override
	public void onClick(View v) {
		
	}
}
