/*
 * Fetches pages of traffic news by start date. The param sets today's date for the first page and
 * takes each later page's date from the page counter's nextData. addParam sends that value as
 * startDate.
 */
package com.draronia.bjtraffic.task;

import android.util.Log;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.pagedownload.PageDownLoadCount;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.BJTrafficHttpRequestList;
import com.draronia.bjtraffic.types.TrafficInfoList;
import com.draronia.bjtraffic.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrafficInfoListTask extends BJTrafficHttpRequestList<TrafficInfoList, TrafficInfoListTask.TrafficInfoParam> {
    private final TrafficInfoParam mParam;

    public TrafficInfoListTask(TaskListener<TrafficInfoList> taskListener, Class<TrafficInfoList> resultClassType, TrafficInfoParam param) {
        super(taskListener, resultClassType, param);
        mParam = param;
    }

    @Override
    protected void addParam(List<AbNameValuePair> list) {
        // String.valueOf turns a null date into the text null, so the pair is never built from a
        // null reference.
        list.add(new AbNameValuePair("startDate", String.valueOf(mParam.getStartDate())));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("jtcx/news", "v1.0.0", "list");
    }

    public static class TrafficInfoParam extends PageDownloadParm {
        /**
         * Null until firstPageParam or nextPageParam sets it.
         */
        public String mStartDate;

        @Override
        protected void firstPageParam() {
            Date date = new Date();//取时间
            // Formats the current date in the default time zone as a four-digit year, two-digit
            // month and two-digit day joined by dashes.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            mStartDate = formatter.format(date);
            Log.d("TrafficInfoListTask", mStartDate);
        }

        @Override
        public void nextPageParam(PageDownLoadCount mPageDownLoadCount) {
            // Later pages use the date carried by the page counter, not one computed here, so the
            // paging follows whatever date the counter holds.
            mStartDate = mPageDownLoadCount.nextData;
            Log.d("TrafficInfoListTask", mStartDate);


        }

        public String getStartDate() {
            return mStartDate;
        }
    }


}
