/*
 * Loads bus line data on demand for NextBusEntryFragment and filters it for search, without
 * drawing any views itself. Loads skip the network when NextBusSaveService already holds the data;
 * otherwise NextBusDataDownloader runs the task, and one of two listeners tells the fragment to
 * refresh its simple-line or station list. Search reads the simple lines cached in
 * NextBusSaveService.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.DetailLineList;
import com.draronia.bjtraffic.types.SimpleLine;
import com.draronia.bjtraffic.types.SimpleLineList;
import com.draronia.bjtraffic.utils.ExceptionTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理公交的数据，不提供绘制界面。
 * 
 */

public class NextBusDataController {

    private final NextBusEntryFragment mNextBusEntryFragment;

    private Activity mContext;

    private NextBusDataDownloader mNextBusDataDownloader;

    /**
     * mContext and the downloader both take the fragment's activity, which is null if the fragment
     * is not attached yet; onTaskStart then shows no progress dialog.
     */
    public NextBusDataController(NextBusEntryFragment nBusEntryFragment) {
        mContext = nBusEntryFragment.getActivity();
        mNextBusEntryFragment = nBusEntryFragment;
        mNextBusDataDownloader = new NextBusDataDownloader(
                nBusEntryFragment.getActivity());
    }

    /**
     * 加载线路的简单信息
     */
    public void loadSimpleLines() {
        // Downloads only when the save service reports no simple-line data, so repeated calls
        // after a successful load do nothing.
        if (!NextBusSaveService.getInstance().isHasSimpleLinesData()) {
            mNextBusDataDownloader.loadSimpleLines(true,
                    mSimpleLinesDownloadListener);
        }
    }

    /**
     * 加载详细的公交线路信息
     * 
     * @param lineKey
     */
    public void loadLineDetail(String lineKey) {
        DetailLine line = NextBusSaveService.getInstance()
                .getDetailLine(lineKey);
        // Downloads only when no line is cached under lineKey.
        if (line == null) {
            mNextBusDataDownloader.loadDetaileLine(false, lineKey,
                    mOnGetLineDetailListener);
        }
    }

    private TaskListener mSimpleLinesDownloadListener = new TaskListener<SimpleLineList>() {
        // Holds the dialog of the running load so that onTaskComplete can dismiss it; it stays
        // null when mContext is null.
        public ProgressDialog mProcessDialog;

        public void onTaskStart(TaskListener<SimpleLineList> simpleLineTaskLisener) {

            if (mContext != null) {
                mProcessDialog = UIUtils.showProgressDialog(
                        mContext,
                        "加载",
                        "加载中...",
                        new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog also cancels the download task.
                                mNextBusDataDownloader
                                        .cancelSimpleLinesTask(mContext);
                            }
                        });
            }
        }

        public void onTaskComplete(
                TaskListener<SimpleLineList> simpleLineTaskLisener,
                SimpleLineList simpleLineList, Exception e) {
            // The dialog is dismissed and the exception is passed to ExceptionTools.deal before
            // the success check, so a failure also closes the dialog; the fragment refreshes only
            // when e is null.
            UIUtils.dismissProgressDialog(mProcessDialog);
            ExceptionTools.deal(e);
            if (isLoadSuccess(e)) {
                log("更新线路扩展列表的数据");
                // 更新list
                mNextBusEntryFragment.updateSimpleLinesListView();
            }

        }

        private boolean isLoadSuccess(Exception e) {
            return e == null;
        }

    };

    private TaskListener<DetailLineList> mOnGetLineDetailListener = new TaskListener<DetailLineList>() {

        public void onTaskStart(
                TaskListener<DetailLineList> detailLinesDownloadListener) {

        }

        public void onTaskComplete(
                TaskListener<DetailLineList> detailLinesDownloadListener,
                DetailLineList detailLineList, Exception e) {
            // Unlike the simple-line listener, this one refreshes the station list even when the
            // download failed.
            ExceptionTools.deal(e);

            // 这里需要更新详细线路的列表
            mNextBusEntryFragment.updateStationListView();

        }
    };

    private void log(String msgLog) {
        // Logs under the literal tag string "TAG".
        Log.d("TAG", msgLog);
    }

    /**
     * 获取关键词列表
     * 
     * @param cueWord
     *            关键词
     * @return 当前关键词列表
     */
    public List<SimpleLine> getCueWordList(String cueWord) {
        List<SimpleLine> allSimpleLine;
        // TextUtils.isEmpty also covers null, so a null or empty cue word returns every cached
        // simple line.
        if (TextUtils.isEmpty(cueWord)) {
            allSimpleLine = NextBusSaveService.getInstance()
                    .getAllSimpleLine2();
        } else {
            allSimpleLine = filterSimpleLines(cueWord);
        }
        return allSimpleLine;
    }

    /**
     * 获取当前匹配的信息
     * 
     * @param searchKey
     */
    private List<SimpleLine> filterSimpleLines(String searchKey) {
        List<SimpleLine> filterLines = new ArrayList<SimpleLine>();
        List<SimpleLine> allSimpleLines = NextBusSaveService.getInstance()
                .getAllSimpleLine2();
        // Uses a case-sensitive substring match on mLinename and skips lines with a null name; for
        // example, "30" matches "300" and "130" but not "3". Matches go into a new list, and the
        // cached list is only read.
        for (SimpleLine simpleLine : allSimpleLines) {
            if ((simpleLine.mLinename != null && simpleLine.mLinename
                    .contains(searchKey))) {
                filterLines.add(simpleLine);
            }
        }

        return filterLines;
    }
}
