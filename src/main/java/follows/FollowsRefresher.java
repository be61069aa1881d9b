package follows;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.beldatro.nextbus.model.NextBusMyListViewModel;
import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataNextbus;

import java.util.List;

/**
 * Polls the real-time data of a set of followed stops every TASK_PROID ms while running. The
 * results arrive through the view model's getRealTimeData(), which the callers observe.
 */
public class FollowsRefresher {

	/**
	 * Polling period.
	 */
	private static final int TASK_PROID = 10000;
	private final NextBusMyListViewModel mViewModel;
	private final Handler mHandler = new Handler();
	/**
	 * Query of the current follows; setFollows changes it, so later runs send the new query.
	 */
	private String mQuery = "";

	public FollowsRefresher(NextBusMyListViewModel viewModel) {
		mViewModel = viewModel;
	}

	public void setFollows(List<FollowsDataNextbus> followsDatas) {
		resetRequestFollowDataNextBusParam(followsDatas);
	}

	/**
	 * Queries now and then every TASK_PROID ms; a refresh while running restarts the period.
	 */
	public void refresh() {
		mHandler.removeCallbacks(mQueryRealTime);
		mHandler.post(mQueryRealTime);
	}

	private Runnable mQueryRealTime = new Runnable() {

		@Override
		public void run() {
			// No favourites means an empty query, and then no request is sent.
			if (!TextUtils.isEmpty(mQuery)) {
				mViewModel.getRequestFollowData(mQuery);
			}
			mHandler.postDelayed(this, TASK_PROID);
		}
	};

	// query format: lineId@@@stationNum@@@station, entries joined by |||
	private void resetRequestFollowDataNextBusParam(
			List<FollowsDataNextbus> followsDatas) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < followsDatas.size(); i++) {
			FollowsData followsData = followsDatas.get(i);
			sb.append(followsData.mLineId);
			sb.append("@@@");
			sb.append(followsData.mStationNum);
			sb.append("@@@");
			sb.append(followsData.mStation);
			// The separator goes only between entries, with none at the end:
			// "a@@@3@@@X|||b@@@5@@@Y".
			if(i!=followsDatas.size()-1){
				sb.append("|||");
			}
		}

		mQuery = sb.toString();
		Log.d("FollowsRefresher", sb.toString());
	}

	/**
	 * Stops the polling for good; pause only stops it until the next refresh.
	 */
	public void destroy() {
		log("取消周期更新实时数据");
		mHandler.removeCallbacks(mQueryRealTime);
	}

	private void log(String msg) {
		Log.d("FollowsRefresher", msg);
	}

	public void pause() {
		mHandler.removeCallbacks(mQueryRealTime);
	}

}
