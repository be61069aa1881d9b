/*
 * Frame holding one wrap-content image of the given drawable, built in the constructor;
 * StopViewTarget uses it as the animated indicator above the target stop.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NarrowOfStopView extends FrameLayout{
	
	public int imageRes;
	
	public NarrowOfStopView(Context context,int imageRes) {
		super(context);
		this.imageRes=imageRes;
		addImage();
	}
	
	public final void addImage(){
		ImageView targetStopImage = new ImageView(getContext());
		targetStopImage.setImageResource(imageRes);
		FrameLayout.LayoutParams image = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		addView(targetStopImage, image);
	}
}
