/*
 * Binds each vehicle row and drives a two-step unbind flow. A row shows its plate and review
 * status and opens BindCarDetailsActivity with the row's bean. For approved cars only, it offers
 * unbinding through UnBindDialog. The id returned by that dialog is posted with force set to
 * false. A 200 code shows any message and posts BIND_CAR_REFLASH so the list screen reloads.
 * Another code with a message opens a TipsDialog whose confirmation reposts the same id with force
 * set to true. The request casts the context to BindCarListActivity, so the adapter must be
 * created with that activity.
 */
package com.ralralia.parking.moudle.bindcar.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.BindCarDetailsActivity;
import com.ralralia.parking.moudle.bindcar.BindCarListActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.bindcar.bean.UnBindCarBean;
import com.ralralia.parking.moudle.bindcar.view.UnBindDialog;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:绑定和删除车辆的适配器
 */
public class BindCarListAdapter extends ListBaseAdapter<BindListBean> {
    /**
     * Hold the most recently created dialogs; each new unbind attempt or confirmation replaces the
     * reference.
     */
    private UnBindDialog unBindDialog;
    private TipsDialog tipsDialog;

    public BindCarListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bind_car_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TextView tv_text_car_color = holder.getView(R.id.tv_text_car_color);
        AutoLinearLayout ll_status = holder.getView(R.id.ll_status);
        TextView tv_car_num = holder.getView(R.id.tv_car_num);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_status = holder.getView(R.id.iv_status);
        TextView tv_un_bind = holder.getView(R.id.tv_un_bind);
        TextView tv_details = holder.getView(R.id.tv_details);

        //绑定数据
        final BindListBean bindListBean = mDataList.get(position);
        // Here the row's plate TextView is handed to the color helper, unlike the details screen,
        // which passes none.
        CarColorBean colorBean = CarColorBean.getColorBean(mContext, TextUtil.getString(bindListBean.getLicencePlate()),
                bindListBean.getLicencePlateColor(), tv_car_num, "max");
        tv_text_car_color.setText(colorBean.getPlateColor());
        String confirmStatus = TextUtil.getString(bindListBean.getConfirmStatus());
        // Rows are reused by the RecyclerView, so each recognized status sets text, icon, unbind
        // visibility and background explicitly. Only a PASS car shows the unbind action.
        if (confirmStatus.equals("PASS")) {//审核通过
            tv_status.setText("审核通过");
            iv_status.setImageResource(R.mipmap.bind_status_success);
            tv_un_bind.setVisibility(View.VISIBLE);
            ll_status.setBackgroundResource(R.drawable.bind_car_list_status1);

        } else if (confirmStatus.equals("WAIT")) {//审核中
            tv_status.setText("审核中");
            iv_status.setImageResource(R.mipmap.bind_status_loading);
            tv_un_bind.setVisibility(View.GONE);
            ll_status.setBackgroundResource(R.drawable.bind_car_list_status1);

        } else if (confirmStatus.equals("NOTPASS")) {//未通过
            iv_status.setImageResource(R.mipmap.bind_status_failed);
            tv_status.setText("审核未通过");
            tv_un_bind.setVisibility(View.GONE);
            ll_status.setBackgroundResource(R.drawable.bind_car_list_status2);

        }

        //车辆详情
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // BindCarDetailsActivity reads the bean back under this exact key.
                bundle.putSerializable("bindListBean", bindListBean);
                gotoActivity(BindCarDetailsActivity.class, bundle);
            }
        });

        //解绑车辆
        tv_un_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                unBindCar(position);

            }
        });

    }

    /**
     * 解绑车辆
     */
    private void unBindCar(final int position) {
        // The dialog receives the row's bean and reports back the id string that is handed to the
        // unbind request.
        UnBindDialog.Builder builder1 = new UnBindDialog.Builder(mContext, getDataList().get(position));
        builder1.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String id) {
                //请求解绑车辆
                requstUnBindCar(id, false);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        unBindDialog = builder1.create();
        unBindDialog.show();
    }

    /**
     * 请求解绑车辆
     */
    private void requstUnBindCar(final String id, final boolean isAgin) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // force is false on the first attempt and becomes true only after the user confirms the
        // tips dialog that a non-200 reply opened.
        map.put("force", isAgin);//是否继续提交解绑
        // The cast fails with ClassCastException if the adapter was built with any other context.
        Okhttp.postOkhttpObj((BindCarListActivity) mContext, UrlBuild.UNBIND_CAR, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean obj) {
                // An empty data string is treated as a busy server: a toast is shown and nothing
                // is refreshed.
                if (TextUtils.isEmpty(obj.getData())) {
                    Toast.makeText(mContext, "网络请求繁忙，稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                UnBindCarBean unBindCarBean = JsonUtil.json2Bean(obj.getData(), UnBindCarBean.class);
                String resultMessage = TextUtil.getString(unBindCarBean.getResultMessage());
                // The code field must be numeric text, since parseInt throws on anything else.
                // Example: code "200" shows any message and refreshes the list, while a different
                // code that carries a message opens the tips dialog.
                if (Integer.parseInt(TextUtil.getString(unBindCarBean.getCode())) == 200) {
                    if (!TextUtils.isEmpty(resultMessage)) {
                        Toast.makeText(mContext, unBindCarBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                    }
                    //刷新页面
                    EventBus.getDefault().post(new EventBusBean<>(EventBusBean.BIND_CAR_REFLASH, null));
                } else {
                    // A non-200 reply without a message ends the flow with nothing shown.
                    if (!TextUtils.isEmpty(resultMessage)) {
                        tipsView(id, resultMessage);// 继续对话框
                    }

                }
            }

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

    /**
     * 二次确定解绑
     */
    private void tipsView(final String id, String message) {
        TipsDialog.Builder builder1 = new TipsDialog.Builder(mContext, new TipsDialogBean("", message, null));
        builder1.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String obj) {
                //继续解绑
                requstUnBindCar(id, true);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        tipsDialog = builder1.create();
        tipsDialog.show();

    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
