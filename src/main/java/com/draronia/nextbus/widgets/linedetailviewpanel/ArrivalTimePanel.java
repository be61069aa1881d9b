/*
 * Shows arrival information for one target station: either a message for a bus that has reached or
 * is about to reach it, or the stop count, kilometres and clock time for the nearest bus still
 * approaching. The caller sets the target station and the bus list, then calls refresh. refresh
 * picks a bus with findNearestBus and switches between the arrived panel and the running panel.
 * m2KioDesc and timeFormatToHS turn metres and seconds into display text.
 */
package com.draronia.nextbus.widgets.linedetailviewpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.Station;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * 车辆到达目标站的抵达时间和预计的时间
 * 
 * 
 */
public class ArrivalTimePanel extends LinearLayout {

	private TextView mZhanNumView;
	private TextView mGongliNumView;
	private TextView mTimeView;
	private TextView mDaoDaView;

	private View mArrivedPanel;
	private View mRunningPanel;
	private TextView mArrivedTextView;
	/**
	 * Shared by all instances; keeps two decimals, so 1234 m divided by 1000 prints "1.23".
	 */
	private static DecimalFormat df = new DecimalFormat("0.00");
	private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	private List<Bus> mBuses;
	private Station mTargetStation;

	private TextView mGongliView;

	private TextView mZhanView;

	public ArrivalTimePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}

	private void initView() {

		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout params are given explicitly when the view is
		// added below.
		View view = layoutInflater.inflate(
				R.layout.ebusboard_arrival_time_panel, null);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(view, lp);

		mArrivedPanel = view.findViewById(R.id.arrived_panel);
		mRunningPanel = view.findViewById(R.id.running_panel);
		
		// The text and time views use ids from the library's R class, not the app's.
		mArrivedTextView = (TextView) view
				.findViewById(com.draronia.ablib.R.id.text);
		mZhanNumView = (TextView) view.findViewById(R.id.zhan_num);
		mGongliNumView = (TextView) view.findViewById(R.id.gongli_num);
		mTimeView = (TextView) view.findViewById(com.draronia.ablib.R.id.time);
		mDaoDaView = (TextView) view.findViewById(R.id.daoda);
		
		
	
	}

	/**
	 * Does nothing until setBuses gives a non-null list; the target station must already be set,
	 * because findNearestBus and the branches below read its number.
	 */
	public void refresh() {
		if (mBuses != null) {
			// 查找最近公里时间最近的
			Bus nearestBus = findNearestBus(mBuses, mTargetStation);
			if (nearestBus == null) {
				// 直接显示 -- 
				// 、刚刚出发的
				mArrivedPanel.setVisibility(View.INVISIBLE);
				mRunningPanel.setVisibility(View.VISIBLE);

				mZhanNumView.setText("--");
				mGongliNumView.setText("--");
				mTimeView.setText("--");

			} else {
				// 1、到站后离开了
				if (nearestBus.isArrivedForTarget(mTargetStation)) {
					// 进行提示
					// target站的N辆车已经离开了
					mArrivedPanel.setVisibility(View.VISIBLE);
					mArrivedTextView.setText(nearestBus.getBusInfoByNextStation(mTargetStation, ""));
					mRunningPanel.setVisibility(View.INVISIBLE);

				}
				// 2、正在到站
				// StopDesc(nextStation) == target.stopDesc && willArrived == 1
				else if ((mTargetStation.getNumber() == nearestBus
						.getNextStationNo())
						&& nearestBus.isWillArriveForNextStation()) {
					mArrivedPanel.setVisibility(View.VISIBLE);
					mArrivedTextView.setText(nearestBus.getBusInfoByNextStation(
							mTargetStation, ""));
					mRunningPanel.setVisibility(View.INVISIBLE);
				} else { // 3、剩余公里+时间
					mArrivedPanel.setVisibility(View.INVISIBLE);
					mRunningPanel.setVisibility(View.VISIBLE);

					// Counts the stops from the bus's next stop to the target, both included:
					// target 10 with next stop 8 gives 3.
					mZhanNumView.setText(""
							+ (mTargetStation.getNumber()
									- nearestBus.getNextStationNo() + 1));
					// The bus's target distance is treated as metres.
					mGongliNumView.setText(m2KioDesc(nearestBus
							.getTargetStationDistince()));
					// getStationTime is read as seconds since the epoch and shown as HH:mm.
					mTimeView.setText(timeFormatToHS(nearestBus
							.getStationTime()));
				}
			}
		}
	}

	/**
	 * A negative distance gives "-", 2500 gives "2.50", and a formatting failure gives an empty
	 * string.
	 */
	public static String m2KioDesc(float m) {
		String targetDistince;
		try {
			if (m < 0) {
				targetDistince = "-";
			} else {
				targetDistince = df.format(m / 1000);
			}

		} catch (Exception e) {
			Log.d("", "米转公里 m = " + m);
			targetDistince = "";
		}
		return targetDistince;
	}

	/**
	 * 格式化数据
	 * 
	 */
	private String timeFormatToHS(long time_s) {
		String hs;
		try {
			// Seconds are multiplied by 1000 because Date takes milliseconds.
			hs = sdf.format(new Date(time_s * 1000));
		} catch (Exception e) {
			e.printStackTrace();
			hs = "";
			System.out.println("格式化时间出错");
		}
		return hs;
	}

	/**
	 * 不能走到目标站后面
	 * 
	 */
	public static Bus findNearestBus(List<Bus> buses, Station target) {

		// Only buses whose next stop is at or before the target are candidates; among them the
		// smallest target distance wins, and a tie keeps the earlier bus. A null or empty list, or
		// no candidate, returns null.
		Bus nearestBus = null;
		if (buses != null && buses.size() > 0) {
			for (Bus b : buses) {
				if (b.getNextStationNo() <= (target.getNumber())) {
					if (nearestBus == null) {
						nearestBus = b;
					}
					// On the first candidate this compares the bus with itself, which is false, so
					// nothing changes.
					if (b.getTargetStationDistince() < nearestBus
							.getTargetStationDistince()) {
						nearestBus = b;
					}
				}
			}
			if (nearestBus != null
					&& nearestBus.getNextStationNo() > (target.getNumber())) {
				nearestBus = null;
			}
		}

		return nearestBus;
	}

	public void setTargetStation(Station station) {
		this.mTargetStation = station;
	}

	public List<Bus> getStations() {
		return mBuses;
	}

	public void setBuses(List<Bus> buses) {
		this.mBuses = buses;
	}
}
