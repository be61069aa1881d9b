/*
 * Stop view for the target station, stacked vertically. An animated indicator image sits on top,
 * then the target stop icon with its title. A hidden car image sits at the icon's bottom centre,
 * and other code can reveal it through getTargetCarView. The resource ids are copied from the
 * style after the superclass constructor returns and before initView, which needs them.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.utils.DeviceInfo;
import com.beldatro.nextbus.utils.DisplayUtil;

public class StopViewTarget extends StopViewAbstract {

	public int targetStopResId;
	public int targetCarResId;
	public int narrowResId;
	public ImageView targetCarView;
	public StopViewTarget(Context context,LineDetailViewPanel.PanelStyle style,Station station) {
		super(context,style,station);
		this.targetStopResId=style.stopTargetIcon;
		this.targetCarResId=style.carTargetIcon;
		this.narrowResId=style.stopNarrowIcon;
		initView();
	}
	
	/**
	 * Slides the view down by its own height over 1000 ms. A repeat count of 2 plays the slide
	 * three times in all, then it stops.
	 */
	private void setAnimation(View view){
		AnimationSet animationSet = new AnimationSet(true);
	    TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
	      TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
	      TranslateAnimation.RELATIVE_TO_SELF, 1f);
	    translateAnimation.setDuration(1000);
	    translateAnimation.setRepeatCount(2);
	    animationSet.addAnimation(translateAnimation);
	    view.startAnimation(animationSet);
	}
	
	@Override
	public FrameLayout buildLayout(Context context) {
		FrameLayout internal = super.buildLayout(context);
		targetCarView = new ImageView(context);
		targetCarView.setVisibility(View.INVISIBLE);
		targetCarView.setImageResource(targetCarResId);
		FrameLayout.LayoutParams stationLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		stationLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		internal.addView(targetCarView,stationLayout);
		return internal;
	}
	
	public final void addNarrowView(Context context){
		NarrowOfStopView narrowOfStopView = new NarrowOfStopView(context,narrowResId);
		LinearLayout.LayoutParams narrowOfStopViewLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An 11dp gap separates the indicator from the stop frame below it.
		narrowOfStopViewLayout.bottomMargin = DisplayUtil.dip2px(11, new DeviceInfo(getContext()).scale);
		setAnimation(narrowOfStopView);
		addView(narrowOfStopView, narrowOfStopViewLayout);
	}
	
	public final void initView(){
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		Context context = getContext();
		setStopResId(targetStopResId);
		addNarrowView(context);
		buildLayout(context);
	}
	
	public ImageView getTargetCarView(){
		return targetCarView;
	}
	
}
