package com.beldatro.citybike.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldatro.citybike.R;
import com.beldatro.citybike.utils.DateUtil;
import com.beldatro.citybike.utils.Utils;

/**
 * A view representing a MapBalloon (CalloutView).
 */
public class CityBalloonOverlayView extends FrameLayout {
	public TextView nameView;
	public TextView unlockedNumView;
	public TextView lockedNumView;
	public TextView updateTimeView;
	public TextView addressView;

	/**
	 * Create a view for a balloon overlay.
	 * 
	 * @param context
	 *            The balloons context.
	 */
	public CityBalloonOverlayView(Context context) {
		this(context, R.layout.balloon_overlay_bike);
	}

	/**
	 * Create a view for a balloon overlay.
	 * 
	 * @param context
	 *            The balloons context.
	 * @param layoutId
	 *            The layoutid for view
	 */
	public CityBalloonOverlayView(Context context, int layoutId) {
		super(context);
		setPadding(10, 0, 10, 0);
		// A layoutId of 0 or below falls back to the default bike balloon layout.
		// WindowTitleSubTitle passes 0 unless its layoutId is changed.
		int layoutPrivate = layoutId <= 0 ? R.layout.balloon_overlay_bike : layoutId;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated against this parent only to resolve its layout params. It is
		// attached by addView below with full width and wrapped height.
		final View rootView = inflater.inflate(layoutPrivate, this, false);

		nameView = (TextView) rootView.findViewById(R.id.name);
		updateTimeView = (TextView) rootView.findViewById(R.id.update_time);
		unlockedNumView = (TextView) rootView.findViewById(R.id.unLockedNum);
		lockedNumView = (TextView) rootView.findViewById(R.id.lockedNum);
		addressView = (TextView) rootView.findViewById(R.id.address);

		// Place content to specific coordinates
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;

		addView(rootView, params);
	}

	/**
	 * Sets the view data from the given station info.
	 * 
	 * @param stationInfo
	 *            The station data to show.
	 */
	public void setData(StationInfo stationInfo) {
		this.setVisibility(VISIBLE);
		// Each field is applied only when its value is non-empty. An empty or null value leaves
		// that TextView's current text and visibility unchanged instead of hiding it.
		if (!TextUtils.isEmpty(stationInfo.getName())) {
			setTextOrHide(nameView, stationInfo.getName());
		}
		String unlockedNum = stationInfo.getUnlockedNum();
		String lockedNum = stationInfo.getLockedNum();
		String updateTime = stationInfo.getUpdateTime();
		if (!TextUtils.isEmpty(stationInfo.getUpdateTime())) {
			// A stale time is shown in red with a fixed message instead of the time. A fresh time
			// is shown in black, formatted to the minute.
			boolean isDataStale = isDataStale(updateTime);
			if (isDataStale) {
				updateTimeView.setTextColor(getResources().getColor(R.color.red));
				updateTime = "数据更新失败";
				setTextOrHide(updateTimeView, updateTime);
			} else {
				updateTimeView.setTextColor(getResources().getColor(R.color.black_fonts));
				updateTime = DateUtil.formatDateMillisecond(updateTime, "yyyy-MM-dd HH:mm");
				updateTime = "更新时间: " + updateTime;
				setTextOrHide(updateTimeView, updateTime);
			}
		}
		if (!TextUtils.isEmpty(stationInfo.getUnlockedNum())) {
			setTextOrHide(unlockedNumView, unlockedNum);
		}
		if (!TextUtils.isEmpty(stationInfo.getLockedNum())) {
			setTextOrHide(lockedNumView, lockedNum);
		}
		if (!TextUtils.isEmpty(stationInfo.getAddress())) {
			setTextOrHide(addressView, stationInfo.getAddress());
		}
	}

	// 自行车数据是否超过两小时未更新
	public final boolean isDataStale(String updateTime) {
		long now = System.currentTimeMillis();
		// A time that parses to 0 counts as not stale, so the time is formatted and shown
		// normally.
		long update = Utils.parseLong(updateTime, 0L);
		if (update == 0) {
			return false;
		}
		// Two hours is 7,200,000 ms. An update 8,000,000 ms ago is stale. A timestamp in the
		// future gives a negative difference and is never stale.
		return (now - update) > (2 * 60 * 60 * 1000);
	}

	/**
	 * Sets the text for a TextView and hides the TextView if the text is empty.
	 * 
	 * @param textView
	 *            The TextView to be modified.
	 * @param text
	 *            The text to be set for the TextView.
	 */
	public static void setTextOrHide(TextView textView, CharSequence text) {
		// Both null and "" hide the view with GONE, so it takes no space in the layout.
		boolean hasText = !TextUtils.isEmpty(text);

		if (hasText) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Plain holder for one station. The counts are kept as strings and shown exactly as given.
	 */
	public static class StationInfo {

		public String name;

		public String unlockedNum;

		public String lockedNum;

		public String updateTime;
		
		public String address;

		public String getAddress() {
			return address;
		}

		public StationInfo(String name, String updateTime, String unlockedNum, String lockedNum, String address) {
			super();
			this.name = name;
			this.updateTime = updateTime;
			this.unlockedNum = unlockedNum;
			this.lockedNum = lockedNum;
			this.address=address;
		}

		public String getLockedNum() {
			return lockedNum;
		}

		public String getName() {
			return name;
		}

		public String getUnlockedNum() {
			return unlockedNum;
		}

		public String getUpdateTime() {
			return updateTime;
		}
	}
}
