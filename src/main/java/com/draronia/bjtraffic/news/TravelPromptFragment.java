/*
 * Lists TravelPromp entries through a TravelPromptListTask downloader. Each row shows a bracketed
 * tag before the detail text, plus a formatted date, and tapping a row opens its link in
 * WebActivitySmartTitle. The base adapter gives TravelPromp items only the small row type, so the
 * large-row hooks are left empty. The footer row appears when the server total exceeds 10. Tapping
 * it broadcasts requests to switch to main tab 2 and news sub-tab 1.
 */
package com.draronia.bjtraffic.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draronia.ablib.pagedownload.PageDownloader;
import com.draronia.ablib.utils.DateUtil;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;
import com.draronia.bjtraffic.task.TrafficInfoListTask;
import com.draronia.bjtraffic.task.TravelPromptListTask;
import com.draronia.bjtraffic.types.TravelPromp;
import com.draronia.bjtraffic.types.TravelPrompList;

import java.util.List;

public class TravelPromptFragment
        extends TravFragmentBase<Object, TravelPrompList, TrafficInfoListTask.TrafficInfoParam> {
    /**
     * Set from the last replacing result. It controls the footer visibility.
     */
    private int total;
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Reads the item from the tag set in setConvertView.
            TravelPromp mTravelPromp = (TravelPromp) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", mTravelPromp.getLink());
            entryActivityWithExtra(WebActivitySmartTitle.class, bundle);
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // Replaces the inherited divider with bg_divider at zero height.
        mPullToRefreshListView.getRefreshableView().
                setDivider(getResources().getDrawable(R.drawable.bg_divider));
        mPullToRefreshListView.getRefreshableView().
                setDividerHeight(0);
    }

    @Override
    protected void setMoreView(View convertView) {
        // Uses a fixed threshold rather than the listed count. Example: total 10 hides the footer
        // and total 11 shows it.
        if (total<=10) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch2NewsFragment();
                    switch2TravalFragment();
                }
                private void switch2NewsFragment() {
                    Intent switch2NewsFragment = new Intent("switch_main_tab");
                    switch2NewsFragment.putExtra("switch_main_tab_index", 2);
                    getApplicationContext().sendBroadcast(switch2NewsFragment);
                }

                private void switch2TravalFragment() {
                    Intent switch2NewsFragment = new Intent("action_switch_news_tab");
                    // Sub-tab index 1 here, where the traffic list sends 0.
                    switch2NewsFragment.putExtra("extra_switch_tab_index", 1);
                    getApplicationContext().sendBroadcast(switch2NewsFragment);
                }
            });
        }
    }

    /**
     * The adapter never assigns TYPE_LARGE to TravelPromp items, so this hook and
     * setLargeConvertView are not reached for them.
     */
    @Override
    protected View createLargeConverView(Context context) {
        return null;
    }

    @Override
    protected void setLargeConvertView(int position, Object object, View convertView) {

    }

    @Override
    protected void addResult(TravelPrompList travelPrompList) {
        // A null list is ignored. An empty list still reaches TraCampa, which may add a footer.
        List<TravelPromp> list = travelPrompList.list;
        if (list != null) {
            List<Object> mPageList = mPageAdapter.getList();
            mTraCampa.addResultOfTravelPrompt(list, mPageList);
        }
    }

    @Override
    protected void setReslt(TravelPrompList trafficInfoList) {
        // total updates even when the list is empty. The old rows then remain.
        total = trafficInfoList.getTotal();
        List<TravelPromp> list = trafficInfoList.list;
        if (list != null && list.size() > 0) {
            List<Object> mPageList = mPageAdapter.getList();
            mTraCampa.setResultOfTravalPrompt(list, mPageList);
        }
    }

    @Override
    protected PageDownloader getDownloader() {
        TravelPromptListTask.TravelPrompParam param = new TravelPromptListTask.TravelPrompParam();
        // The task reports to mPageTaskListener, so results flow back to PageFragment's handling.
        TravelPromptListTask task = new TravelPromptListTask(mPageTaskListener, TravelPrompList.class, param);
        return new PageDownloader<TravelPrompList, TravelPromptListTask.TravelPrompParam>(getApplicationContext(),task);
    }


    @Override
    protected void setConvertView(int position, Object object,
                                  View convertView) {
        TravelPromp travelPromp = (TravelPromp) object;
        convertView.setTag(travelPromp);
        String tag = travelPromp.getTag();
        TextView detailTextView = (TextView) Utils.bindView(convertView, R.id.detail);
        TextView dateTextView = (TextView) Utils.bindView(convertView, R.id.date);
        String detail = travelPromp.getDetail();
        StringBuffer sb = new StringBuffer();
        // An empty or null tag adds no brackets. Example: tag "A" and detail "B" give "【A】B".
        if (!TextUtils.isEmpty(tag)) {
            sb.append("【" + tag + "】");
        }
        sb.append(detail);
        detailTextView.setText(sb.toString());
        // DateUtil formats the entry's date with the pattern MM-dd HH:mm.
        String date = DateUtil.formatDate(travelPromp.getDate(), "MM-dd HH:mm");
        dateTextView.setText(date);
    }

    @Override
    protected View createConvertView(Context context) {
        return View.inflate(context, R.layout.list_item_travel_prompt, null);
    }
}
