/*
 * Shows one bus line's detail for a chosen station. It reads the line id, station, optional line
 * object and line name from the launching intent. If the intent already carries the line it is
 * shown at once; otherwise the model loads it and this activity observes the model's result and
 * error LiveData. Once a line is available, setupDetailPage fills the header, the follow checkbox
 * and the arrival panel, replaces three line-detail fragments, registers the map receiver and
 * schedules a refresh. A two-finger pinch or spread cycles through the fragments; refresh stops on
 * pause and on each switch, and restarts 2 seconds later on the fragment then current.
 */
package com.beldatro.nextbus.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.base.BaseActivity;
import com.beldatro.nextbus.model.NextBusDetailModel;
import com.beldatro.nextbus.types.AbException;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataSaver;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.MyCheckBox;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.ArrivalTimePanel;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.LineDetailFragment3;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.LineDetailFragment5;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.LineDetailFragment7;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.LineDetailFragmentCommint;
import com.beldatro.citybike.utils.DevicesUtil;
import com.beldatro.nextbus.utils.UIUtils;

import com.beltabex.base.OnActionClickListener;

import java.util.HashMap;

public class NextBusDetailActivity extends BaseActivity implements View.OnClickListener{

	public static class PendingInfo {
		public String value;
		public String label;
		public String extra;
	}

	public NextBusDetailModel model;
	public View actionbarButtons;
	public View noDetailLineView;

	public String lineName;
	public Station targetStation;
	/**
	 * Distance between the first two pointers when another finger goes down. When a finger lifts,
	 * it is compared with touchUpDistance to choose the switch direction.
	 */
	public float touchDownDistance;
	public float touchUpDistance;
	public LineDetailFragmentCommint currentFragment;

	public MyCheckBox followCheckBox;
	public DetailLine detailLine;

	public FollowsDataSaver followsSaver;
	public FollowsData followsData = new FollowsData();

	/**
	 * Index into fragments of the visible page. setupFragments resets it to 0 before any switch
	 * reads it.
	 */
	public int currentPageIndex = 3;
	public LineDetailFragment3 fragment3;
	public LineDetailFragment5 fragment5;
	public LineDetailFragment7 fragment7;
	/**
	 * Cycle order for pinch and spread. setupFragments fills it as fragment3, fragment7,
	 * fragment5, which differs from the order of fragmentTags used when adding them.
	 */
	public LineDetailFragmentCommint[] fragments = new LineDetailFragmentCommint[3];

	public final String[] fragmentTags = { "tag3", "tag5", "tag7"};

	/**
	 * Set only by startRefreshTimer, first reached from setupDetailPage. It gates pinch switching,
	 * the stopRefresh loop and the restart in onResume, so none of them touch fragments before
	 * they exist.
	 */
	public boolean fragmentsReady = false;

	public NextBusDetailActivity() {
		new Handler();
		new HashMap<>();
		// Built in the constructor so it is ready before onCreate calls loadStationData.
		model = new NextBusDetailModel(this);
	}

	public View netErrorPrompt;
	public View errorNetRequest;
	public TextView fromText;
	public TextView toText;
	public TextView timeText;
	public TextView targetStationText;
	public ProgressBar progressBar;
	public ArrivalTimePanel arrivalTimePanel;
	public View lineDetailView;
	public View ebusBoardContainer;
	public String lineId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logLifecycle("onCreate");

		setContentView(R.layout.activity_next_bus_detail);
		// Extras must be read and views bound before loadStationData, which tests detailLine and
		// changes the visibility of the bound views.
		readIntentExtras(getIntent());
		initView();
		loadStationData(lineId, startStation);
	}

	public Station startStation;

	public final void readIntentExtras(Intent intent) {
		lineId = intent.getStringExtra("EXTRA_LINE_ID");
		startStation = intent.getParcelableExtra("EXTRA_STATION1");

		detailLine = intent.getParcelableExtra("EXTRA_LINE");

		lineName = intent.getStringExtra("EXTRA_LINE_NAME");
		setTitle(lineName);

		// The station's name is read here, so the intent has to carry EXTRA_STATION1; EXTRA_LINE
		// may be absent, which makes loadStationData fetch the line.
		logLifecycle(lineId  + "  , "  + startStation.mName);
	}


	/**
	 * The hasObservers check stops a retry from the error view from adding a second pair of
	 * observers. The first pair stays attached to this activity's lifecycle and also receives the
	 * reloaded data.
	 */
	public final void loadStationData(String lineId, Station startStation) {
		if (detailLine != null) {
			showDetailViews();
			this.targetStation = startStation;
			setupDetailPage();
		} else {
			model.loadLinePositions(lineId);
			if (!model.getDetailLineLiveData().hasObservers()) {
				model.getDetailLineLiveData().observe(this, dt -> {
					onLineDetailLoaded(startStation, dt);
				});
				model.getE().observe(this, e -> {
					onLineError(e);
				});
			}
		}

	}

	private void onLineError(Exception e) {
		if (e != null) {
			showLoadError(e);
		}
	}

	private void onLineDetailLoaded(Station startStation, DetailLineData dt) {
		// Only the first line in the result is used. A station mismatch shows a toast but the page
		// is still built; a null or empty result shows the no-detail view instead.
		if (dt != null && dt.getDetailLines().size() > 0) {
			showDetailViews();
			DetailLine detailLine = dt.getDetailLines().get(0);
			if (!isStationMatch(detailLine, startStation.getNumber(), startStation.mName)) {
				UIUtils.showShortToastInCenter(
						getApplicationContext(), R.string.no_line_detail);
			}
			this.detailLine = detailLine;
			this.targetStation = startStation;
			setupDetailPage();
		} else {
			noDetailLineView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Follows data must be filled before initData, because updateFollowCheckBox looks it up in the
	 * saver. Old fragments are detached before new ones are added under the same tags.
	 * startRefreshTimer also sets fragmentsReady, which enables pinch switching.
	 */
	public final void setupDetailPage() {
		createFollowsSaver();
		fillFollowsData();
		initData();
		detachFragments();
		setupFragments();

		startRefreshTimer();
		registerReceiver(mapReceiver, new IntentFilter("ACTION_ENTRY_MAP_ACTIVITY_BJTRAFFIC"));
		if (!DevicesUtil.isNetWorkValid(getApplication())) {
			showNetworkSettingsDialog();
		}
	}

	/**
	 * Station numbers are 1-based: number 3 compares the name at list index 2. A number larger
	 * than the list size returns false.
	 */
	public final boolean isStationMatch(DetailLine detailLine, int number, String name) {
		if (!detailLine.isValid())
			return false;
		if (number > detailLine.mStations.mStationlist.size())
			return false;

		Station station = detailLine.mStations.mStationlist.get(number-1);
		return station.mName.equals(name);
	}


	public final void showDetailViews() {
		actionbarButtons.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		lineDetailView.setVisibility(View.VISIBLE);

		// Hides the retry view that showLoadError may have shown, so a successful reload clears
		// the error state.
		errorNetRequest.setVisibility(View.GONE);
	}

	public final void showNetErrorPrompt() {
		netErrorPrompt.setVisibility(View.VISIBLE);
	}

	public final void hideNetErrorPrompt() {
		netErrorPrompt.setVisibility(View.GONE);
	}

	/**
	 * Opens the map for the current line and target station, centred on the station the
	 * broadcast carries (EXTRA_DEFAULT_STATION1; without one the map centres on the target).
	 */
	public BroadcastReceiver mapReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent mapIntent = new Intent(NextBusDetailActivity.this, NextBusMapActivity.class);
			mapIntent.putExtra("EXTRA_DEFAULT_STATION1", (Station) intent.getParcelableExtra("EXTRA_STATION1"));
			mapIntent.putExtra("EXTRA_LINE", detailLine);
			mapIntent.putExtra("EXTRA_STATION1", targetStation);
			startActivity(mapIntent);
		}

	};
	/**
	 * Handles the map button added in initView. Unlike mapReceiver it passes no default station.
	 * It reads detailLine, and the button stays invisible until showDetailViews, which runs only
	 * once a line is at hand.
	 */
	public OnActionClickListener actionClickListener2 = new OnActionClickListener() {

		@Override
		public void onClickAction(String action, int viewId) {
			Intent intent = new Intent(NextBusDetailActivity.this, NextBusMapActivity.class);
			logLifecycle("mLine" + detailLine.mCategory);
			intent.putExtra("EXTRA_LINE", detailLine);
			intent.putExtra("EXTRA_STATION1", targetStation);
			startActivity(intent);
		}
	};

	public final void initView() {

		actionbarButtons = bindView(R.id.actionbar_buttons);
		actionbarButtons.setVisibility(View.INVISIBLE);
		addActionBarButton("map", R.drawable.ic_f_citybike_map);
		setOnActionClickListener(actionClickListener2);

		netErrorPrompt = findViewById(R.id.net_error_prompt);
		errorNetRequest = findViewById(R.id.error_net_request);
		errorNetRequest.setOnClickListener(this);

		lineDetailView = findViewById(R.id.line_detail);
		fromText = (TextView) findViewById(R.id.from);
		toText = (TextView) findViewById(R.id.to);
		timeText = (TextView) findViewById(R.id.time);
		targetStationText = (TextView) findViewById(R.id.target_station);
		progressBar = (ProgressBar) findViewById(R.id.actionbar_progress);
		progressBar.setVisibility(View.INVISIBLE);

		arrivalTimePanel = (ArrivalTimePanel) findViewById(R.id.arrivalTimePanel);
		noDetailLineView = bindView(R.id.no_detail_line);

		findViewById(R.id.target_station).setOnClickListener(this);

		ebusBoardContainer =  bindView(R.id.ebusboard_container);
		followCheckBox = (MyCheckBox) findViewById(R.id.followsCb);

	}


	@Override
	public void onDestroy() {
		// The receiver is registered only in setupDetailPage. If no line was ever shown,
		// unregisterReceiver throws IllegalArgumentException, and the catch absorbs it.
		try {
			unregisterReceiver(mapReceiver);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		super.onDestroy();
		logLifecycle("onDestory");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels a pending delayed start, then stops refresh on every fragment. onResume restarts
		// the timer only if fragments were set up.
		refreshHandler.removeCallbacks(refreshStarter);
		refreshFragments();
		logLifecycle("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (fragmentsReady) {
			startRefreshTimer();
		}
	}


	public final void createFollowsSaver() {
		followsSaver = new FollowsDataSaver();
	}

	public final void fillFollowsData() {
		followsData.mLineName = detailLine.mLinename;
		followsData.mStation = targetStation.mName;
		followsData.mLineId = detailLine.mlineId;
		followsData.mStationNum = targetStation.getNumber();

	}

	public final void initData() {

		ebusBoardContainer.setVisibility(View.VISIBLE);
		fromText.setText(detailLine.getFrom());
		toText.setText(detailLine.getTo());
		setTimeText(timeText);
		setTargetStationText(targetStationText);

		arrivalTimePanel.setTargetStation(targetStation);
		arrivalTimePanel.refresh();
		// The checkbox state is set before the listener is attached, so the initial check does not
		// call followStation or unfollowStation.
		updateFollowCheckBox();
		setupFollowCheckListener();
	}

	public final void updateFollowCheckBox() {
		if (followCheckBox == null)
			return;

		if (followsSaver.isHasFollowsData(followsData)) {
			followCheckBox.setChecked(true);
		} else {
			followCheckBox.setChecked(false);
		}
	}

	public final void setupFollowCheckListener() {
		followCheckBox.setOnCheckedChangeListener(new MyCheckBox.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(View buttonView, boolean isChecked) {
				if (isChecked) {
					followStation();
				} else {
					unfollowStation();
				}
			}
		});
	}

	/**
	 * Saving is capped at 50 follows: with 50 or more already saved it unchecks the box instead of
	 * saving. mAddTime is written on the shared followsData object each time.
	 */
	public final void followStation() {
		followsData.mAddTime = System.currentTimeMillis();

		int followsCount = followsSaver.getFollowDataCount();
		if (followsCount < 50) {
			followsSaver.saveFollowsData(followsData);
			UIUtils.showShortToast(NextBusDetailActivity.this, "成功关注");
		} else {
			followCheckBox.setChecked(false);
			UIUtils.showShortToast(NextBusDetailActivity.this, "您已经有50个关注站点，不能在关注啦");
		}
	}

	public final void unfollowStation() {
		followsSaver.deleteFollowsData(followsData);
		UIUtils.showShortToast(NextBusDetailActivity.this, "取消关注");
	}

	public final void setTimeText(TextView textView) {
		String timeText = detailLine.mTime;
		textView.setText(timeText);
	}

	public final void setTargetStationText(TextView textView) {
		StringBuffer text = new StringBuffer();
		text.append(targetStation.mName);
		textView.setText(text.toString());
	}


	/**
	 * Receives either data or an error. On error, the buses already on the panel stay and the
	 * network prompt appears; onRealTimeStart hides that prompt again.
	 */
	public void onRealTimeData(RealTimeData rt, Exception e) {
		RealTimeData realTimeData = rt;
		progressBar.setVisibility(View.GONE);
		if (e == null) {
			arrivalTimePanel.setBuses(realTimeData.getAllBus());
			arrivalTimePanel.refresh();
		} else {
			showNetErrorPrompt();
		}
	}

	public void onRealTimeStart() {
		progressBar.setVisibility(View.VISIBLE);
		hideNetErrorPrompt();
	}


	/**
	 * Euclidean distance between pointers 0 and 1, for example (0,0) and (30,40) give 50. It needs
	 * at least two pointers, which POINTER_DOWN and POINTER_UP events have.
	 */
	public final float getPointerDistance(MotionEvent event) {
		return (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + 
				(event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
	}

	// A two-finger pinch switches to the previous fragment, a spread to the next one.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			touchDownDistance = getPointerDistance(event);
		}
		// Example: 200 px at finger down and 120 px at finger up give a delta of -80, so the
		// previous fragment is shown. An unchanged distance switches nothing, and the event is
		// always passed on to super.
		if (action == MotionEvent.ACTION_POINTER_UP && fragmentsReady) {
			touchUpDistance = getPointerDistance(event);
			float delta = touchUpDistance - touchDownDistance;
			if (delta < 0.0F) {
				showPrevFragment();
			} else if (delta > 0.0F) {
				showNextFragment();
			}
		}
		return super.dispatchTouchEvent(event);
	}


	public void showPrevFragment() {
			FragmentTransaction transaction = hideAllFragments();
			int last = currentPageIndex;
			// Adding fragments.length before the modulo keeps the index non-negative: from 0 it
			// becomes (0-1+3)%3 = 2.
			currentPageIndex = (currentPageIndex-1+fragments.length)%fragments.length;
			switchFragment(transaction, last);
	}

	public void showNextFragment() {
			FragmentTransaction transaction = hideAllFragments();
			int last = currentPageIndex;
			currentPageIndex = (currentPageIndex+1)%fragments.length;
			switchFragment(transaction, last);
	}

	/**
	 * Carries the left-aligned station number of the fragment being left over to the new one, so
	 * both show the same stretch; 0 or less means there is nothing to align. The transaction begun
	 * in hideAllFragments is committed only here, so hide and show apply together.
	 */
	public final void switchFragment(FragmentTransaction transaction, int last) {

		transaction.show(fragments[currentPageIndex]);
		currentFragment = fragments[currentPageIndex];
		int leftNum = fragments[last].getAlignLeftStationNum();
		if (leftNum > 0) {
			currentFragment.scrollToStationLeft(leftNum);
		}
		startRefreshTimer();
		transaction.commit();
	}

	/**
	 * Also stops refresh on every fragment; switchFragment then restarts the timer, so only the
	 * new currentFragment resumes, 2 seconds later.
	 */
	public final FragmentTransaction hideAllFragments() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.hide(fragments[i]);
		}
		refreshFragments();
		return transaction;
	}


	/**
	 * Removing pending callbacks first means quick repeated calls leave a single start pending,
	 * 2000 ms after the latest call.
	 */
	public final void startRefreshTimer() {
		fragmentsReady = true;
		refreshHandler.removeCallbacks(refreshStarter);
		refreshHandler.postDelayed(refreshStarter, 2000);

	}

	private final Handler refreshHandler = new Handler();

	/**
	 * Starts refresh only on whichever fragment is current when it fires, not when it was posted.
	 */
	private final Runnable refreshStarter = new Runnable() {
		@Override
		public void run() {
			if (currentFragment != null)
				currentFragment.startRefresh();

		}
	};

	public final void refreshFragments() {
		if (fragmentsReady && fragments != null && fragments.length > 0) {
			for (int i = 0; i < fragments.length; i++) {
				fragments[i].stopRefresh();
			}
		}
	}


	/**
	 * Reached by tapping the target station text; scrolls the current fragment to that station's
	 * number.
	 */
	public final void notifyFragmentStation(int stationNum) {
		currentFragment.scrollToStationRight(stationNum);
	}


	/**
	 * Tags let detachFragments find these fragments on a later reload. Only index 0, fragment3,
	 * starts shown; the other two are added hidden.
	 */
	public final void setupFragments() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		fragment3 = LineDetailFragment3.newInstance(detailLine, targetStation);
		fragment3.setActivity(this);
		fragment5 = LineDetailFragment5.newInstance(detailLine, targetStation);
		fragment5.setActivity(this);
		fragment7 = LineDetailFragment7.newInstance(detailLine, targetStation);
		fragment7.setActivity(this);

		fragments[0] = fragment3;
		fragments[1] = fragment7;
		fragments[2] = fragment5;

		currentPageIndex = 0;
		currentFragment = fragments[currentPageIndex];

		transaction.add(R.id.line_detail_container, fragment3, fragmentTags[0]);
		transaction.add(R.id.line_detail_container, fragment5, fragmentTags[1]);
		transaction.add(R.id.line_detail_container, fragment7, fragmentTags[2]);

		for (int i = 0; i < fragments.length; i++) {
			if (i == currentPageIndex)
				transaction.show(fragments[i]);
			else
				transaction.hide(fragments[i]);
		}

		transaction.commit();
	}


	/**
	 * Detaches fragments left from an earlier setupDetailPage, found by tag, each in its own
	 * committed transaction. Fragments already detached are skipped.
	 */
	public final void detachFragments() {
		for (int i = 0; i < fragmentTags.length; i++) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm.findFragmentByTag(fragmentTags[i]);
			if(fragment != null && !fragment.isDetached()) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.detach(fragment);
				ft.commit();
			}
		}
	}

	/**
	 * Shown only when setupDetailPage finds no valid network. The positive button opens the
	 * settings screen through UIUtils; the neutral button only closes the dialog.
	 */
	public final void showNetworkSettingsDialog() {
		new AlertDialog.Builder(this)
				.setTitle("网络设置")
				.setMessage(
						 "无可用网络，是否进行网络设置？")
				.setNeutralButton("否", null)
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								UIUtils.gotoSettings(NextBusDetailActivity.this);
							}
						}).show();

	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.target_station) {
			notifyFragmentStation(targetStation.getNumber());
		} else if (id == R.id.error_net_request) {
			loadStationData(lineId, startStation);
		}
	}

	/**
	 * AbException is treated as "no detail for this line" and shows that view. Any other exception
	 * hides the detail and progress views and shows errorNetRequest, whose click reruns the load.
	 */
	public final void showLoadError(Exception e) {
		if (e instanceof AbException) {
			noDetailLineView.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
			lineDetailView.setVisibility(View.GONE);
			errorNetRequest.setVisibility(View.VISIBLE);
		}
	}

	public final void logLifecycle(String msg) {
	}
}
