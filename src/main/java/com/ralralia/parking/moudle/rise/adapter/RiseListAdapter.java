/*
 * Binds each RiseBean in the list to a row showing its user name, a payer-type label and a default
 * badge, and wires two row actions. Edit launches AddRiseActivity with the row's bean in a bundle
 * marked as an edit. Delete removes nothing itself: it reports DELETE and the row position through
 * the RiseOnResult callback given at construction, so the owner does the removal and refreshes the
 * list.
 */
package com.ralralia.parking.moudle.rise.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.rise.AddRiseActivity;
import com.ralralia.parking.moudle.rise.RiseBean;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;

public class RiseListAdapter extends ListBaseAdapter<RiseBean> {

    /**
     * May be null; a delete tap then does nothing.
     */
    private RiseOnResult riseOnResult;
    public static final int DELETE = 0;

    /**
     * type names the action (only DELETE is sent here), and res carries the adapter position of
     * the tapped row.
     */
    public interface RiseOnResult {
        void onCallBack(int type,int res);
    }

    public RiseListAdapter(Context context, RiseOnResult riseOnResult) {
        super(context);
        this.riseOnResult = riseOnResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rese_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RiseBean bean = mDataList.get(position);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_default = holder.getView(R.id.tv_default);
        tv_title.setText(TextUtil.getString(bean.getUserName()));
        String payerType = TextUtil.getString(bean.getPayerType());
        // Maps the raw payer type to a label: COMPANY shows company, PERSONAL shows personal, and
        // any other value, including empty, shows the label with no value after it.
        tv_type.setText(payerType.equals("COMPANY") ? "票据类型: 公司" : payerType.equals("PERSONAL") ?"票据类型: 个人" : "票据类型:");
        // Visibility is set in both branches because holders are reused, so a badge shown for one
        // row must be hidden again when the holder is bound to a non-default row.
        if(bean.isDefaultX()){
            tv_default.setVisibility(View.VISIBLE);
        }else {
            tv_default.setVisibility(View.GONE);
        }

        LinearLayout ll_edit = (AutoLinearLayout) holder.getView(R.id.ll_edit);
        LinearLayout ll_delete = (AutoLinearLayout) holder.getView(R.id.ll_delete);

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // AddRiseActivity gets this bundle under the BUNDER extra; the edit flag and the
                // RiseBean key are the names it has to read.
                bundle.putString("type","edit");
                bundle.putSerializable("RiseBean", (Serializable) mDataList.get(position));
                Intent intent = new Intent(mContext, AddRiseActivity.class);
                intent.putExtra("BUNDER", bundle);
                mContext.startActivity(intent);
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (riseOnResult != null) {
                    riseOnResult.onCallBack(DELETE,position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
