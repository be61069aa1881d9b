package com.ralralia.parking.moudle.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.message.bean.MessageBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;

/**
 * Binds each MessageBean to an R.layout.item_message row. The base adapter supplies mDataList and
 * the holder.
 */
public class MessageAdapter extends ListBaseAdapter<MessageBean> {
    public MessageAdapter(Context context) {
        super(context);
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MessageBean messageBean=mDataList.get(position);
        ImageView iv_type= (ImageView) holder.getView(R.id.iv_head);
        ImageView iv_tips= (ImageView) holder.getView(R.id.iv_tips);
        TextView iv_title= (TextView) holder.getView(R.id.iv_title);
        TextView tv_date= (TextView) holder.getView(R.id.tv_date);
        TextView tv_info= (TextView) holder.getView(R.id.tv_info);

        tv_date.setText(TextUtil.getString(messageBean.getCreateTime()));
        tv_info.setText(TextUtil.getString(messageBean.getContent()));
        String code=TextUtil.getString(messageBean.getType());
        // The comparisons run on TextUtil.getString's result. Only "NOTICE" and "CALL" set an icon
        // and a title; any other type gets an empty title.
        if(code.equals("NOTICE")){
            iv_type.setImageResource(R.mipmap.iv_msg_tz);
            iv_title.setText("通知");
        }else if(code.equals("CALL")){
            iv_type.setImageResource(R.mipmap.iv_msg_cj);
            iv_title.setText("催缴");
        }else{
            iv_title.setText("");
        }
        // The tip marker shows only for unread messages. Both branches set visibility because view
        // holders are reused across positions.
        if(messageBean.isReadStatus()){
            iv_tips.setVisibility(View.GONE);
        }else{
            iv_tips.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
