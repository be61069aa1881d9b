/*
 * Shows each ServerAddressBean as a row with its name, address and phone, plus one tap target for
 * calling and one for the map. The map tap opens a SelectDialog built from Constant.titles_map.
 * The chosen index decides which GoToMap method receives a PositionList: index 0 passes the stored
 * coordinates as they are, and index 1 first converts them with MapCoordConver.bdToGaoDe. The
 * selectDialog field keeps only the dialog from the most recent map tap.
 */
package com.ralralia.parking.moudle.person.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.person.bean.ServerAddressBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.map.GoToMap;
import com.ralralia.parking.utils.map.MapCoordConver;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.ralralia.parking.utils.view.recycleradapter.SuperViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

public class ServerAddressAdapter extends ListBaseAdapter<ServerAddressBean> {
    /**
     * Each gotoMap call replaces this field with a newly created dialog.
     */
    private SelectDialog selectDialog;

    public ServerAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_server_address;
    }


    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        // This is final so that both click listeners below can capture it.
        final ServerAddressBean serverAddressBean = mDataList.get(position);

        TextView tvName = (TextView) holder.getView(R.id.tv_organizationName);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_organizationAddress);
        TextView tvPhone = (TextView) holder.getView(R.id.tv_organizationTelphone);

        ImageView ivGo = (ImageView) holder.getView(R.id.iv_go_map);
        tvAddress.setText(TextUtil.getString(serverAddressBean.getOrganizationAddress()));
        tvName.setText(TextUtil.getString(serverAddressBean.getOrganizationName()));
        tvPhone.setText(TextUtil.getString(serverAddressBean.getOrganizationTelphone()));
        AutoLinearLayout call = (AutoLinearLayout) holder.getView(R.id.ll_calliphone);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing phone number makes the call tap do nothing.
                if (!TextUtils.isEmpty(serverAddressBean.getOrganizationTelphone())){
                    CheckUtils.callPhone(mContext,serverAddressBean.getOrganizationTelphone());
                }
            }
        });
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A latitude or longitude of exactly 0.0, the double default when the bean was
                // never given one, counts as no location, and the tap is ignored.
                if (serverAddressBean.getAddRessLat()==0.0||serverAddressBean.getAddRessLong()==0.0) {
                } else {
                    gotoMap(serverAddressBean);
                }

            }
        });

    }

    private void gotoMap(final ServerAddressBean serverAddressBean) {
        SelectDialog.Builder builderMap = new SelectDialog.Builder(mContext);

        // The callback gets the index of the chosen entry, and indexes other than 0 and 1 do
        // nothing.
        builderMap.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer stringIntegerMap) {
                PositionList positionList = new PositionList();
                if (stringIntegerMap == 0) {
                    positionList.setLat(serverAddressBean.getAddRessLat());
                    positionList.setLon(serverAddressBean.getAddRessLong());
                    positionList.setPositionName(serverAddressBean.getOrganizationAddress());
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (stringIntegerMap == 1) {
                    // The result is read as longitude at [0] and latitude at [1], the reverse of
                    // the argument order, which is latitude then longitude.
                    double[]  sss = MapCoordConver.bdToGaoDe(serverAddressBean.getAddRessLat(), serverAddressBean.getAddRessLong());
                    positionList.setLon(sss[0]);
                    positionList.setLat(sss[1]);
                    positionList.setPositionName(serverAddressBean.getOrganizationAddress());
                    GoToMap.goToBeanGaodeMap(positionList, mContext);
                }

            }

            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = builderMap.create();
        selectDialog.show();
    }
}
