package com.draronia.bjtraffic.nextbus.favlist;

import com.draronia.nextbus.follows.FollowsDataSaver;
import com.draronia.nextbus.types.FollowsDataNextbus;

public class FavNextbusManager {

	/**
	 * Each call uses a fresh FollowsDataSaver, and this class keeps no state.
	 */
	public void delete(FollowsDataNextbus follow) {
		FollowsDataSaver followDataSaver = new FollowsDataSaver();
		followDataSaver.deleteFollowsData(follow);
	}

	public void top(FollowsDataNextbus data) {
		FollowsDataSaver followDataSaver = new FollowsDataSaver();
		followDataSaver.top(data);
	}

}
