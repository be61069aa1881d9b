package com.draronia.bjtraffic.nextbus.favlist;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;

public class NextbusRefreshAni {

	private final ImageView mRefreshView;
	private Context mContext;
	private Animation mOperatingAnim;

	public NextbusRefreshAni(ImageView refreshView) {
		mRefreshView = refreshView;

		// The application context is used, so this object holds no Activity.
		mContext = BJTrafficApplication.mINSTANCE.getApplicationContext();
		init();
	}

	private void init() {
		mOperatingAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.follodata_refresh);
		LinearInterpolator lin = new LinearInterpolator();
		// Replaces any interpolator set in the animation XML, so the rate stays constant.
		mOperatingAnim.setInterpolator(lin);
	}

	public void start() {
		mRefreshView.startAnimation(mOperatingAnim);
	}

	public void stop() {
		mRefreshView.clearAnimation();
	}

}
