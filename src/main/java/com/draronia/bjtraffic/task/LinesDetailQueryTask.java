/*
 * Fetches line details for the ids held in the param from the ssgj update path. The reply is
 * parsed as a DetailLineList.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.CommonResuesterBase;
import com.draronia.bjtraffic.types.DetailLineList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class LinesDetailQueryTask extends CommonResuesterBase<DetailLineList, LinesDetailQueryTask.LinesDetailQueryParam> {
    /**
     * The task keeps its own reference to the param, and addParam reads that field instead of
     * calling getParam().
     */
    private LinesDetailQueryParam mLinesDetailQueryParam;

    public LinesDetailQueryTask(TaskListener<DetailLineList> taskListener, Class<DetailLineList> resultClassType, LinesDetailQueryParam param) {
        super(taskListener, resultClassType, param);
        mLinesDetailQueryParam = param;
    }

    @Override
    protected void addParam(List list) {
        list.add(new AbNameValuePair("id", mLinesDetailQueryParam.mIds));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("ssgj", "v1.0.0", "update");
    }

    public static class LinesDetailQueryParam {
        /**
         * Sent as given under the name id, with no splitting or checking here.
         */
        public String mIds;
    }
}
