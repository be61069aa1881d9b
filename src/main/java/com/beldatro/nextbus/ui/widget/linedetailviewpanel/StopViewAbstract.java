/*
 * Base view for one stop. buildLayout adds a frame holding the stop icon, with the station name
 * overlaid at its top centre, and tapping the icon broadcasts an intent carrying the station.
 * Subclasses set the icon id and title margin through the setters before calling buildLayout,
 * which reads them through the getters. The style supplies the title text size.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.MyTextView;

public class StopViewAbstract extends LinearLayout{

		/**
		 * Defaults used if a subclass builds without setting them; titleTopMargin is in pixels.
		 */
		public int stopResId = R.drawable.ic_3_stop_normal;
		public int titleTopMargin = 2;
		public Station station;
		public LineDetailViewPanel.PanelStyle style;
		public MyTextView titleView;

		/**
		 * Attached only to the icon, not to the title.
		 */
		public OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent("ACTION_ENTRY_MAP_ACTIVITY_BJTRAFFIC");
				intent.putExtra("EXTRA_STATION1", stationOf(StopViewAbstract.this));
				getContext().sendBroadcast(intent);
			}
		};

	    public static Station stationOf(StopViewAbstract stopViewAbstract){
	    	return stopViewAbstract.station;
	    }
		
		
		public StopViewAbstract(Context context,LineDetailViewPanel.PanelStyle style,Station station) {
			super(context);
			this.station = station;
			this.style = style;
		}

		public FrameLayout buildLayout(Context context) {
			FrameLayout interalLayout = new FrameLayout(context);
			LinearLayout.LayoutParams inner = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addView(interalLayout, inner);

			ImageView targetStopImage = new ImageView(context);
			targetStopImage.setOnClickListener(clickListener);
			Drawable drawable = getResources().getDrawable(getStopResId());
			targetStopImage.setImageDrawable(drawable);
			FrameLayout.LayoutParams image = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			interalLayout.addView(targetStopImage, image);
			titleView = new MyTextView(context);
			titleView.setTextColor(Color.RED);
			titleView.setText(station.mName);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize);
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			titleView.setFocusable(true);
			// A repeat limit of -1 repeats the marquee indefinitely.
			titleView.setMarqueeRepeatLimit(-1);
			titleView.setSingleLine();
			titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			// The title is only as wide as the icon, so a longer name scrolls instead of widening
			// the stop and upsetting the spacing computed from the icon width.
			titleView.setWidth(drawable.getIntrinsicWidth());
			FrameLayout.LayoutParams textview = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textview.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			textview.topMargin = getTitleTopMargin();
			interalLayout.addView(titleView, textview);
			return interalLayout;
		}

		public int getStopResId() {
			return stopResId;
		}

		public int getTitleTopMargin() {
			return titleTopMargin;
		}

		public MyTextView getTitleView() {
			return titleView;
		}

		public void setStopResId(int stopResId) {
			this.stopResId = stopResId;
		}

		public void setTitleTopMargin(int titleTopMargin) {
			this.titleTopMargin = titleTopMargin;
		}


}
