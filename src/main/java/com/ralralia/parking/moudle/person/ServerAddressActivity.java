/*
 * Lists service addresses fetched from the server. initialized sets the title, binds the views and
 * posts a request with no parameters. When the response data is non-empty, it is parsed into
 * ServerAddressBean objects; the adapter is then created, wrapped in an LRecyclerViewAdapter, set
 * up and made visible, ending with isShowDeault. Empty data and the failure, error and network
 * callbacks all return without touching the list or calling isShowDeault.
 */
package com.ralralia.parking.moudle.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.person.adapter.ServerAddressAdapter;
import com.ralralia.parking.moudle.person.bean.ServerAddressBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;

public class ServerAddressActivity extends BaseLrecyclerActivity {
    private ServerAddressAdapter serverAddressAdapter;
    private List<ServerAddressBean> serverAddressBeanList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "执法服务地址", "", 0);
        findView();
        requstSererAddressList();
    }

    @Override
    public void initListener() {

    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        rl_deault = (AutoRelativeLayout) findViewById(R.id.rl_deault);
    }

    /**
     * Runs only after serverAddressBeanList has been assigned in onBackBean, since addAll reads
     * it.
     */
    private void initLRecyclerView() {
        serverAddressAdapter = new ServerAddressAdapter(mContext);
        serverAddressAdapter.addAll(serverAddressBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(serverAddressAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
        isShowDeault(serverAddressAdapter);
    }

    private void requstSererAddressList() {
        HashMap<String, String> params = new HashMap<>();
        Okhttp.postOkhttp(mContext, UrlBuild.GETSERVICEADDRESSLIST, params, true, new OnResult<OnResultBean>() {

            @Override
            public void onBackBean(OnResultBean bean) {
                // Unlike the residence list screen, an empty response returns here without calling
                // isShowDeault.
                if (TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                serverAddressBeanList = JsonUtil.json2BeanList(bean.getData(), ServerAddressBean.class);
                initLRecyclerView();

            }

            @Override
            public void onFail(OnResultBean bean) {

            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onNetwork(Exception e) {

            }
        });

    }
}
