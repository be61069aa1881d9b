/*
 * Keeps the followed stops as a sorted, observable list of FollowsDataNextbus built from
 * FollowsDataSaver. A load runs on loadFollows or on a "follow_data_change" broadcast. It rebuilds
 * the entries from the saver, carries each surviving entry's bus over, sorts, and passes the list
 * to observers. Observers and getFollows callers all get this same list object.
 */
package follows;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.beldatro.nextbus.types.FollowsData;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.FollowsDataSaver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

public class FollowsDataManager extends Observable {

	private Activity mActivity;
	private FollowsDataSaver mFollowDataSaver;
	/**
	 * Never reassigned; updateData only swaps its contents.
	 */
	private List<FollowsDataNextbus> mFollowDataNextbus = new ArrayList<FollowsDataNextbus>();

	/**
	 * The constructor registers a receiver, so release must be called to unregister it. Data loads
	 * only on loadFollows or on a change broadcast.
	 */
	public FollowsDataManager(Activity activity) {
		mActivity = activity;
		mFollowDataSaver = new FollowsDataSaver();
		initDBListener();
	}

	public void loadFollows() {
		updateData();
	}

	private void initDBListener() {
		mActivity.registerReceiver(mFollowDataChangeReceiver,
				new IntentFilter("follow_data_change"));
	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
	 * must run once per instance.
	 */
	public void release() {
		if (mActivity != null) {
			mActivity.unregisterReceiver(mFollowDataChangeReceiver);
		}
	}

	private void updateData() {
		List<FollowsData> list = mFollowDataSaver.getAllFollowsData();
		List<FollowsDataNextbus> followDataNextbus = new ArrayList<FollowsDataNextbus>();
		for (FollowsData data : list) {
			FollowsDataNextbus followDataNextbus2 = new FollowsDataNextbus(data);
			followDataNextbus.add(followDataNextbus2);
		}
		// keep the last known bus for entries that still exist
		for (FollowsDataNextbus data : mFollowDataNextbus) {
			// Entries match on line id plus station number. Old entries with no match are dropped,
			// so their bus is lost.
			FollowsDataNextbus newFollowDataNextbus = findBusFrom(
					followDataNextbus, data.mLineId, data.mStationNum);
			if (newFollowDataNextbus != null) {
				newFollowDataNextbus.mBus = data.mBus;
			}
		}
		// The list is refilled in place rather than replaced, because getFollows callers and
		// observers hold this reference.
		mFollowDataNextbus.clear();
		mFollowDataNextbus.addAll(followDataNextbus);

		sort(mFollowDataNextbus);
		notifyDataChange();
		
	}

	private FollowsDataNextbus findBusFrom(
			List<FollowsDataNextbus> followDataNextbus, String lineId,
			int stationNum) {
		for (FollowsDataNextbus followsDataNextbus : followDataNextbus) {
			if (followsDataNextbus.mLineId.equals(lineId)
					&& followsDataNextbus.mStationNum == stationNum) {
				return followsDataNextbus;
			}
		}
		return null;
	}

	private void sort(List<FollowsDataNextbus> followDataNextbus) {
		// Collections.sort is stable, so entries the comparator ties on keep the saver's order.
		Collections.sort(followDataNextbus, mFolloDataCompare);
	}

	private BroadcastReceiver mFollowDataChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			log("收据库表发生改变");
			// A receiver registered without a Handler runs on the main thread, so the saver read
			// and the observer calls happen there too.
			updateData();

		}
	};

	public void notifyDataChange() {
		// Without setChanged, Observable.notifyObservers does nothing, so observers would never
		// hear of the change.
		setChanged();
		notifyObservers(mFollowDataNextbus);
	}

	public List<FollowsDataNextbus> getFollows() {
		return mFollowDataNextbus;
	}

	public FollowsDataNextbus getFollow(int position) {
		// An out-of-range position throws IndexOutOfBoundsException.
		return mFollowDataNextbus.get(position);
	}

	// pinned entries first, then newest first
	private Comparator<FollowsDataNextbus> mFolloDataCompare = new Comparator<FollowsDataNextbus>() {

		@Override
		public int compare(FollowsDataNextbus o1, FollowsDataNextbus o2) {

			if (o1.isTop() && !o2.isTop()) {
				return -1;
			} else if (!o1.isTop() && o2.isTop()) {
				return 1;
			}

			// Pinned A added at 100, unpinned B at 300 and unpinned C at 200 sort as A, B, C.
			return o2.mAddTime > o1.mAddTime ? 1
					: (o2.mAddTime < o1.mAddTime ? -1 : 0);
		}

	};

	private void log(String msg) {
		Log.d("FollowsDataManager", msg);
	}

}
