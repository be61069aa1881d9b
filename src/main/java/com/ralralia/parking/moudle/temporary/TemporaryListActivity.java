/*
 * Lists orders handed in by the caller, with no request of its own, and opens OrderDetailsActivity
 * for the tapped one. The orders arrive as a parcelable list under listData in the inherited
 * bundle, and the title is the plate number when one is given.
 */
package com.ralralia.parking.moudle.temporary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.temporary.adapter.TemporaryListAdapter;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TemporaryListActivity extends BaseLrecyclerActivity {

    private TemporaryListAdapter temporaryPayAdapter;

    private List<OrderBean> orderBeanList = new ArrayList<>();


    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        // An empty or absent PLATE_NUMBER falls back to the generic temporary-payment title.
        if(bundle != null && !TextUtils.isEmpty(bundle.getString("PLATE_NUMBER"))){
            initTitle("",bundle.getString("PLATE_NUMBER"), "", 0);
        }else {
            initTitle("", "临时代缴列表", "", 0);
        }
        if (bundle != null) {
            // getParcelableArrayList returns null when listData is absent, and that null replaces
            // the empty default list.
            orderBeanList = bundle.getParcelableArrayList("listData");
        }
        findView();
        // findView must run first because initLRecyclerView uses mRecyclerView.
        initLRecyclerView();
    }

    @Override
    public void initListener() {

    }

    private void initLRecyclerView() {
        temporaryPayAdapter = new TemporaryListAdapter(mContext);
        temporaryPayAdapter.addAll(orderBeanList);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(temporaryPayAdapter);
        initLRecyclerPding0(false,false);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderBean orderBean = temporaryPayAdapter.getDataList().get(position);
                // An order without an id cannot be loaded on the details screen, so a toast is
                // shown instead.
                if(TextUtils.isEmpty(orderBean.getOrderId())){
                    showToast("订单号信息有误，稍后请重新");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderBean.getOrderId());
                // Marks the source as Temporary, which makes the details screen mask the road
                // name, hide the photo row and send temporary as the payment page's source.
                bundle.putString("source", "Temporary");//临时代缴
                gotoActivity(OrderDetailsActivity.class, false, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
