/*
 * Lists notices as tag-prefixed text with a formatted time. Each null entry becomes a tappable row
 * that switches MainActivity to the tab at position 1. getItemViewType maps non-null entries to 0
 * and null ones to 1, and that type chooses both the inflated layout and which views the
 * ViewHolder looks up.
 */
package com.draronia.bjtraffic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draronia.bjtraffic.entity.NoticeEntity;
import com.draronia.bjtraffic.view.activity.MainActivity;

import java.util.List;
import java.util.Locale;

import app.traffic.util.DateUtils2;

public class HomeTabNoticeAdapter extends RecyclerView.Adapter<HomeTabNoticeAdapter.ViewHolder> {

    public List<NoticeEntity.NoticeBean> noticeList;
    public final Context context;

    public HomeTabNoticeAdapter(Context context, List<NoticeEntity.NoticeBean> data) {
        this.context = context;
        this.noticeList = data;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView date;
        /**
         * For index 1 only content is found, so date stays null. onBindViewHolder sets date only
         * for non-null entries, and those always have type 0.
         */
        public ViewHolder(@NonNull View view,int index) {
            super(view);
            if(index==0){

                content = view.findViewById(2131297742);
                date = view.findViewById(2131297704);
            }else{
                content = view.findViewById(2131298371);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==0){
            View root = LayoutInflater.from(parent.getContext()).inflate(2131493112,parent,false);
            return new ViewHolder(root,viewType);
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(2131493111,parent,false);
        return new ViewHolder(root,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticeEntity.NoticeBean noticeBean = noticeList.get(position);
        if(noticeBean!=null){
            // A tag "X" with detail "Y" is shown as 【X】Y.
            String contentStr = String.format(Locale.CHINA, "【%s】%s", noticeBean.getTag(), noticeBean.getDetail());
            holder.content.setText(contentStr);
            // getDate is treated as a timestamp and shown as month-day hour:minute.
            holder.date.setText(DateUtils2.formatTimestamp(noticeBean.getDate(),"MM-dd HH:mm"));
        }else{
            // Null entries get no text of their own; tapping them goes to the notice tab instead.
            holder.content.setOnClickListener(view -> {openNoticeTab(view);});
        }

    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        NoticeEntity.NoticeBean noticeBean = noticeList.get(position);
        return noticeBean==null?1:0;
    }

    public void setData(List<NoticeEntity.NoticeBean> data) {
        // Replaces the list reference and redraws every row, which may also change rows between
        // types 0 and 1.
        noticeList = data;
        notifyDataSetChanged();
    }

    /**
     * 跳转至消息Tab
     */
    private void openNoticeTab(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",1);
        MainActivity activity = (MainActivity)context;
        activity.navigateTo(bundle);
    }
}
