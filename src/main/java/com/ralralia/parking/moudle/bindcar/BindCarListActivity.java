/*
 * Lists the user's bound vehicles by posting an empty parameter map to the bound-car endpoint and
 * rendering the parsed BindListBean list. The first load, started from initialized, opens
 * AddBindCarActivity when the parsed list is empty. Reloads triggered by the BIND_CAR_REFLASH
 * event, which the row adapter posts after a successful unbind, only redraw the list. The title
 * bar's right text also opens the add screen.
 */
package com.ralralia.parking.moudle.bindcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.bindcar.adapter.BindCarListAdapter;
import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindCarActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:我的车辆
 */
public class BindCarListActivity extends BaseLrecyclerActivity {
    /**
     * Replaced wholesale by each response rather than appended to.
     */
    private List<BindListBean> bindListBeanList = new ArrayList<>();
    private BindCarListAdapter bindCarListAdapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        //初始化TitleBar
        initTitle("", "我的车辆", "绑定车辆", 0);
        findView();
        requstBindCar(true);
    }

    /**
     * 获取View
     */
    private void findView() {
        // These are inherited fields, assigned before the first request so the response handler
        // can use them.
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        rl_deault = (AutoRelativeLayout) findViewById(R.id.rl_deault);
    }

    /**
     * 初始化lrecycleview
     */
    private void initLRecyclerView() {
        //绑定数据
        bindCarListAdapter = new BindCarListAdapter(mContext);
        bindCarListAdapter.addAll(bindListBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(bindCarListAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
        isShowDeault(bindCarListAdapter);
    }

    /**
     * 请求绑定的车辆
     */
    private void requstBindCar(final boolean isGoBind) {
        final HashMap<String, String> map = new HashMap<>();
        Okhttp.postOkhttp(mContext, UrlBuild.BIDN_CAR_LIST, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean obj) {
                // An empty data string is only logged; the list on screen stays as it was and no
                // redirect happens.
                if (TextUtils.isEmpty(obj.getData())) {
                    LogUtil.e(UrlBuild.BIDN_CAR_LIST, "暂无绑定车辆");
                    return;
                }
                bindListBeanList = JsonUtil.json2BeanList(obj.getData(), BindListBean.class);
                initLRecyclerView();
                // Example: a new user whose data parses to an empty list is sent to the add screen
                // on the first load, but a refresh after unbinding the last car passes false and
                // stays here.
                if (isGoBind && bindListBeanList.size() == 0) {
                    gotoActivity(AddBindCarActivity.class, false, null);
                }

            }

            // Errors, failures and network problems are ignored, leaving the screen unchanged.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(OnResultBean obj) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titlebar_right_text://绑定车辆
                gotoActivity(AddBindCarActivity.class, false, null);
                break;
        }

    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe
    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        // Other event types reach only the base handler.
        if (event.getType() == EventBusBean.BIND_CAR_REFLASH) {
            requstBindCar(false);
        }
    }
}
