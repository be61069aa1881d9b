/*
 * Wraps two asynchronous queries, the summary list of all bus lines and the station detail of
 * given lines, so that each result is stored through NextBusSaveService before the caller's
 * listener sees it. Each load method keeps the caller's listener in a field, builds a new task
 * around a private inner listener, and runs it with the application instance. The inner listener
 * then forwards start and completion to the kept listener. The silent flag is shared by both loads
 * but read only by the detail listener, which uses it to decide whether to show a cancellable
 * loading dialog on the Activity given to the constructor. Each cancel method needs its matching
 * load to have run first, because the task fields start out null.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.task.LinesDetailQueryTask;
import com.draronia.bjtraffic.task.SimpleLinesQueryTask;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.DetailLineList;
import com.draronia.bjtraffic.types.SimpleLineList;
import com.draronia.bjtraffic.utils.UIUtils;

import java.util.List;

public class NextBusDataDownloader {

	/**
	 * Replaced by each loadSimpleLines call, so cancelSimpleLinesTask reaches only the most recent
	 * task.
	 */
	private SimpleLinesQueryTask mSimpleLinesQueryTask;// 下载公交线路简略数据的task
	private TaskListener      mSimpleLinesDownloadOutListener;
    /**
     * Written by both load methods and read only in the detail listener's onTaskStart, so
     * whichever load ran last decides whether the dialog appears.
     */
    private boolean           mSimpleLinesDownloadSlient;
	
    private LinesDetailQueryTask mLinesDetailQueryTask;
    /**
     * Replaced on each loadDetaileLine call, so only the latest caller is notified when a detail
     * query finishes.
     */
    private TaskListener<DetailLineList> mDetailLineOutterListter;
    
	/**
	 * Saves first and notifies second, so a caller reacting to completion can already read the new
	 * lines from NextBusSaveService; a failed query still reaches the caller with its exception.
	 */
	private TaskListener mSimpleLineDownloadInnerListener = new TaskListener<SimpleLineList>() {

		@Override
		public void onTaskStart(TaskListener<SimpleLineList> listener) {
			if(mSimpleLinesDownloadOutListener != null){
				mSimpleLinesDownloadOutListener.onTaskStart(mSimpleLinesDownloadOutListener);
			}
		}

		@Override
		public void onTaskComplete(TaskListener<SimpleLineList> listener,
				SimpleLineList result, Exception exception) {
			saveSimpleLines(result);
			if(mSimpleLinesDownloadOutListener !=null){
				mSimpleLinesDownloadOutListener.onTaskComplete(mSimpleLinesDownloadOutListener,result,exception);
			}
		}

		private void saveSimpleLines(SimpleLineList result) {
			// Nothing is saved when the query failed or the response lacks the nested list, and
			// the outer listener is still called afterwards.
			if(result == null || result.lines == null || result.lines.lineList == null){
				return;
			}
			NextBusSaveService.getInstance().saveSimpleLines(result.lines.lineList);
		}
	};
	
	private Activity mContext;
    
	private TaskListener<DetailLineList> mDetailLineInnerListener = new TaskListener<DetailLineList>() {
        // Kept from onTaskStart to onTaskComplete so the same dialog can be dismissed; it is not
        // assigned when the load is silent or there is no live activity.
        public CustomProgress mProgressDialog;

		@Override
		public void onTaskStart(TaskListener<DetailLineList> listener) {
            // A dialog needs a non-silent load and an activity that exists and is not finishing;
            // cancelling the dialog cancels the running detail task.
            if(!mSimpleLinesDownloadSlient && (mContext != null && !mContext.isFinishing())){
                mProgressDialog = UIUtils.showCustomDialog(mContext, "加载中...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelDetailLinesTask(mContext);
                    }
                });
            } 
			if(mDetailLineOutterListter != null){
				mDetailLineOutterListter.onTaskStart(mDetailLineOutterListter);
			}
		}

		@Override
		public void onTaskComplete(TaskListener<DetailLineList> listener, DetailLineList result,
				Exception exception) {
		    UIUtils.dismissCustomDialog(mProgressDialog);		    
			// Only a non-empty list is saved; a non-null result is expected to carry a non-null
			// mLines.
			if(result !=null && result.mLines.size() > 0){
				saveDetailLines(result.mLines);
			}
			if(mDetailLineOutterListter != null){
				mDetailLineOutterListter.onTaskComplete(mDetailLineOutterListter, result, exception);
			}
		}
		
		private void saveDetailLines(List<DetailLine> result) {
			// Each line is decoded in place before saving, so the stored lines and the list handed
			// to the outer listener are both the decoded objects.
			for(DetailLine line:result){
				line.decode();
			}
			NextBusSaveService.getInstance().saveDetailLines(result);
		}
	};
    
	/**
	 * Leaves mContext null, so detail loads made through this instance never show a progress
	 * dialog.
	 */
	public NextBusDataDownloader() {
		super();
	}
	
	public NextBusDataDownloader(Activity activity) {
        mContext = activity;
	}

	
	public void loadSimpleLines(boolean slient,TaskListener simpleLineDownloadListener) {
        mSimpleLinesDownloadSlient = slient;
		mSimpleLinesDownloadOutListener = simpleLineDownloadListener;
		// A fresh task per call; the query param is built with its defaults only.
		mSimpleLinesQueryTask = new SimpleLinesQueryTask(mSimpleLineDownloadInnerListener, SimpleLineList.class,
				new SimpleLinesQueryTask.SimpleLinesQueryParam());
		mSimpleLinesQueryTask.execute(BJTrafficApplication.mINSTANCE);
	}
	
	/**
	 * Throws a NullPointerException if loadSimpleLines has never been called.
	 */
	public void cancelSimpleLinesTask(Context ctx){
		mSimpleLinesQueryTask.cancel(ctx);
	}
	
	
	/**
	 * @param mDetailLineListener 回调listener
	 */
	public void loadDetaileLine(boolean slient,String lineId, TaskListener<DetailLineList> mDetailLineListener) {
		mSimpleLinesDownloadSlient = slient;
		mDetailLineOutterListter = mDetailLineListener;
		LinesDetailQueryTask.LinesDetailQueryParam param = new LinesDetailQueryTask.LinesDetailQueryParam();
		// The caller's line id goes into mIds unchanged.
		param.mIds = lineId;
		mLinesDetailQueryTask = new LinesDetailQueryTask(mDetailLineInnerListener, DetailLineList.class, param);
		mLinesDetailQueryTask.execute(BJTrafficApplication.mINSTANCE);
	}
	
	/**
	 * Also reached from the dialog's cancel callback; throws if loadDetaileLine has never been
	 * called.
	 */
	public void cancelDetailLinesTask(Context context) {
		mLinesDetailQueryTask.cancel(context);
	}
	
}
