/*
 * Polls real-time bus data on a Handler. start cancels anything pending, then posts a runnable at
 * once. The runnable cancels and re-executes one reused request task and, while isNeedRepeat is
 * true, reposts itself after the interval. stop cancels the task and removes pending posts.
 * Results go to the listener given to the constructor.
 */
package com.draronia.nextbus.manager;

import android.os.Handler;
import android.util.Log;

import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.nextbus.NextBusDetailActivity;
import com.draronia.nextbus.task.RequestRealTimeTask;
import com.draronia.nextbus.types.RealTimeData;

public class RefreshTaskManger {
    private static final String TAG = "RefreshTaskManger";
    /**
     * Seconds between runs; repeatRun multiplies by 1000, so 7 gives a delay of 7000 ms.
     */
    private static final int DEFAULT_INTERVAL = 7;
    private Handler mHandler;

    private int mInterval = DEFAULT_INTERVAL;
    private TaskListener<RealTimeData> listener;
    private RequestRealTimeTask mRequestRealTimeTask;
    /**
     * Checked after each run; setting it to false makes the next run the last one.
     */
    public boolean isNeedRepeat = true;
    
    private Runnable mRefreshTask = new Runnable() {

        @Override
        public void run() {
            if(mRequestRealTimeTask != null){
                mRequestRealTimeTask.cancel(BJTrafficApplication.mINSTANCE);
            }
            mRequestRealTimeTask.execute(BJTrafficApplication.mINSTANCE);
            if(isNeedRepeat){
                repeatRun();
            }
        }
    };

    private NextBusDetailActivity.SearchParam mSerchParam;

    public RefreshTaskManger(Handler handler,
            TaskListener<RealTimeData> listener,
            NextBusDetailActivity.SearchParam param) {
        mHandler = handler;
        this.listener = listener;
        mSerchParam = param;
        mRequestRealTimeTask = new RequestRealTimeTask(this.listener,
                RealTimeData.class, mSerchParam);
    }

    /**
     * Takes seconds. The value applies from the next repost, so a delay that is already scheduled
     * keeps its old length.
     */
    public void setInterval(int second) {
        mInterval = second;
    }

    public void start() {
        Log.d(TAG, "启动定时刷新");
        // Calling stop first keeps a second start from leaving two chains of reposts running side
        // by side.
        stop();
        runImmediately();
    }

    private void runImmediately() {
        mHandler.postDelayed(mRefreshTask, 0); // 先让它执行一次
    }

    private void repeatRun() {
        mHandler.postDelayed(mRefreshTask, mInterval * 1000);
    }

    public void stop() {
        if(mRequestRealTimeTask != null){
            mRequestRealTimeTask.cancel(BJTrafficApplication.mINSTANCE);
        }
        mHandler.removeCallbacks(mRefreshTask);
    }

}
