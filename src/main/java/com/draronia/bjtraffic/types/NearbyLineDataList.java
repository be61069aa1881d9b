/*
 * Response holding nearby line records in statInfo, together with the ask and msKey values that
 * NearbyLineData.decode takes. getCount reports the list size.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;

import com.draronia.ablib.types.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class NearbyLineDataList extends HttpResult{
    private String info;
    private String msg;
    private String publishTime;
    public String msKey;
    public String ask = "YOUR_ASK_KEY";
    public List<NearbyLineData> statInfo = new ArrayList<NearbyLineData>();

    public NearbyLineDataList() {
    }

    public int getCount() {
        return statInfo.size();
    }

    /**
     * Reads info, msg, publishTime and msKey in the order writeToParcel writes them.
     */
    public NearbyLineDataList(Parcel source) {
        info = source.readString();
        msg = source.readString();
        publishTime = source.readString();
        msKey = source.readString();
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
        dest.writeString(msg);
        dest.writeString(publishTime);
        dest.writeString(msKey);
    }
}
