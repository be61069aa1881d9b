/*
 * Compound view that inflates its layout into itself and exposes setters for the icon image and
 * the text color.
 */
package com.draronia.bjtraffic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.bjtraffic.R;

public class BikeSpinner extends LinearLayout{
	private TextView tv;
	private ImageView iv;
	public BikeSpinner(Context context) {
		super(context);
	}

	public BikeSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The text and image views are looked up only here, so the setters rely on this XML
		// constructor having run.
		View view = View.inflate(getContext(), R.layout.citybick_spinner, this);
		tv = (TextView) view.findViewById(R.id.tv_citybike);
		iv = (ImageView) view.findViewById(R.id.iv_citybike);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
	}
	
	public void setImageResource(int resId){
		iv.setImageResource(resId);
	}
	
	public void setTextColor(int color){
		tv.setTextColor(color);
	}

}
