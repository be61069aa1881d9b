/*
 * Places bus icons over the stop row of a LineDetailViewPanel. createAllCars builds one "pause"
 * CarsView for each station, plus a "running" CarsView for every station but the first, in station
 * order. The inner manager indexes these views so that stop i maps to slots 2i and 2i+1. onLayout
 * positions each pair against the matching stop view in the StopPanel. refresh hides all icons,
 * then shows and labels those whose stations have buses, marks the target station's icon, and
 * refreshes the popups.
 */
package com.draronia.nextbus.widgets.linedetailviewpanel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用来存放车辆信息的背景,bg <br>
 * 车辆板块 <br>
 * 1、保存/管理车辆状态 <br>
 * 2、设置Bus，更新UI行为 3、界面刷新的时候布局
 * 
 */

public class CarsPanel extends LinearLayout {

	/**
	 * Shared with the inner manager. Slot 0 always holds a null placeholder, so child views start
	 * at slot 1.
	 */
	private List<View> list = new ArrayList<View>();

	private int mRunningCarResId;
	private int mPauseCarResId;

	/**
	 * Its constructor clears list, which works only because list is declared and initialised above
	 * this field.
	 */
	CarsViewManaver mCarsViewManaver = new CarsViewManaver();

	private Station mTargetStation;

	private LineDetailViewPanel.LayoutConfig mLayoutConfig;

	private LineDetailViewPanel mLineDetailViewPanel;

	public CarsPanel(LineDetailViewPanel lineDetailViewPanel, LineDetailViewPanel.LayoutConfig layoutConfig) {
		super(lineDetailViewPanel.getContext());
		this.mLayoutConfig = layoutConfig;

		mRunningCarResId = layoutConfig.mRunningCarResId;
		mPauseCarResId = layoutConfig.mPauseCarResId;

		this.mLineDetailViewPanel = lineDetailViewPanel;
	}

	/**
	 * 创建所有车辆
	 */
	public CarsPanel createAllCars() {
		// setTargetStation must be called before this, because each CarsView is given
		// mTargetStation when it is constructed.
		List<Station> list = mLineDetailViewPanel.getStopPanel().getStations();
		int index = 0;
		for (Station s : list) {
			addCarView(s, index);
			index++;
		}
		mCarsViewManaver.reFillManager(this);
		return this;
	}

	/**
	 * 初始化车辆视图
	 * 
	 * 每个站点横向，两个车辆位置 <br>
	 * 1、Running <br>
	 * 2、Pause
	 */
	private void addCarView(Station station, int i) {

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The first station has no segment before it, so it gets no running view; with the null in
		// slot 0, the children line up as pause0, running1, pause1, running2, and so on.
		if (i != 0) {
			// 0: Running
			CarsView runningCarsView = new CarsView(getContext(),
					mLayoutConfig, mTargetStation, station,
					0);
			addView(runningCarsView, lp);
		}

		// 1: Pause
		CarsView pauseCarsView = new CarsView(getContext(), mLayoutConfig,	mTargetStation, station, 1);
		addView(pauseCarsView, lp);

	}

	/**
	 * 车辆位置
	 * 
	 * 
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		StopPanel panel = mLineDetailViewPanel.getStopPanel();
		// Assumes the stop panel has exactly one StopViewAbstract child per station, in the same
		// order as the cars.
		final int viewCount = panel.getChildCount();
		for (int i = 0; i < viewCount; i++) {
			StopViewAbstract view = (StopViewAbstract) panel.getChildAt(i);
			layoutCarsAssociateWith(view, i, panel.getInnerInterval());
		}

	}

	private void layoutCarsAssociateWith(StopViewAbstract view, int index,int mPointInterval) {
		int zhanLeft = view.getLeft();
		int zhanRight = view.getRight();

		CarsView pauseCv = (CarsView) mCarsViewManaver.getPauseCar(index);
		// 停站车辆在站点中居中
		int offsetInZhan = (zhanRight - zhanLeft - pauseCv.getMeasuredWidth()) / 2;
		int pauseLeft = zhanLeft + offsetInZhan;

		{
			int marginTop = 0;
			int l = pauseLeft;
			int t = marginTop;
			int r = l + pauseCv.getFitWidth();
			int b = marginTop + pauseCv.getFitHeight();
			pauseCv.layout(l, t, r, b);
		}

		{
			CarsView cv = (CarsView) mCarsViewManaver.getRunningCar(index);
			if (null != cv) {
				// 途中车辆位于相邻两个停站车辆之间
				int padding = (offsetInZhan * 2 + mPointInterval - cv.getMeasuredWidth()) / 2;
				int l = pauseLeft - (cv.getMeasuredWidth() + padding);
				int t = 0;
				int r = l + cv.getFitWidth();
				int b = 0 + cv.getFitHeight();
				cv.layout(l, t, r, b);
			}
		}

	}

	/**
	 * 车辆管理者
	 * 
	 * 设计思路，根据 正在运行/正在暂停的ZhanView的个数一致,其中 Stop[i].Running Stop[i].Pause
	 * 
	 * 下标0是没用的 1 --> Stop[0].Running , Stop[0].Pause Stop[1].Running ,
	 * Stop[1].Pause ...
	 * 
	 */
	public class CarsViewManaver {

		public CarsViewManaver() {

			reSet();
		}

		public void reSet() {
			list.clear();
			list.add(null);
		}

		/**
		 * 如果 ygxtpage改变，则调用这个方法
		 * 
		 */
		public void reFillManager(CarsPanel carsPanel) {
			reSet();

			int count = carsPanel.getChildCount();
			for (int i = 0; i < count; i++) {
				list.add(carsPanel.getChildAt(i));
			}
		}

		/**
		 * Stop 0 returns the null placeholder, which callers check for.
		 */
		public View getRunningCar(int stopIndex) {
			return list.get(stopIndex * 2);
		}

		public View getPauseCar(int stopIndex) {

			return list.get(stopIndex * 2 + 1);
		}

		/**
		 * Also hides the target stop's car icon and resets it to the normal image.
		 */
		public void hideAllCars() {
			for (View v : list) {
				if (v != null) {
					v.setVisibility(View.INVISIBLE);
					CarsView carsView = (CarsView) v;
				}
			}
			showTargetView(false, false);
		}

		public void refreshPopupWindow() {
			for (View v : list) {
				if (v != null) {
					CarsView carsView = (CarsView) v;
					carsView.refreshPopupWindow();
				}
			}
		}

		private void showTargetView(boolean isShow, boolean isDelay) {
			ImageView targetCar = mLineDetailViewPanel.getStopPanel().getStopViewTarget().getTargetCarView();
			
			
			if (isDelay){

				
				targetCar.setImageResource(mLayoutConfig.mTargetLateCarResId);
				targetCar.invalidate();
			}else{
				targetCar.setImageResource(mLayoutConfig.mCarTargetResId);
				targetCar.invalidate();
				
			}
			
			targetCar.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);// 是否显示
		}
		

		/**
		 * 一个Station可能包括多个Bus 这些Bus的浮动窗口显示 也是通过CarsView来完成的
		 * 
		 */
		public void showCarsOfStations(List<Station> stations) {
			for (int i = 0; i < stations.size(); i++) {
				Station s = stations.get(i);

				List<Bus> runningBuses = s.getRunningBus();
				CarsView runningCar = (CarsView) getRunningCar(i);
				if (runningBuses.size() > 0 && runningCar != null) {
					
					// Each bus overwrites the icon, so the last bus in the list decides it; a bus
					// counts as late when its delay is non-empty and not "0".
					for (int j = 0; j < runningBuses.size(); j++) {
					
						Bus b = runningBuses.get(j);
						Log.d("CarsPanel", "延误字段"+b.getDelay());
						if(!TextUtils.isEmpty(b.getDelay())&&!"0".equals(b.getDelay())){
							runningCar.setCarImageViewResource(mLayoutConfig.mRunningLateCarResId);
							runningCar.invalidate();
						}else{
							runningCar.setCarImageViewResource(mLayoutConfig.mRunningCarResId);
							runningCar.invalidate();
						}
						
					}
					
					

					runningCar.setVisibility(View.VISIBLE);

					// 出现浮层
					runningCar.setTag(runningBuses);

					if (runningBuses.size() > 1) {
						runningCar.setStateDesc("途中\n(" + runningBuses.size()
								+ "辆)");
					} else {
						runningCar.setStateDesc("途中");
					}
				}

				List<Bus> pauseBuses = s.getPausedBus();
				
				

				CarsView pauseCar = (CarsView) getPauseCar(i);
				if (pauseBuses.size() > 0 && pauseCar != null) {

					for (int j = 0; j < pauseBuses.size(); j++) {
					
						Bus b = pauseBuses.get(j);
						if(!TextUtils.isEmpty(b.getDelay())&&!"0".equals(b.getDelay())){
							pauseCar.setCarImageViewResource(mLayoutConfig.mPauseLateCarResId);
							pauseCar.invalidate();
						}else{
							pauseCar.setCarImageViewResource(mLayoutConfig.mPauseCarResId);
							pauseCar.invalidate();
						}

					}

					// Only the first paused bus is checked against the target station, and its
					// delay chooses the late or normal target icon.
					if (isTargetCars(pauseBuses
							.get(0))) {
						if(!TextUtils.isEmpty(pauseBuses.get(0).getDelay())&&!"0".equals(pauseBuses.get(0).getDelay()) ){
							showTargetView(true, true);
							
						}else{
							
							showTargetView(true, false);
						}

						
						pauseCar.showTargetState();// 选中时的图标

						// A click on the target stop's car icon is forwarded to this pause car.
						setTargetViewClickListener(pauseCar);
					}
					if (pauseBuses.size() > 1) {
						pauseCar.setStateDesc("到站\n(" + pauseBuses.size() + "辆)");
					} else {
						pauseCar.setStateDesc("到站");
					}
					pauseCar.setVisibility(View.VISIBLE);

					// 出现浮层
					pauseCar.setTag(pauseBuses);
				}

			}
		}

		/**
		 * 点击目标站的车辆图标时，转为点击对应的车辆
		 * 
		 * @param targetCarView
		 */
		private void setTargetViewClickListener(final View targetCarView) {
			View targetView = mLineDetailViewPanel.getStopPanel().getStopViewTarget().getTargetCarView();
			targetView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					targetCarView.performClick();
				}

			});

		}

		private boolean isTargetCars(Bus bus) {
			return bus.isArrivedForTarget(mTargetStation);
		}

	}
	


	/**
	 * Decodes a new bitmap on every call.
	 */
	public Bitmap getCarsBitMap() {

		return BitmapFactory.decodeResource(getResources(), mRunningCarResId);
	}

	public void refresh() {
		// Hiding comes first, so stations that no longer have buses stay hidden. Popups are
		// refreshed last, after each view's tag and label have been set.
		mCarsViewManaver.hideAllCars();
		StopPanel stopPanel = mLineDetailViewPanel.getStopPanel();
		mCarsViewManaver.showCarsOfStations(stopPanel.getStations());
		mCarsViewManaver.refreshPopupWindow();
	}

	public void setTargetStation(Station station) {
		this.mTargetStation = station;
	}
	

}
