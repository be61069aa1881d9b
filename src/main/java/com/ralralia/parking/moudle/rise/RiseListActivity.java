/*
 * Shows the user's invoice titles and lets them delete one or pick one. `requstRiseList` fetches
 * the list into `riseBeanList`, and `initLRecyclerView` then builds a fresh adapter from it. The
 * list reloads at startup, after a confirmed delete, and whenever a `RISE_REFLASH` event arrives
 * from the editor. When a non-empty "source" is passed in, tapping a row posts
 * `RISE_SELECT_REFLASH` with that record and closes the screen.
 */
package com.ralralia.parking.moudle.rise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.rise.adapter.RiseListAdapter;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RiseListActivity extends BaseLrecyclerActivity {

    private RiseListAdapter riseListAdapter;
    private List<RiseBean> riseBeanList;
    private TipsDialog tipsDialog;
    private boolean isBack = false;//是否为选择模式，点击条目后带回结果

    /**
     * Closes the confirmation dialog first, then looks up the record at the adapter's current
     * position. A record with an empty id sends no request. A successful delete reloads the whole
     * list rather than removing the single row.
     */
    private void deleteRise(int postion){
        if (tipsDialog!=null){
            tipsDialog.dismiss();
        }
        RiseBean riseBean = (RiseBean) riseListAdapter.getDataList().get(postion);
        String delectId = riseBean.getId();
        if (!TextUtils.isEmpty(delectId)){

            Map<String, String> mMap = new HashMap<>();
            mMap.put("invoiceTitleId", delectId);

            Okhttp.postOkhttp(mContext, UrlBuild.POSTDELECTTICKET, mMap, true, new OnResult<OnResultBean>() {
                @Override
                public void onBackBean(OnResultBean baseEntity) {
                    showToast("删除成功");
                    requstRiseList();
                }
                @Override
                public void onFail(OnResultBean baseEntity) { }
                @Override
                public void onError(Exception e) { }
                @Override
                public void onNetwork(Exception e) { }
            });
        }
    }

    /**
     * Builds the delete confirmation dialog and keeps it in `tipsDialog` so `deleteRise` can
     * dismiss it. Only the confirm result leads to a delete; the error callback does nothing.
     */
    private void tipsView(int postion){
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean("", "确定删除该票据吗", null));
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onError(Exception a) {
            }

            @Override
            public void onBackBean(String o) {
                deleteRise(postion);
            }
        });
        tipsDialog = builder.create();
        tipsDialog.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        findView();

        initTitle("", "票据抬头", "添加", 0);

        // Any non-empty "source" value turns on selection mode, and the value itself is not read.
        if (bundle!=null&&!TextUtils.isEmpty(bundle.getString("source"))){
            isBack = true;
        }
        requstRiseList();
    }

    @Override
    public void initListener() { }

    private void findView() {
        // These are fields inherited from the base activity and are assigned here so its list
        // setup can use them.
        mRecyclerView = findViewById(R.id.recyclerView);
        rl_deault = findViewById(R.id.rl_deault);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.titlebar_right_text){//添加
            // No result is awaited here, because the editor's success event triggers the reload in
            // `onEventMainThread`.
            gotoActivity(AddRiseActivity.class,false,null);
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean bean) {
        super.onEventMainThread(bean);
        if (bean.getType() == EventBusBean.RISE_REFLASH){
            requstRiseList();
        }
    }

    private void requstRiseList() {

        // The list request carries no parameters.
        Map<String, String> mMap = new HashMap<>();

        Okhttp.postOkhttp(mContext, UrlBuild.POSTTICKETTTLIST, mMap, true, new OnResult<OnResultBean>() {

            @Override
            public void onBackBean(OnResultBean baseEntity) {
                // Empty data returns before any assignment, so the adapter and rows already on
                // screen are left as they were.
                if (TextUtils.isEmpty(baseEntity.getData()))return;
                riseBeanList = JsonUtil.json2BeanList(baseEntity.getData(), RiseBean.class);
                initLRecyclerView();
            }

            @Override
            public void onFail(OnResultBean baseEntity) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    private void initLRecyclerView() {
        // A new adapter and wrapper are created on every load instead of updating the old ones.
        // Callback type 0 opens the delete dialog; any other type is ignored.
        riseListAdapter = new RiseListAdapter(mContext, new RiseListAdapter.RiseOnResult() {
            @Override
            public void onCallBack(int type, int postion) {
                if (type == 0) {//删除
                    tipsView(postion);
                }
            }
        });
        riseListAdapter.addAll(riseBeanList);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(riseListAdapter);
        initLRecyclerPding0(false,false);

        mRecyclerView.setVisibility(View.VISIBLE);

        // Outside selection mode a tap does nothing. In selection mode the tapped record goes out
        // with the event and the screen finishes.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isBack) {
                    EventBus.getDefault().post(new EventBusBean<>(EventBusBean.RISE_SELECT_REFLASH, null,riseListAdapter.getDataList().get(position)));
                    finish();
                }
            }
        });

        isShowDeault(riseListAdapter);
    }
}
