/*
 * Shows a list of records fetched from the server. initialized sets the title, binds the views and
 * then posts a request with no parameters. A non-empty response is parsed into DunJiaoDetaileBean
 * objects, and only then are the adapter, the LRecyclerViewAdapter and the visible list built; an
 * empty response goes straight to isShowDeault. The failure, error and network callbacks do
 * nothing, so no list is built in those cases.
 */
package com.ralralia.parking.moudle.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.parkpay.entity.DunJiaoDetaileBean;
import com.ralralia.parking.moudle.person.activity.adapter.ResideCertificationAdapter;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;

public class ResideCertificationActivity extends BaseLrecyclerActivity {
    private ResideCertificationAdapter resideCertificationAdapter;
    private List<DunJiaoDetaileBean> dunJiaoDetaileBeanList;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "居住认证信息", "", 0);
        findView();
        requstLiveList();
    }

    @Override
    public void initListener() {

    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        // Assigns the base-class field rl_deault from this layout before any call to isShowDeault.
        rl_deault = (AutoRelativeLayout) findViewById(R.id.rl_deault);
    }
    /**
     * Called only from onBackBean after the list has been parsed, so dunJiaoDetaileBeanList is
     * already set when addAll reads it.
     */
    private void initLRecyclerView() {
        resideCertificationAdapter=new ResideCertificationAdapter(mContext);
        resideCertificationAdapter.addAll(dunJiaoDetaileBeanList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(resideCertificationAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
        isShowDeault(resideCertificationAdapter);
    }



    private void requstLiveList() {
        // The map stays empty, so the request carries no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        Okhttp.postOkhttp(mContext, UrlBuild.POSTORDERMONTHLIST, params, true, new OnResult<OnResultBean>() {

            @Override
            public void onBackBean(OnResultBean bean) {
                // TextUtils.isEmpty is true for both null and "", so either case skips parsing and
                // list setup.
                if (TextUtils.isEmpty(bean.getData())){
                    isShowDeault(resideCertificationAdapter);
                    return;
                }
                dunJiaoDetaileBeanList = JsonUtil.json2BeanList(bean.getData(), DunJiaoDetaileBean.class);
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
