/*
 * Sends a bike or walk route rating. The param object holds the scores and contact fields, and
 * addParam copies them into ten name/value pairs. getPath picks the bike or walk mark path from
 * the param's from field. isGetMethod returns false, so the request is not sent as a GET.
 */
package com.draronia.bjtraffic.task;

import android.util.Log;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.net.VolleyRequestBase;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.net.BJTrafficHttpRequest;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class BikeWalkEvaluateTask extends BJTrafficHttpRequest<HttpResult> {
    /**
     * Kept from the constructor and read by both addParam and getPath, so it must be non-null
     * before the request is built.
     */
    private BikeWalkEvaluateTaskParam mFeedBackTaskParm;

    public BikeWalkEvaluateTask(TaskListener<HttpResult> taskListener, Class<HttpResult> resultClassType, BikeWalkEvaluateTaskParam param) {
        super(taskListener, resultClassType);
        mFeedBackTaskParm = param;
    }

    @Override
    protected void addParam(List<AbNameValuePair> list) {
        list.add(new AbNameValuePair("roadids", mFeedBackTaskParm.roadids));
        list.add(new AbNameValuePair("score", mFeedBackTaskParm.score));
        // The field safe is sent under the name safety.
        list.add(new AbNameValuePair("safety", mFeedBackTaskParm.safe));
        list.add(new AbNameValuePair("speed", mFeedBackTaskParm.speed));
        list.add(new AbNameValuePair("comfort", mFeedBackTaskParm.comfort));
        list.add(new AbNameValuePair("type", mFeedBackTaskParm.type));
        // total is filled from score as well, so both pairs carry the same value, 5 by default.
        list.add(new AbNameValuePair("total", mFeedBackTaskParm.score));
        list.add(new AbNameValuePair("phone", mFeedBackTaskParm.phone));
        list.add(new AbNameValuePair("other", mFeedBackTaskParm.other));
        list.add(new AbNameValuePair("coord", mFeedBackTaskParm.coord));

        // Logs the full URL built by initUrl from the same path getPath returns and the pairs
        // collected above.
        Log.d("TTTTT", VolleyRequestBase.initUrl(getPath(), list));
    }

    @Override
    protected String getPath() {
        // Any value of from other than the exact string bike, including null, selects the walk
        // path.
        return mFeedBackTaskParm.isFromBike() ?
                Utils.getPath("jtcx/bike", "v1.0.0", "mark") : Utils.getPath("jtcx/walk", "v1.0.0", "mark");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    public static class BikeWalkEvaluateTaskParam {
        public String phone = "";//手机号	字符串
        public String content = "";//评价	字符串
        public String roadids = "1";//道路综合评分	字符串
        public String score = "5";//影响评分	字符串
        public String safe = "5";//行为安全	字符串
        public String speed = "5";//交通通畅	字符串
        public String comfort = "5";//路面舒坦	字符串
        public String type = "0";
        public String other = "";//其他	字符串
        public String coord = "";//坐标	字符串
        /**
         * Set it to anything else, such as walk, to send the rating to the jtcx/walk mark path
         * instead.
         */
        public String from = "bike";

        public boolean isFromBike() {
            return "bike".equals(from);
        }

    }
}
