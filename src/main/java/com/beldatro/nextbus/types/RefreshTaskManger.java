/*
 * Repeatedly reloads bus data for one search through the model, on the given handler. start
 * cancels any pending run and posts one at once. Each run loads, then schedules the next one
 * mInterval seconds later while isNeedRepeat is true. stop removes pending runs, but a run already
 * executing still reposts if isNeedRepeat holds.
 */
package com.beldatro.nextbus.types;

import android.os.Handler;

import com.beldatro.nextbus.model.NextBusDetailModel;
import com.beldatro.nextbus.ui.activity.NextBusDetailActivity;

public class RefreshTaskManger {
    private static final String TAG = "RefreshTaskManger";
    private static final int DEFAULT_INTERVAL = 7;
    private int mInterval = DEFAULT_INTERVAL;

    private Handler mHandler;
    public  boolean isNeedRepeat = true;
    private final NextBusDetailModel model;
    private NextBusDetailActivity.PendingInfo mSerchParam;
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            model.loadAllBus(mSerchParam.label, mSerchParam.value, mSerchParam.extra);
            if (isNeedRepeat) {
                repeatRun();
            }
        }
    };


    public RefreshTaskManger(Handler handler, NextBusDetailModel model, NextBusDetailActivity.PendingInfo pendingInfo) {
        mHandler = handler;
        this.model = model;
        this.mSerchParam = pendingInfo;
    }


    private void repeatRun() {
        // Seconds to milliseconds; the default 7 gives a 7000 ms delay.
        int time = mInterval * 1000;
        mHandler.postDelayed(mRefreshTask, time);
    }

    private void runImmediately() {
        mHandler.postDelayed(mRefreshTask, 0);
    }


    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void start() {
        // Removing pending runs first keeps two refresh chains from running side by side.
        stop();
        runImmediately();
    }

    public void stop() {
        mHandler.removeCallbacks(mRefreshTask);
    }


}
