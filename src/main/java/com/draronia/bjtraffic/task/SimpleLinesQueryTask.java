/*
 * Checks for line list updates at the ssgj checkupdate path. The result is parsed as a
 * SimpleLineList.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.CommonResuesterBase;
import com.draronia.bjtraffic.types.SimpleLineList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class SimpleLinesQueryTask extends CommonResuesterBase<SimpleLineList, SimpleLinesQueryTask.SimpleLinesQueryParam> {
    private SimpleLinesQueryParam mFeedBackTaskParm;

    public SimpleLinesQueryTask(TaskListener<SimpleLineList> taskListener, Class<SimpleLineList> resultClassType, SimpleLinesQueryParam param) {
        super(taskListener, resultClassType, param);
        mFeedBackTaskParm = param;
    }

    @Override
    protected void addParam(List list) {
        // The version is always sent as 0 and does not depend on the param.
        list.add(new AbNameValuePair("version", "0"));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("ssgj", "v1.0.0", "checkupdate");
    }

    /**
     * It has no fields and serves as the parameter type that CommonResuesterBase requires.
     */
    public static class SimpleLinesQueryParam {
    }
}
