/*
 * Shows real-time detail for one bus line and a target station: the endpoints, operating time,
 * arrival predictions, a follow toggle and a zoomable strip of line-detail fragments. onCreate
 * reads the line id, the station and an optional preloaded DetailLine from the intent. Without a
 * preloaded line it downloads one and uses the first result. renderData fills the follow state,
 * the views and three fragments, schedules a delayed refresh on the visible fragment, and
 * registers a receiver that opens the map. Pinch gestures cycle the visible fragment, and
 * refreshing stops on pause and during each zoom.
 */
package com.draronia.nextbus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.error.AbException;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.utils.DevicesUtil;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.ablib.widget.OnActionClickListener;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.nextbus.favlist.NextbusRefreshAni;
import com.draronia.bjtraffic.nextbus.main.NextBusDataDownloader;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.DetailLineList;
import com.draronia.bjtraffic.types.Station;
import com.draronia.nextbus.follows.FollowsDataSaver;
import com.draronia.nextbus.types.FollowsData;
import com.draronia.nextbus.types.RealTimeData;
import com.draronia.nextbus.widgets.ArrivalTimePanel;
import com.draronia.nextbus.widgets.MyCheckBox;
import com.draronia.nextbus.widgets.linedetailviewpanel.LineDetailFragment3;
import com.draronia.nextbus.widgets.linedetailviewpanel.LineDetailFragment5;
import com.draronia.nextbus.widgets.linedetailviewpanel.LineDetailFragment7;
import com.draronia.nextbus.widgets.linedetailviewpanel.LineDetailFragmentCommint;

import java.util.HashMap;

/**
 * @use 公交详情
 */
public class NextBusDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "NextBusDetailActivity";

    /**
     * 以线路方式进入
     */
    public static final int SELECT_TYPE_LINE = 0;

    /**
     * 按方向进入
     */
    public static final int SELECT_TYPE_DIRECTION = 1;

    /**
     * 按站点进入
     */
    public static final int SELECT_TYPE_STATION = 2;

    public static class SearchParam {
        /**
         * 类型：SELECT_TYPE_LINE、SELECT_TYPE_DIRECTION、SELECT_TYPE_STATION
         */
        public String mType;
        /**
         * 线路ID
         */
        public String mLineId;
        /**
         * 站点num
         */
        public String mStationNumber;
    }

    private String mLineId;// 线路id
    private Station mStation;// 选择线路时用于标识当前站点
    private String mLineName;// 线路名称
    private DetailLine mLine;// 详细线路信息

    private TextView mFromView;// 起始点
    private TextView mToView;// 终点
    private TextView mTimeView;// 运营时间
    private TextView mTargetStationView;// 目标站点

    private ArrivalTimePanel mArrivalTimePanel;// 时间预报

    private ProgressBar mProgressBar;

    private MyCheckBox mFollowsCb;
    private FollowsDataSaver mFollowsDataSaver;
    private FollowsData mFollowsData = new FollowsData();

    /**
     * Index into mDetailFragments of the visible fragment. The initial 3 is never used, because
     * initFragment resets it to 0 before any zoom can happen.
     */
    private int mZoomIndex = 3;// 记录当前线路panel scale比例
    private LineDetailFragmentCommint mCurrentDetailFragment;// 当前线路详细信息Fragment

    // 不同缩放倍数对应的Fragment
    private LineDetailFragment3 mDetailFragment3;
    private LineDetailFragment5 mDetailFragment5;
    private LineDetailFragment7 mDetailFragment7;

    /**
     * Filled in initFragment in the order 3, 7, 5, which is the zoom cycle order and differs from
     * the tag order in mTags.
     */
    private LineDetailFragmentCommint[] mDetailFragments = new LineDetailFragmentCommint[3];// 保存LineDetailFragment的缩放比例集合
    /**
     * Tags under which the fragments are added; removeOldFragments uses them to find fragments
     * left from an earlier renderData.
     */
    private final String[] mTags = {
            "tag3", "tag5", "tag7"
    };

    private View mRightView;
    private View mEbusboardContainer;
    private View mDetailLines;
    private View mNetErrorView;
    private View mNetErrorPromptView;
    private View noLineDetailView;

    private NextbusRefreshAni mNextbusRefreshAni;
    /**
     * Set once the first refresh is scheduled. onResume restarts refreshing only after that, and
     * stopRefreshTask touches the fragment slots only after that.
     */
    private boolean isStartRefreshed = false;
    /**
     * Holds at most one pending delayed refresh, because every start and every stop clears it
     * first.
     */
    private Handler mHandler = new Handler();

    private Station mTargetStation;
    private HashMap<Float, Integer> tagetBus = new HashMap<Float, Integer>();
    float minDis = Integer.MAX_VALUE;

    /**
     * Opens the map for ACTION_ENTRY_MAP_ACTIVITY_BJTRAFFIC broadcasts. It passes the broadcast's
     * station as the default station, plus the current line and target station. Registered in
     * renderData and unregistered in onDestroy.
     */
    private BroadcastReceiver mEntryMapActivityBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent mapIntent = new Intent(NextBusDetailActivity.this, NextBusMapActivity.class);
            mapIntent.putExtra("EXTRA_DEFAULT_STATION1",
                    (Parcelable) intent.getParcelableExtra("EXTRA_STATION1"));
            mapIntent.putExtra("EXTRA_LINE", mLine);
            mapIntent.putExtra("EXTRA_STATION1", mTargetStation);
            startActivity(mapIntent);
        }
    };

    /**
     * Opens the map for the action bar "map" button. The buttons stay invisible until
     * showDetailView, which runs in the same step that sets mLine.
     */
    private OnActionClickListener mOnActionListener = new OnActionClickListener() {

        @Override
        public void onClickAction(String tag, int position) {
            Intent intent = new Intent(NextBusDetailActivity.this, NextBusMapActivity.class);
            Log.d(TAG, "mLine" + mLine.mCategory);
            intent.putExtra("EXTRA_LINE", mLine);
            intent.putExtra("EXTRA_STATION1", mTargetStation);
            startActivity(intent);

        }
    };

    private String webTime;

    /**
     * Order matters here: initView must bind the views before queryDetailData, which renders
     * immediately when the intent carries a line.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        print("onCreate");
        setContentView(R.layout.activity_nextbus_detail);
        initIntentData(getIntent());
        initView();
        queryDetailData(mLineId, mStation);

    }

    /**
     * EXTRA_STATION1 must be present, since its name is read for the log line below and its number
     * is used later for the station check and the follow data.
     */
    private void initIntentData(Intent intent) {
        mLineId = intent.getStringExtra("EXTRA_LINE_ID");
        mStation = intent.getParcelableExtra("EXTRA_STATION1");
        mLine = intent.getParcelableExtra("EXTRA_LINE");
        mLineName = intent.getStringExtra("EXTRA_LINE_NAME");
        setTitle(mLineName);
        Log.d("troub is friend", mLineId + "  , " + mStation.mName);

    }

    /**
     * With a line already loaded it renders at once; otherwise it downloads the detail for lineId
     * and handles failure, success and an empty result in the listener. The retry click on the
     * network-error view calls this again.
     */
    private void queryDetailData(String lineId, final Station station) {
        if (mLine != null) {
            showDetailView();
            mTargetStation = station;
            renderData();
        } else {
            NextBusDataDownloader dataDownloader = new NextBusDataDownloader(this);
            TaskListener<DetailLineList> mOnLoadDetailListener = new TaskListener<DetailLineList>() {

                @Override
                public void onTaskStart(TaskListener<DetailLineList> listener) {
                }

                @Override
                public void onTaskComplete(TaskListener<DetailLineList> listener, DetailLineList result,
                        Exception e) {
                    if (e != null) {
                        dealException(e);
                    } else if (result != null && result.mLines.size() > 0) {
                        showDetailView();
                        DetailLine line = result.mLines.get(0);
                        // Station numbers are 1-based; isHaveStation reads list index stationNum -
                        // 1.
                        int stationNum = station.getNumber();
                        String stationName = station.mName;
                        // A mismatch only shows a toast; the line is still rendered with this
                        // station as the target.
                        if (!isHaveStation(line, stationNum, stationName)) {
                            UIUtils.showShortToastInCenter(getApplicationContext(), R.string.no_line_detail);
                        }
                        mLine = line;
                        mTargetStation = station;
                        renderData();
                    } else {
                        noLineDetailView.setVisibility(View.VISIBLE);
                    }
                }

                // True only when the line is valid and the station at 1-based position stationNum
                // has the expected name. For example, stationNum 4 reads list index 3, and a
                // stationNum larger than the list size returns false.
                private boolean isHaveStation(DetailLine line, int stationNum, String stationName) {
                    if (line.isValid() && stationNum <= line.mStations.mStationlist.size()) {
                        Station station = line.mStations.mStationlist.get(stationNum - 1);
                        if (station.mName.equals(stationName)) {
                            return true;
                        }
                    }
                    return false;
                }

                // An AbException shows the no-detail view. Any other exception hides the spinner
                // and the detail and shows the retry view, whose click runs queryDetailData again.
                private void dealException(Exception e) {
                    if (e instanceof AbException) {
                        noLineDetailView.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mDetailLines.setVisibility(View.GONE);
                        mNetErrorView.setVisibility(View.VISIBLE);

                    }
                }
            };
            dataDownloader.loadDetaileLine(false, lineId, mOnLoadDetailListener);
        }
    }

    /**
     * Reveals the action bar buttons, the spinner and the line detail, and hides the retry view;
     * both loading paths call it before rendering.
     */
    private void showDetailView() {
        mRightView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        mDetailLines.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
    }

    /**
     * Order matters here. The saver and the follow data must exist before initData sets the follow
     * box. Old fragments are detached before new ones are added under the same tags. The refresh
     * is scheduled only after initFragment sets mCurrentDetailFragment.
     */
    private void renderData() {
        initFollowDataSaver();
        initFollowData();
        initData();
        removeOldFragments();
        initFragment();
        startRefreshTask();
        registerReceiver(mEntryMapActivityBroadCast, new IntentFilter(
                "ACTION_ENTRY_MAP_ACTIVITY_BJTRAFFIC"));
        if (!new DevicesUtil(this).isNetWorkValid()) {
            showSetNetDialog();
        }
    }

    private void initFollowDataSaver() {
        mFollowsDataSaver = new FollowsDataSaver();
    }

    private void print(String msg) {
    }

    /**
     * Finger spacing captured when a second pointer goes down and when a pointer goes up; their
     * difference picks the zoom direction.
     */
    private float oldDistance;// 初始距离
    private float newDistance;// 缩放后距离

    /**
     * Watches pinch gestures but always passes the event on to super. A shrinking spread, for
     * example 300 px down to 180 px (offset -120), calls zoomIn; a growing spread calls zoomOut;
     * an unchanged spread does nothing. Nothing zooms until initFragment has set
     * mCurrentDetailFragment.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {// 第二点按下时
                                                                                    // 计算原始手指距离
            oldDistance = calculateDistance(event);
        }
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {// 第二点离开时
                                                                                  // 计算缩放后手指距离
            newDistance = calculateDistance(event);
            float offSetDis = newDistance - oldDistance;
            if (mCurrentDetailFragment != null && offSetDis < 0) {
                zoomIn();
            } else if (mCurrentDetailFragment != null && offSetDis > 0) {
                zoomOut();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Distance between pointers 0 and 1; for example, offsets of 30 and 40 give 50. It is only
     * called on pointer down and pointer up events, which carry at least two pointers.
     */
    private float calculateDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * unregisterReceiver throws when the receiver was never registered, which happens if
     * renderData never ran; the catch absorbs that case.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mEntryMapActivityBroadCast);
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        super.onDestroy();
        print("onDestory");
    }

    /**
     * Creates one fragment per zoom level, each bound to this activity, and adds all three to the
     * container. Only index 0 (fragment 3) is shown; the other two are hidden in the same
     * transaction.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // 打开Fragment事物
        mDetailFragment3 = LineDetailFragment3.newInstance(mLine, mTargetStation);
        mDetailFragment3.setNextBusDetailActivity(NextBusDetailActivity.this);
        mDetailFragment5 = LineDetailFragment5.newInstance(mLine, mTargetStation);
        mDetailFragment5.setNextBusDetailActivity(NextBusDetailActivity.this);
        mDetailFragment7 = LineDetailFragment7.newInstance(mLine, mTargetStation);
        mDetailFragment7.setNextBusDetailActivity(NextBusDetailActivity.this);
        mDetailFragments[0] = mDetailFragment3;
        // Slot 1 holds fragment 7 and slot 2 holds fragment 5, so zooming out steps 3, then 7,
        // then 5.
        mDetailFragments[1] = mDetailFragment7;
        mDetailFragments[2] = mDetailFragment5;
        mZoomIndex = 0;
        mCurrentDetailFragment = mDetailFragments[mZoomIndex];

        fragmentTransaction.add(R.id.line_detail_container, mDetailFragment3, mTags[0]); // 第一个参数： 表示在哪个View中使用Fragment
        // 第二个参数： Fragment实例
        fragmentTransaction.add(R.id.line_detail_container, mDetailFragment5, mTags[1]);
        fragmentTransaction.add(R.id.line_detail_container, mDetailFragment7, mTags[2]);

        for (int i = 0; i < mDetailFragments.length; i++) {
            if (i == mZoomIndex) {
                fragmentTransaction.show(mDetailFragments[i]);
            } else {
                fragmentTransaction.hide(mDetailFragments[i]);
            }
        }
        fragmentTransaction.commit(); // 提交事务

    }

    /**
     * @use 检查是否存在以前的Fragment， 尝试把他的Attatch转为Detach
     */
    private void removeOldFragments() {

        // Each fragment still attached under one of the tags is detached in its own transaction;
        // tags with no fragment are skipped.
        for (int i = 0; i < mTags.length; i++) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(mTags[i]);
            if (fragment == null) {
                continue;
            }
            if (!fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.detach(fragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Shows the fragment at the new mZoomIndex and scrolls it so that the station at the left edge
     * of the old fragment stays at the left edge. A station index of 0 or less means no scroll. It
     * then reschedules the refresh and commits the transaction begun in beforeZoom.
     */
    private void afterZoom(FragmentTransaction fragmentTransaction, int oldZoomIdx) {
        fragmentTransaction.show(mDetailFragments[mZoomIndex]);
        mCurrentDetailFragment = mDetailFragments[mZoomIndex];
        // 调整新窗口车辆位置
        int stationIdx = mDetailFragments[oldZoomIdx].getStationNumAlignLeft();
        if (stationIdx > 0) {
            mCurrentDetailFragment.scrollToStationAlignLeft(stationIdx);
        }
        startRefreshTask();
        fragmentTransaction.commit(); // 提交事务
    }

    /**
     * Opens a transaction with all three fragments hidden and stops every refresh. The caller
     * chooses the new index and then passes the transaction to afterZoom, which commits it.
     */
    private FragmentTransaction beforeZoom() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mDetailFragments.length; i++) {
            fragmentTransaction.hide(mDetailFragments[i]);

        }
        stopRefreshTask();
        return fragmentTransaction;
    }

    protected void zoomOut() {
        FragmentTransaction fragmentTransaction = beforeZoom();

        int oldZoomIdx = mZoomIndex;
        // Moves forward and wraps from index 2 back to 0.
        mZoomIndex = (mZoomIndex + 1) % mDetailFragments.length;
        afterZoom(fragmentTransaction, oldZoomIdx);
    }

    protected void zoomIn() {
        FragmentTransaction fragmentTransaction = beforeZoom();

        int oldZoomIdx = mZoomIndex;
        // Adding the length before the modulo keeps the index non-negative; for example, from 0
        // the result is (0 - 1 + 3) % 3 = 2, which moves from fragment 3 to fragment 5.
        mZoomIndex = (mZoomIndex - 1 + mDetailFragments.length) % mDetailFragments.length;
        afterZoom(fragmentTransaction, oldZoomIdx);
    }

    /**
     * Binds the views, adds the map button wired to mOnActionListener, and keeps the action bar
     * buttons and spinner hidden until data arrives.
     */
    private void initView() {
        mRightView = bindView(R.id.actionbar_buttons);
        mRightView.setVisibility(View.INVISIBLE);
        addActionBarButton("map", R.drawable.ic_f_citybike_map);
        setOnActionClickListener(mOnActionListener);

        mNetErrorPromptView = findViewById(R.id.net_error_prompt);
        mNetErrorView = findViewById(R.id.error_net_request);
        mNetErrorView.setOnClickListener(this);
        mDetailLines = findViewById(R.id.line_detail);
        mFromView = (TextView) findViewById(R.id.from);
        mToView = (TextView) findViewById(R.id.to);
        // This id comes from the library's resources, not the app's.
        mTimeView = (TextView) findViewById(com.draronia.ablib.R.id.time);
        mTargetStationView = (TextView) findViewById(R.id.target_station);
        mProgressBar = (ProgressBar) findViewById(R.id.actionbar_progress);
        mProgressBar.setVisibility(View.INVISIBLE);
        mArrivalTimePanel = (ArrivalTimePanel) findViewById(R.id.arrivalTimePanel);
        noLineDetailView = bindView(R.id.no_detail_line);
        findViewById(R.id.target_station).setOnClickListener(this);
        mEbusboardContainer = (View) bindView(R.id.ebusboard_container);
        mFollowsCb = (MyCheckBox) findViewById(R.id.followsCb);
    }

    /**
     * Reads mLine and mTargetStation, so both must be set first. The follow box gets its saved
     * state before its change listener is attached.
     */
    private void initData() {
        mEbusboardContainer.setVisibility(View.VISIBLE);
        mFromView.setText(mLine.getFrom());
        mToView.setText(mLine.getTo());
        setTimeView(mTimeView);
        setTargetStationView(mTargetStationView);

        mArrivalTimePanel.setTargetStation(mTargetStation);
        mArrivalTimePanel.refresh();
        updateFollowsCb();
        setCheckBoxListenner();
    }

    private void showErrorView() {
        mNetErrorPromptView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        mNetErrorPromptView.setVisibility(View.GONE);
    }

    private void setTimeView(TextView timeView) {
        String times = mLine.mTime;
        timeView.setText(times);
    }

    private void setTargetStationView(TextView targetStationView) {
        StringBuffer sb = new StringBuffer();
        sb.append(mTargetStation.mName);

        targetStationView.setText(sb.toString());
    }

    private void setCheckBoxListenner() {
        mFollowsCb.setOnCheckedChangeListener(new MyCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked) {
                if (isChecked) {
                    addFollows();
                } else {
                    cancelFollows();
                }
            }
        });
    }

    /**
     * Allows at most 10 followed stations. At 10 or more, the box is unchecked again and a toast
     * refuses; otherwise the entry is saved with the current time as mAddTime.
     */
    private void addFollows() {
        mFollowsData.mAddTime = System.currentTimeMillis();
        if (mFollowsDataSaver.getFollowDataCount() >= 10) {
            mFollowsCb.setChecked(false);
            com.draronia.bjtraffic.utils.UIUtils.showShortToast(this, "您已经有10个关注站点，不能在关注啦");
        } else {
            mFollowsDataSaver.saveFollowsData(mFollowsData);
            com.draronia.bjtraffic.utils.UIUtils.showShortToast(this, "成功关注");
        }
    }

    /**
     * Deletes the entry built by initFollowData for this line and station.
     */
    private void cancelFollows() {
        mFollowsDataSaver.deleteFollowsData(mFollowsData);
        com.draronia.bjtraffic.utils.UIUtils.showShortToast(this, "取消关注");
    }

    /**
     * Checks the box only when the saver already holds an entry matching mFollowsData.
     */
    private void updateFollowsCb() {
        if (mFollowsCb != null) {
            if (mFollowsDataSaver.isHasFollowsData(mFollowsData)) {
                mFollowsCb.setChecked(true);
            } else {
                mFollowsCb.setChecked(false);
            }
        }
    }

    /**
     * @use 根据当前线路和目标站点填充关注数据
     */
    private void initFollowData() {
        mFollowsData.mLineName = mLine.mLinename;
        mFollowsData.mStation = mTargetStation.mName;
        mFollowsData.mLineId = mLine.mlineId;
        mFollowsData.mStationNum = mTargetStation.getNumber();
    }

    /**
     * Stops the pending and running refreshes; onResume restarts them only if a refresh was ever
     * started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRefreshTask();
        print("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartRefreshed) {
            startRefreshTask();
        }
    }

    /**
     * Shown after rendering when DevicesUtil reports no usable network. The positive button opens
     * the system settings, and the neutral button only closes the dialog.
     */
    private void showSetNetDialog() {
        new AlertDialog.Builder(this).setTitle("网络设置")
                .setMessage("无可用网络，是否进行网络设置？")
                .setNeutralButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.draronia.bjtraffic.utils.UIUtils.gotoSettings(NextBusDetailActivity.this);
                    }
                }).show();
    }

    /**
     * Shows the spinner and hides the error prompt at the start of a real-time refresh.
     */
    public void onTaskStart() {
        mProgressBar.setVisibility(View.VISIBLE);
        hideErrorView();
    }

    /**
     * On success, the panel receives every bus from the result and redraws. On failure, only the
     * error prompt appears and the previous buses stay on the panel.
     */
    public void onTaskCompelte(RealTimeData result, Exception e) {
        mProgressBar.setVisibility(View.GONE);
        if (e == null) {
            mArrivalTimePanel.setBuses(result.getAllBus());
            mArrivalTimePanel.refresh();
        } else {
            showErrorView();
        }
    }

    private void printToSdCard(RealTimeData result) {
    }

    /**
     * Replaces any pending refresh with one that runs 2000 ms later on whichever fragment is
     * current at that moment, so a quick run of zooms leads to a single refresh.
     */
    private void startRefreshTask() {
        isStartRefreshed = true;

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentDetailFragment != null) {
                    mCurrentDetailFragment.startRefreshTask();
                }
            }
        }, 2000);
    }

    private void stopRefreshTask() {
        mHandler.removeCallbacksAndMessages(null);
        // The fragment slots are filled in initFragment before the flag is first set, so the flag
        // keeps the loop off null slots.
        if (!isStartRefreshed || mDetailFragments == null || mDetailFragments.length <= 0) {
            return;
        }
        for (int i = 0; i < mDetailFragments.length; i++) {
            // Stops all three fragments, not just the visible one.
            mDetailFragments[i].stopRefreshTask();
        }
    }

    /**
     * The retry view reloads using the intent's line id and station; tapping the target station
     * scrolls the current fragment to that station.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_net_request:
                queryDetailData(mLineId, mStation);

                break;
            case R.id.target_station:
                scrollToStationAlignRight(mTargetStation.getNumber());
                break;
        }
    }

    /**
     * @use 用户点击了目标站点 让panel显示车辆运行状态
     * @param stationIndex
     *            序号
     */
    private void scrollToStationAlignRight(int stationIndex) {
        // mCurrentDetailFragment is set in initFragment and replaced on each zoom.
        this.mCurrentDetailFragment.scrollToStationAlignRight(stationIndex);

    }

}
