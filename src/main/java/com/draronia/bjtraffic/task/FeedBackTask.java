/*
 * Sends user feedback, a phone number and a content text, to the app suggest path and parses the
 * reply as an HttpResult.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.net.BJTrafficHttpRequest;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class FeedBackTask extends BJTrafficHttpRequest<HttpResult> {
    /**
     * Set in the constructor and read in addParam, so it must be non-null by then.
     */
    private FeedBackTaskParam mFeedBackTaskParm;

    public FeedBackTask(TaskListener<HttpResult> taskListener, Class<HttpResult> resultClassType, FeedBackTaskParam param) {
        super(taskListener, resultClassType);
        mFeedBackTaskParm = param;
    }

    @Override
    protected void addParam(List<AbNameValuePair> list) {
        // The param fields have no defaults, so both stay null unless set before the request is
        // built.
        list.add(new AbNameValuePair("phone", mFeedBackTaskParm.phone));
        list.add(new AbNameValuePair("content", mFeedBackTaskParm.content));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("app", "v1.0.0", "suggest");
    }

    public static class FeedBackTaskParam {
        public String phone;
        public String content;
    }
}
