/*
 * Polls for real-time data on a list of followed stations through a timer. setFollowDatas flattens
 * the list into one query string on a shared param object. Each timer tick runs the same request
 * task with that param, and results reach the listener given to the constructor. Call
 * setFollowDatas before or while startLoad runs, since ticks with an empty query send nothing;
 * pauseLoad and onDestory stop the ticks.
 */
package com.draronia.bjtraffic.nextbus.favlist;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.MyTimer;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.nextbus.task.RequestFollowDataNextbusTask;
import com.draronia.nextbus.types.FollowsData;
import com.draronia.nextbus.types.FollowsDataNextbus;
import com.draronia.nextbus.types.RealTimeData;

import java.util.List;

public class MultiNextBusService {

	private static final int TASK_PROID = 10000;
	private TaskListener<RealTimeData> mOnGetBusListener;
	private RequestFollowDataNextbusTask mTask;
	/**
	 * Final and shared with mTask, so a reset changes mQuery in place and the next tick sends the
	 * new query.
	 */
	private final RequestFollowDataNextbusTask.RequestFollowDataNextBusParam mRequestFollowDataNextBusParam;
	private MyTimer mMyTimer;

	public MultiNextBusService(TaskListener<RealTimeData> onGetBusListener) {
		mOnGetBusListener = onGetBusListener;
		mRequestFollowDataNextBusParam = new RequestFollowDataNextbusTask.RequestFollowDataNextBusParam();
		mTask = new RequestFollowDataNextbusTask(onGetBusListener,
				RealTimeData.class, mRequestFollowDataNextBusParam);
		initTimer();
	}

	private void initTimer() {
		mMyTimer = new MyTimer(new Handler());
		mMyTimer.setProid(TASK_PROID);
		mMyTimer.addTask(mQueryRealTime);
	}

	public void setFollowDatas(List<FollowsDataNextbus> followsDatas) {
		resetRequestFollowDataNextBusParam(followsDatas);
	}

	public void startLoad() {
		mMyTimer.start();
	}

	private Runnable mQueryRealTime = new Runnable() {

		@Override
		public void run() {
			// Skips the tick when no query was built, such as before setFollowDatas or after an
			// empty list.
			if (!TextUtils.isEmpty(mRequestFollowDataNextBusParam.mQuery)) {
				mTask.execute(BJTrafficApplication.mINSTANCE);
			}
		}
	};

	// query format: lineId@@@stationNum@@@station, entries joined by |||
	private void resetRequestFollowDataNextBusParam(
			List<FollowsDataNextbus> followsDatas) {
		StringBuffer sb = new StringBuffer();

		// Two entries (12, 3, A) and (7, 5, B) give "12@@@3@@@A|||7@@@5@@@B"; an empty list gives
		// an empty query.
		for (int i = 0; i < followsDatas.size(); i++) {
			FollowsData followsData = followsDatas.get(i);
			sb.append(followsData.mLineId);
			sb.append("@@@");
			sb.append(followsData.mStationNum);
			sb.append("@@@");
			sb.append(followsData.mStation);
			if(i!=followsDatas.size()-1){
				sb.append("|||");
			}
		}

		mRequestFollowDataNextBusParam.mQuery = sb.toString();
		Log.d("MultiNextBusService", sb.toString());
	}
	
	private void cancelLastTask(){
		mTask.cancel(BJTrafficApplication.mINSTANCE);
	}

	public void onDestory() {
		// Cancels the in-flight request before stopping the timer.
		cancelLastTask();
		log("取消周期更新实时数据");
		mMyTimer.cancel();
	}

	private void log(String msg) {
		Log.d("MultiNextBusService", msg);
	}

	public void pauseLoad() {
		mMyTimer.pause();
	}

}
