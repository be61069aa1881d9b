/*
 * Shows the account settings menu as a list of four rows and routes taps on them. The same
 * modelList feeds the PersonalAdapter and is read by position in the click listener, so the row
 * order and the list order must stay in step. Three rows carry a target activity class and open it
 * through gotoActivity. The row whose class is null opens a confirmation dialog, and confirming it
 * sends the logout request, whose success posts a FINASH_ACTIVITY event on the default EventBus.
 */
package com.ralralia.parking.moudle.person.activity;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.home.bean.ItemModelBean;
import com.ralralia.parking.moudle.person.adapter.PersonalAdapter;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号设置
 */
public class AccountSetActivity extends BaseLrecyclerActivity {

    /**
     * Replaced by a new dialog each time tipsView runs; only the latest one is kept.
     */
    private TipsDialog tipsDialog;

    /**
     * Row data. The click listener indexes it with the tapped position, so entries must match the
     * adapter rows one to one.
     */
    private List<ItemModelBean> modelList = new ArrayList<>();
    private PersonalAdapter personalAdapter;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_accountset;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "账号设置", "", 0);
        findView();
        // findView must run first, since it assigns the mRecyclerView that initLRecyclerView
        // hides, fills and shows.
        initLRecyclerView();
    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
    }

    private void initLRecyclerView() {

        // Kept hidden while rows and adapters are set up, then shown again once
        // initLRecyclerPding0 has run.
        mRecyclerView.setVisibility(View.GONE);
        modelList.add(new ItemModelBean("修改手机号",  R.mipmap.grzx_ico06, "", UpdatePhoneActivity.class));
        modelList.add(new ItemModelBean("修改密码",  R.mipmap.grzx_ico07, "", UpdatePasswordActivity.class));
        modelList.add(new ItemModelBean("注销账号",  R.mipmap.grzx_ico08, "", LogOutAccountActivity.class));
        // A null target class is what marks this row as logout in the click listener.
        modelList.add(new ItemModelBean("退出登录",  R.mipmap.grzx_ico09, "", null));

        personalAdapter = new PersonalAdapter(mContext);
        personalAdapter.addAll(modelList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(personalAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // For example, tapping position 1 opens UpdatePasswordActivity, while position 3
                // has no class and shows the logout prompt.
                if (modelList.get(i).getClazz() != null) {
                    gotoActivity(modelList.get(i).getClazz(), false, null);
                }
                else {
                    tipsView("确定退出登录吗");
                }
            }
        });
    }

    private void outLogin() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map. The failure, error and network callbacks are empty, so on
        // any failure the screen stays as it is.
        Okhttp.postOkhttp(this, UrlBuild.POSTOUTLOGIN, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));
            }
            @Override
            public void onFail(OnResultBean onResultBean) {

            }
            @Override
            public void onError(Exception e) {

            }
            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    private void tipsView(String msg) {
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean("", msg, null));
        // Fully qualified because the imported OnResult is the network callback type from the
        // requst package, a different interface with the same simple name.
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String s) {
                outLogin();
            }

            @Override
            public void onError(Exception e) {

            }

        });
        tipsDialog = builder.create();
        tipsDialog.show();
    }

}
