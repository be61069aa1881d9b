/*
 * HTTP request for one line's real-time data at one station, built on BJTrafficHttpRequest. The
 * constructor copies the line id, station number and type from the SearchParam. addParam sends
 * them along with fixed city, encryption, data type and version flags, and getHost points at the
 * bus.php script. getHost1 is static so RequestFollowDataNextbusTask can reuse the same base
 * address.
 */
package com.draronia.nextbus.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.BJTrafficHttpRequest;
import com.draronia.nextbus.NextBusDetailActivity;
import com.draronia.nextbus.types.RealTimeData;

import java.util.HashMap;
import java.util.List;

public class RequestRealTimeTask extends BJTrafficHttpRequest<RealTimeData> {

    private String mLineId;
    private String mStationNo;
    private String mType;

    public RequestRealTimeTask(TaskListener<RealTimeData> taskListener,
            Class<RealTimeData> resultClassType,
            NextBusDetailActivity.SearchParam param) {
        super(taskListener, resultClassType);
        // The three values are copied here, so reassigning fields on the SearchParam later does
        // not change this request.
        mLineId = param.mLineId;
        mStationNo = param.mStationNumber;
        mType = param.mType;
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {

    }

    @Override
    protected void addParam(List<AbNameValuePair> abNameValuePairList) {
        abNameValuePairList.add(new AbNameValuePair("city", "北京"));
        abNameValuePairList.add(new AbNameValuePair("id", mLineId));
        abNameValuePairList.add(new AbNameValuePair("no", mStationNo));
        abNameValuePairList.add(new AbNameValuePair("type", mType));
        abNameValuePairList.add(new AbNameValuePair("encrypt", "1"));
        abNameValuePairList.add(new AbNameValuePair("datatype", "json"));
        abNameValuePairList.add(new AbNameValuePair("versionid", "2"));
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected String getHost() {
        return getHost1() + "/bus.php";
    }

    /**
     * Returns the base address without a script name; each task appends its own script.
     */
    public static String getHost1() {
        return "http://transapp.btic.org.cn:8512/ssgj";
    }

}
