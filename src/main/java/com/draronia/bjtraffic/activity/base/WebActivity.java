/*
 * Web page screen whose action bar is set up again from the launching intent each time
 * setActionBarTitle runs. The "title" extra decides the page title, whether the soft keyboard
 * resizes the window, and whether the button container shows a home icon or a hotline icon. The
 * boolean "rightButton" extra decides whether the right button is shown; that button closes the
 * screen.
 */
package com.draronia.bjtraffic.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.ablib.base.BaseWebActivity;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.main.MainActivity;

public class WebActivity extends BaseWebActivity {
	@Override
	protected void setActionBarTitle(CharSequence title) {
		// These four steps read only intent extras, so running them again after a later title
		// change rebuilds the same state.
		super.setActionBarTitle(title);
		showNumberQuery();
		showBackHome();
		setadjustResize();
		showTrafficHotline();
	}
	
	private void setadjustResize() {
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title)){
			
		
		// Any non-empty title switches the window to resize mode, so the content area shrinks when
		// the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	private void showNumberQuery() {
		// Defaults to false, so the right button stays gone unless the caller asks for it;
		// WebActivitySmartTitle passes false explicitly.
		boolean isShowButton = getIntent().getBooleanExtra("rightButton", false);

		TextView numberQuery = (TextView) bindView(R.id.action_right_button);

		if (isShowButton) {
			numberQuery.setVisibility(View.VISIBLE);
			
			numberQuery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						finish();
				}
			});
			
			numberQuery.setVisibility(View.VISIBLE);
		} else {
			numberQuery.setVisibility(View.GONE);
		}
		
		if(bindView(R.id.title_main)!=null){
			bindView(R.id.title_main).setVisibility(View.VISIBLE);
		}
				
	}

	private void showBackHome() {
		
		LinearLayout menu = (LinearLayout) bindView(R.id.actionbar_buttons);
		ImageView home = new ImageView(getApplicationContext());
		
		// The click listener is set on the whole container, so a tap anywhere in it opens
		// MainActivity; the 30 margin is in pixels.
		if (showBackHomeButton()) {
			menu.removeAllViews();

			home.setImageDrawable(getResources().getDrawable(R.drawable.ic_a_home_page));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 30;
			home.setLayoutParams(layoutParams);
			
			menu.addView(home);
			menu.setVisibility(View.VISIBLE);
			menu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent homeIntent = new Intent(WebActivity.this, MainActivity.class);
					startActivity(homeIntent);
				}
			});
		} else {
			home.setVisibility(View.INVISIBLE); // 不显示首页图标
		}
	}
	
	private void showTrafficHotline(){
		LinearLayout menu = (LinearLayout) bindView(R.id.actionbar_buttons);
		ImageView trafficNumber = new ImageView(getApplicationContext());
		
		// Each title check needs a different exact title, so at most one of the two rebuilds the
		// container, and this never clears a home icon added by showBackHome.
		if (showTrafficHotlineButton()) {
			menu.removeAllViews();

			trafficNumber.setImageDrawable(getResources().getDrawable(R.drawable.ic_a_call_num));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 20;
			trafficNumber.setLayoutParams(params);
			
			menu.addView(trafficNumber);
			menu.setVisibility(View.VISIBLE);
			menu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in; the user still has
					// to place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:12328"));
					startActivity(intent);       			
				}
			});
		} else {
			trafficNumber.setVisibility(View.INVISIBLE); // 不显示热线图标
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected String getTitleStr() {
		String title = getIntent().getStringExtra("title");

		// A null or empty title falls back to the fixed default title.
		if (TextUtils.isEmpty(title)) {
			title = "北京交通";
		} else {
			title = getIntent().getStringExtra("title");
		}
		return title;
	}

	protected boolean showBackHomeButton() {
		String title = getIntent().getStringExtra("title");

		boolean isShowBackHomeButton = false;

		// Exact, case-sensitive match against four fixed titles; any other title, or none, leaves
		// the container untouched.
		if (!TextUtils.isEmpty(title)
				&& (title.equals("省际客运") || title.equals("速通卡") || title.equals("航班动态") 
						|| title.equals("火车票查询"))) {
			isShowBackHomeButton = true;
		} else {
			isShowBackHomeButton = false;
		}

		return isShowBackHomeButton;
	}
	
	protected boolean showTrafficHotlineButton(){
		String title = getIntent().getStringExtra("title");
		boolean isShowTrafficHotlineButton = false;
		
		if (!TextUtils.isEmpty(title)
				&& (title.equals("交通热线"))) {
			isShowTrafficHotlineButton = true;
		} else {
			isShowTrafficHotlineButton = false;
		}
		
		return isShowTrafficHotlineButton;
	}

}
