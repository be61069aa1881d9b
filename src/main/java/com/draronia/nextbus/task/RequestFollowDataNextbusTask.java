/*
 * HTTP request for bus data keyed by a free-text query, built on BJTrafficHttpRequest. It adds no
 * headers and sends city, query and datatype parameters. It targets the bus2.php script on the
 * base address it shares with RequestRealTimeTask, and results reach the task listener as
 * RealTimeData.
 */
package com.draronia.nextbus.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.BJTrafficHttpRequest;
import com.draronia.nextbus.types.RealTimeData;

import java.util.HashMap;
import java.util.List;

public class RequestFollowDataNextbusTask extends
       BJTrafficHttpRequest<RealTimeData> {
    private RequestFollowDataNextBusParam mParam;

    public RequestFollowDataNextbusTask(TaskListener<RealTimeData> taskListener,
            Class<RealTimeData> resultClassType,
            RequestFollowDataNextBusParam mParam) {
        super(taskListener, resultClassType);
        this.mParam = mParam;
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {

    }

    @Override
    protected void addParam(List<AbNameValuePair> abNameValuePairList) {
        abNameValuePairList.add(new AbNameValuePair("city", "北京"));
        abNameValuePairList.add(new AbNameValuePair("query", mParam.mQuery));
        abNameValuePairList.add(new AbNameValuePair("datatype", "json"));
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected String getHost() {
        return RequestRealTimeTask.getHost1() + "/bus2.php";
    }

    public static class RequestFollowDataNextBusParam {
        /**
         * Defaults to an empty string, so an unset query is sent as an empty parameter rather than
         * as null.
         */
        public String mQuery = "";

    }
}
