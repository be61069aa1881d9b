/*
 * A plain record of one followed line and its target station, with a station number, an add time
 * and a state flag. It is Parcelable so it can pass between Android components, and
 * FollowsDataSaver maps it to and from follow_data rows.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldatro.citybike.utils.ParcelUtils;

public class FollowsData
  implements Parcelable
{
  public static final Parcelable.Creator<FollowsData> CREATOR = new Parcelable.Creator()
  {
    public FollowsData createFromParcel(Parcel parcel)
    {
      return new FollowsData(parcel);
    }

    public FollowsData[] newArray(int size)
    {
      return new FollowsData[size];
    }
  };
  public long mAddTime;
  public String mLineId;
  public String mLineName;
  public String mStation;
  public int mStationNum;
  public int mState = 0;

  public FollowsData()
  {
  }

  private FollowsData(Parcel parcel)
  {
    // The read order must match writeToParcel: name, id, station, number, add time, state.
    this.mLineName = ParcelUtils.readStringFromParcel(parcel);
    this.mLineId = ParcelUtils.readStringFromParcel(parcel);
    this.mStation = ParcelUtils.readStringFromParcel(parcel);
    this.mStationNum = parcel.readInt();
    this.mAddTime = parcel.readLong();
    this.mState = parcel.readInt();
  }

  public int describeContents()
  {
    return 0;
  }

  public String getSimpleLineName()
  {
    try
    {
      // Example: "300(A-B)" gives "300". A name with no bracket is returned whole, and a null name
      // throws inside the try, so the result is "".
      String name = this.mLineName.split("\\(")[0];
      return name;
    }
    catch (Exception e)
    {
    }
    return "";
  }

  public boolean isSameFollow(FollowsData other)
  {
    // Matches on line id and station name only, so two follows that differ only in mStationNum
    // count as the same.
    return (this.mLineId.equals(other.mLineId)) && (this.mStation.equals(other.mStation));
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelUtils.writeStringToParcel(parcel, this.mLineName);
    ParcelUtils.writeStringToParcel(parcel, this.mLineId);
    ParcelUtils.writeStringToParcel(parcel, this.mStation);
    parcel.writeInt(this.mStationNum);
    parcel.writeLong(this.mAddTime);
    parcel.writeInt(this.mState);
  }
}
