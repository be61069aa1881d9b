/*
 * Copies each field of a FollowsData and adds a Bus reference; isTop is true only when the copied
 * state is 1.
 */
package com.beldatro.nextbus.types;

public class FollowsDataNextbus extends FollowsData
{
  public Bus mBus;

  public FollowsDataNextbus(FollowsData data)
  {
    this.mLineName = data.mLineName;
    this.mLineId = data.mLineId;
    this.mStation = data.mStation;
    this.mStationNum = data.mStationNum;
    this.mAddTime = data.mAddTime;
    this.mState = data.mState;
  }

  public boolean isTop()
  {
    return this.mState == 1;
  }
}
