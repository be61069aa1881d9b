/*
 * Fetches traffic index data from a host of its own, sending a fixed ask value and a district
 * number, both held in the param. The host is logged when the task is constructed.
 */
package com.draronia.bjtraffic.task;

import android.util.Log;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.BJTrafficHttpRequestList;
import com.draronia.bjtraffic.types.TrafficIndexList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class TrafficIndexTask extends BJTrafficHttpRequestList<TrafficIndexList, TrafficIndexTask.TrafficIndexParam> {
    private TrafficIndexParam mTrafficIndexParam;

    public TrafficIndexTask(TaskListener<TrafficIndexList> taskListener, Class<TrafficIndexList> resultClassType, TrafficIndexParam param) {
        super(taskListener, resultClassType, param);
        mTrafficIndexParam = param;
        // getHost is an overridden method called from the constructor. It works here because it
        // returns a constant and reads no fields.
        Log.d("主机地址", getHost());
    }

    @Override
    protected void addParam(List<AbNameValuePair> list) {
        list.add(new AbNameValuePair("ask", mTrafficIndexParam.ask));
        list.add(new AbNameValuePair("regNum", mTrafficIndexParam.regNum));

    }

    @Override
    protected String getPath() {
        return Utils.getPath("PublicTripProvide/LoadJtIndexDataJson", "", "");
    }

    @Override
    protected String getHost() {
        return "http://172.24.186.24:8288";
    }


    public static class TrafficIndexParam extends PageDownloadParm {
        /**
         * Sent as is unless it is changed before the request builds its parameters.
         */
        public String ask = "<TRAFFIC_INDEX_ASK_KEY>";//数字签名
        /**
         * Defaults to district 1, sent as regNum.
         */
        public String regNum = "1";//城区	整型	否


    }
}
