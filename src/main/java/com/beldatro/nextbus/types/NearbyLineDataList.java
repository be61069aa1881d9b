/*
 * Gson target holding a list of NearbyLineData along with message fields and msKey; statInfo
 * starts empty, so getCount is 0 before data arrives.
 */
package com.beldatro.nextbus.types;

import java.util.ArrayList;
import java.util.List;

public class NearbyLineDataList
{
  public String ask = "YOUR_ASK_KEY";
  private String info;
  private String msKey;
  private String msg;
  private String publishTime;
  private List<NearbyLineData> statInfo = new ArrayList();

  public int getCount()
  {
    return this.statInfo.size();
  }

  public String getMsKey()
  {
    return this.msKey;
  }

  public List<NearbyLineData> getStatInfo()
  {
    return this.statInfo;
  }

  public void setMsKey(String msKey)
  {
    this.msKey = msKey;
  }

  public void setStatInfo(List<NearbyLineData> statInfo)
  {
    this.statInfo = statInfo;
  }
}
