/*
 * Shows the user's followed bus lines with live arrival data, and reloads that data while the
 * fragment is resumed. The service loads the module's follow list, and mGetBusListener hands each
 * result to the processor built on that module. The module, in turn, notifies the registered
 * observer, which was built with the adapter and the service. Tapping a row loads that line's
 * details and opens the detail screen only if the followed station is still on the line. A long
 * press offers pin-to-top or delete through the manager.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.fragment.LazyFragment;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.nextbus.favlist.FavNextbusAdapter;
import com.draronia.bjtraffic.nextbus.favlist.FavNextbusManager;
import com.draronia.bjtraffic.nextbus.favlist.FavNextbusModule;
import com.draronia.bjtraffic.nextbus.favlist.FollowDataNextbusModuleObserver;
import com.draronia.bjtraffic.nextbus.favlist.MultiNextBusService;
import com.draronia.bjtraffic.nextbus.favlist.NextbusRefreshAni;
import com.draronia.bjtraffic.nextbus.favlist.NextbusResultProcessor;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.DetailLineList;
import com.draronia.bjtraffic.types.Station;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.draronia.bjtraffic.utils.UIUtils;
import com.draronia.nextbus.NextBusDetailActivity;
import com.draronia.nextbus.types.FollowsDataNextbus;
import com.draronia.nextbus.types.RealTimeData;

import junit.framework.Assert;

/**
 * 我的关注
 */

public class FavLinesFragment extends LazyFragment implements
		OnClickListener {
	/**
	 * Item IDs added in onCreateContextMenu and matched in onContextItemSelected.
	 */
	private final static int MENU_TOP = 1;
	private final static int MENU_DELETE = 2;
	private FollowDataNextbusModuleObserver mFavNextbusModuleObsver;
	private FavNextbusAdapter mFavNextbusAdapter;
	private MultiNextBusService mMultiNextBusService;
	private FavNextbusManager mFavNextbusManager;
	private FavNextbusModule mFavNextbusModule;
	private NextbusResultProcessor mNextbusResultProcessor;
	private NextbusRefreshAni mNextbusRefreshAni;

	/**
	 * Updated by setMenuVisibility; mGetBusListener reports non-AbException errors only while this
	 * is true.
	 */
	private boolean mIsVisibility = false;

	/**
	 * Order matters here: the observer needs the adapter and service, regObserver needs the
	 * observer and module, and the processor needs the module. mGetBusListener is a field
	 * initializer, so it is already set when the service is built.
	 */
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_fav_lines);
		mFavNextbusAdapter = newFavNextbusAdapter();
		initView(mFavNextbusAdapter);
		mMultiNextBusService = initAndGetMultiNextBusService();
		mFavNextbusModule = newFavNextbusModule();
		initFavNextbusModuleObsver(mFavNextbusAdapter, mMultiNextBusService);
		regObserver();
		initNextbusResultProcessor();
		initFavNextbusManager();
		initNextbusRefreshAni();
		// The module is initialised last, after the observer is registered, so any notification
		// raised by init can reach it.
		initFavNextNextbusModuleData();
	}

	@Override
	public void onClick(View v) {
		// The refresh icon restarts loading with the follow data already given to the service.
		if (v.getId() == R.id.refreshView) {
			mMultiNextBusService.startLoad();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		mIsVisibility = menuVisible;
	}

	@Override
	protected void onResumeLazy() {
		// Each resume passes the module's current follow list to the service before loading, so
		// changes made while paused are picked up.
		queryNextbus();
	}

	@Override
	protected void onPauseLazy() {
		mMultiNextBusService.pauseLoad();
	}

	private void initNextbusRefreshAni() {
		ImageView refreshView = (ImageView) bindView(R.id.refreshView);
		refreshView.setOnClickListener(this);
		// The animation wraps the same icon that triggers a refresh; mGetBusListener starts and
		// stops it around each load.
		mNextbusRefreshAni = new NextbusRefreshAni(refreshView);
	}

	private void regObserver() {
		// Fails if initFavNextbusModuleObsver has not run yet.
		Assert.assertNotNull(mFavNextbusModuleObsver);
		mFavNextbusModule.addObserver(mFavNextbusModuleObsver);
	}

	private void initFavNextbusManager() {
		mFavNextbusManager = new FavNextbusManager();
	}

	private void initNextbusResultProcessor() {
		Assert.assertNotNull(mFavNextbusModule);
		mNextbusResultProcessor = new NextbusResultProcessor(mFavNextbusModule);
	}

	private void queryNextbus() {
		mMultiNextBusService.setFollowDatas(mFavNextbusModule.getDatas());
		mMultiNextBusService.startLoad();
	}

	private MultiNextBusService initAndGetMultiNextBusService() {
		return new MultiNextBusService(mGetBusListener);
	}

	@Override
	public void onDestroy() {
		// These fields stay null until onCreateViewLazy runs, hence the checks.
		if (mFavNextbusModule != null) {
			mFavNextbusModule.onDestory();
			mFavNextbusModule.deleteObserver(mFavNextbusModuleObsver);
		}
		if (mMultiNextBusService != null) {
			mMultiNextBusService.onDestory();
		}
		super.onDestroy();
	}

	private TaskListener<RealTimeData> mGetBusListener = new TaskListener<RealTimeData>() {

		@Override
		public void onTaskStart(TaskListener<RealTimeData> taskListener) {
			log("执行了，循环获取数据");
			mNextbusRefreshAni.start();
		}

		@Override
		public void onTaskComplete(TaskListener<RealTimeData> taskListener,
				RealTimeData result, Exception exception) {
			mNextbusRefreshAni.stop();
			// A null exception or an AbException both send the result to the processor. Any other
			// exception is only surfaced while the fragment is visible.
			if (exception == null || exception instanceof AbException) {
				mNextbusResultProcessor.process(result);
			} else {
				// 仅在用户可见时提示异常
				 if (mIsVisibility) {
					 ExceptionTools.deal(exception);
				 }
			}
		}

	};

	private void initFavNextNextbusModuleData() {
		mFavNextbusModule.init();
	}

	private void initView(FavNextbusAdapter favNextbusAdapter) {
		ListView listView = (ListView) bindView(R.id.list_view);
		listView.setEmptyView(bindView(R.id.empty_view));
		listView.setOnItemClickListener(mOnItemClickListener);
		listView.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
		listView.setAdapter(favNextbusAdapter);
	}

	private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Expects each row view's tag to hold its FollowsDataNextbus.
			FollowsDataNextbus data = (FollowsDataNextbus) view.getTag();
			requestLineDetail(data);
		}

		private void requestLineDetail(FollowsDataNextbus data) {
			// Kept in a field so the asynchronous detail callback can compare its station number
			// and name.
			mFollowsDataNextbus = data;
			NextBusDataDownloader nextBusDataDownloader = new NextBusDataDownloader(
					getActivity());
			nextBusDataDownloader.loadDetaileLine(false, data.mLineId,
					mOnLoadDetailListener);
		}

		public FollowsDataNextbus mFollowsDataNextbus;

		public TaskListener<DetailLineList> mOnLoadDetailListener = new TaskListener<DetailLineList>() {

			@Override
			public void onTaskStart(
					TaskListener<DetailLineList> lazyNetTaskListener) {

			}

			@Override
			public void onTaskComplete(
					TaskListener<DetailLineList> lazyNetTaskListener,
					DetailLineList result, Exception exception) {
				if (exception != null) {
					dealException(exception);
				} else {
					// Only the first line in the result is examined.
					DetailLine line = result.mLines.get(0);
					int stationNum = mFollowsDataNextbus.mStationNum;
					String stationName = mFollowsDataNextbus.mStation;
					if (isHaveStation(line, stationNum, stationName)) {
						DetailLine detailLine = result.mLines.get(0);

						Bundle bundle = new Bundle();
						bundle.putParcelable("EXTRA_LINE", detailLine);
						// mStationNum is 1-based, so station 3 reads index 2. isHaveStation has
						// already confirmed that the number does not exceed the list size.
						bundle.putParcelable(
								"EXTRA_STATION1",
								detailLine.mStations.mStationlist
										.get(mFollowsDataNextbus.mStationNum - 1));

						entryActivityWithExtra(NextBusDetailActivity.class,
								bundle);
					} else {
						// The followed station no longer matches the line, so a "line changed"
						// message is shown instead of opening the detail screen.
						UIUtils.showShortToastInCenter(getApplicationContext(),
								R.string.error_line_change);
					}

				}
			}

			private boolean isHaveStation(DetailLine line, int stationNum,
					String stationName) {
				// Returns false when the line is invalid, the number is past the end (for example,
				// station 5 on a 4-station list), or the name at that position differs.
				if (!line.isValid()) {
					return false;
				}
				if (stationNum > line.mStations.mStationlist.size()) {
					return false;
				}
				Station station = line.mStations.mStationlist.get(stationNum -1);
				return station.mName.equals(stationName);
			}

			private void dealException(Exception exception) {
				// An AbException is treated as the line having changed; other failures go to the
				// general handler.
				if (exception instanceof AbException) {
					UIUtils.showShortToastInCenter(getApplicationContext(),
							R.string.error_line_change);
				} else {
					ExceptionTools.deal(exception);
				}
			}
		};
	};

	private OnCreateContextMenuListener mOnCreateContextMenuListener = new OnCreateContextMenuListener() {

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			AdapterContextMenuInfo mMenuInfo = (AdapterContextMenuInfo) menuInfo;
			log(mMenuInfo.id + "," + mMenuInfo.position);
			// Every row gets both items; the row itself is resolved later from the menu info's
			// position.
			menu.add(Menu.NONE, MENU_TOP, Menu.NONE, "置顶");
			menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "删除");
		}
	};

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		// The adapter position is used directly as an index into the module's data.
		FollowsDataNextbus followsDataNextbus = mFavNextbusModule
				.getData(menuInfo.position);
		switch (item.getItemId()) {
		case MENU_TOP:
			log("置顶");
			// The state is set before calling top, so the manager receives the entry already
			// marked.
			followsDataNextbus.mState = 1;
			mFavNextbusManager.top(followsDataNextbus);
			break;
		case MENU_DELETE:
			log("删除");
			mFavNextbusManager.delete(followsDataNextbus);
			break;

		default:
			break;
		}
		// Returns the superclass result even for handled items.
		return super.onContextItemSelected(item);
	}

	private void log(String string) {
		Log.d("FavLinesFragment", string);
	}

	private FavNextbusAdapter newFavNextbusAdapter() {
		return new FavNextbusAdapter();
	}

	private void initFavNextbusModuleObsver(FavNextbusAdapter adapter,
			MultiNextBusService mMultiNextBusService) {
		mFavNextbusModuleObsver = new FollowDataNextbusModuleObserver(this,
				adapter, mMultiNextBusService);
	}

	private FavNextbusModule newFavNextbusModule() {
		return new FavNextbusModule(getActivity());
	}

	public void refreshView() {
		// An empty adapter hides the refresh icon; INVISIBLE keeps its layout space, so nothing
		// shifts when it returns.
		if (mFavNextbusAdapter.getCount() <= 0) {
			bindView(R.id.refreshView).setVisibility(View.INVISIBLE);
		} else {
			bindView(R.id.refreshView).setVisibility(View.VISIBLE);
		}
	}

}
