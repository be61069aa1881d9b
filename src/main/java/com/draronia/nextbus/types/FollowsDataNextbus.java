/*
 * Copies every FollowsData field into a subclass that can also carry a Bus. isTop is true only
 * when mState is 1.
 */
package com.draronia.nextbus.types;

import com.draronia.bjtraffic.types.Bus;

public class FollowsDataNextbus extends FollowsData {

	public Bus mBus;

	public FollowsDataNextbus(FollowsData data) {
		mLineName = data.mLineName;
		mLineId = data.mLineId;
		mStation = data.mStation;
		mStationNum = data.mStationNum;
		mAddTime = data.mAddTime;
		mState = data.mState;
	}
	
	public boolean isTop() {
		return mState == 1;
	}

}
