/*
 * Shows one parking order's details as label/value rows and, on demand, a two-column grid of its
 * photos. initialized or onNewIntent reads orderId and source from the inherited bundle.
 * requstOrder posts the id, parses the reply and fills payInfoBeanList before building the row
 * adapter. Tapping the photo row calls initGridList once per load, which groups the gallery into
 * entry and exit photos; tapping a photo opens a viewer over all gallery images. The pay button
 * appears only for unpaid orders and opens the payWay page with the order id.
 */
package com.ralralia.parking.moudle.temporary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.temporary.adapter.ImageAdapter;
import com.ralralia.parking.moudle.temporary.adapter.TemporaryDetailsAdapter;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatils;
import com.ralralia.parking.moudle.temporary.baen.OrderDeatilsBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.image.PictureImageUtis;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseLrecyclerActivity {

    private TemporaryDetailsAdapter temporaryPayAdapter;
    private List<OrderDeatilsBean> payInfoBeanList = new ArrayList<>();
    private List<OrderDeatils.GalleryBean> orderImageBeanList = new ArrayList<>();
    /**
     * Guards the photo row so the grid is built once per loaded order; it is reset to false each
     * time a new order is requested.
     */
    private boolean isShowPicture;
    private String orderId;
    /**
     * Temporary hides the road name and the photo row; the value also picks the sourcePage sent to
     * the payment page.
     */
    private String source;
    private OrderBean orderBean;
    private LRecyclerView gridLRecyclerView;
    private TextView tv_pay;

    private void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        gridLRecyclerView = (LRecyclerView) findViewById(R.id.gridview);
        tv_pay = findViewById(R.id.tv_pay);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "订单详情", "", 0);
        findView();
        // Without an orderId nothing is requested and the screen shows only its title.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("orderId"))) {
            orderId = bundle.getString("orderId");
            source = TextUtil.getString(bundle.getString("source"));
            isShowPicture = false;
            requstOrder();

        }
    }

    @Override
    public void initListener() {
        tv_pay.setOnClickListener(this);
    }

    /**
     * Builds a new row adapter from payInfoBeanList each time the order loads, so it must run only
     * after the list is fully filled.
     */
    private void initLRecyclerView() {
        temporaryPayAdapter = new TemporaryDetailsAdapter(mContext, new TemporaryDetailsAdapter.AdapterCallback() {
            @Override
            public void photoDetails() {
                // Once the grid is shown, further taps on the photo row do nothing until the next
                // load resets the flag.
                if (!isShowPicture) {
                    if (orderImageBeanList.size() == 0) {
                        showToast("当前没有可以查看的图片");
                        return;
                    }
                    isShowPicture = true;
                    initGridList(false, false, orderImageBeanList);
                }
            }
        });
        temporaryPayAdapter.addAll(payInfoBeanList);

        // The wrapper goes into the inherited field before initLRecyclerPding0 runs.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(temporaryPayAdapter);

        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void requstOrder() {
        // Cleared first so a repeated request does not append a second copy of the rows.
        payInfoBeanList.clear();

        Map<String, String> parmap = new HashMap<>();
        parmap.put("id", orderId);
        Okhttp.postOkhttp(mContext, UrlBuild.PARK_ORDER_DEtAILS, parmap, false, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // Only a non-empty data string builds the screen; the failure callbacks are empty,
                // so on error the screen stays as it was.
                if (!TextUtils.isEmpty(onResultBean.getData())) {

                    // The data string is parsed twice: once here as an OnResultBean to reach its
                    // content, which holds the order, and again below as OrderDeatils to read the
                    // gallery.
                    OnResultBean onResultBean2 = JsonUtil.json2Bean(onResultBean.getData(), OnResultBean.class);
                    orderBean = JsonUtil.json2Bean(onResultBean2.getContent(), OrderBean.class);
                    CarColorBean carColorBean = CarColorBean.getColorBean(mContext, TextUtil.getString(orderBean.getLicencePlate()), orderBean.getPlateColor(), null, "min");
                    // A BILLING order has no final amount yet, so this row shows that billing is
                    // in progress and its duration row below is left blank.
                    if (orderBean.getStatus().equals("BILLING")) {
                        payInfoBeanList.add(new OrderDeatilsBean("订单金额", "计费中"));
                    } else {
                        payInfoBeanList.add(new OrderDeatilsBean("订单金额", "¥" + orderBean.getOrderAmount()));
                    }
                    payInfoBeanList.add(new OrderDeatilsBean("订 单 号", TextUtil.getString(orderBean.getOrderSn())));
                    payInfoBeanList.add(new OrderDeatilsBean("车 牌 号", TextUtil.getString(orderBean.getLicencePlate())));
                    payInfoBeanList.add(new OrderDeatilsBean("车牌颜色", carColorBean.getPlateColor()));
                    // For the Temporary source the parking name is masked, so the row shows the
                    // district name followed by the masked road text.
                    String roadName = source.equals("Temporary") ? "***道路" : TextUtil.getString(orderBean.getParkingName());
                    payInfoBeanList.add(new OrderDeatilsBean("道路名称", TextUtil.getString(orderBean.getDistrictName()) + roadName));
                    payInfoBeanList.add(new OrderDeatilsBean("入场时间", TextUtil.getString(orderBean.getInTime())));
                    payInfoBeanList.add(new OrderDeatilsBean("出场时间", TextUtil.getString(orderBean.getOutTime())));

                    if (orderBean.getStatus().equals("BILLING")) {
                        payInfoBeanList.add(new OrderDeatilsBean("停车时长", ""));
                    } else {
                        payInfoBeanList.add(new OrderDeatilsBean("停车时长", TextUtil.getString(orderBean.getLongTime()) + "分钟"));
                    }

                    payInfoBeanList.add(new OrderDeatilsBean("订单状态", OrderBean.getOrderStatus(orderBean.getStatus())));

                    // Only WAITPAY orders can be paid from this screen.
                    if (orderBean.getStatus().equals("WAITPAY")) {
                        tv_pay.setVisibility(View.VISIBLE);
                    } else {
                        tv_pay.setVisibility(View.GONE);
                    }

                    if (!source.equals("Temporary")) {
                        payInfoBeanList.add(new OrderDeatilsBean("查看照片", ""));
                    }

                    if (!TextUtils.isEmpty(onResultBean2.getGallery())) {
                        OrderDeatils orderDeatils = JsonUtil.json2Bean(onResultBean.getData(), OrderDeatils.class);
                        orderImageBeanList = orderDeatils.getGallery();
                    }

                    // An empty gallery leaves the earlier list in place, and a null one is
                    // replaced with an empty list so the size check in photoDetails never runs on
                    // null.
                    if (orderImageBeanList == null) {
                        orderImageBeanList = new ArrayList<>();
                    }
                    initLRecyclerView();
                }
            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception ex) {

            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_pay:
                // If no order is loaded yet or it has no id, the tap is ignored.
                if (orderBean == null || TextUtils.isEmpty(orderBean.getOrderId())) return;
                Map<String, String> map = new HashMap<>();
                map.put("type", "DD");
                map.put("payType", "order");
                map.put("orderIds",orderBean.getOrderId());
                // sourcePage is sent only for the Temporary and home sources; any other source
                // leaves it out.
                if (source.equals("Temporary")) {
                    map.put("sourcePage", "temporary");
                } else if (source.equals("home")) {
                    map.put("sourcePage", "home");
                }
                gotoHtml(map, "payWay");
                break;
        }

    }

    /**
     * Keeps only images whose description is the create-order or settle-order marker, relabels
     * them and lays them out in a two-column grid. Only the first image of each group gets a
     * heading (entry or exit photos); the rest get an empty label. The labels are rewritten on the
     * beans themselves, so a second pass over the same list would match nothing; the isShowPicture
     * guard prevents that second pass. isRefresh and isLoadMore only switch the grid's
     * pull-refresh and load-more.
     */
    public void initGridList(final boolean isRefresh, boolean isLoadMore, List<OrderDeatils.GalleryBean> customInfosBeanList) {
        List<OrderDeatils.GalleryBean> dataList = new ArrayList<>();
        if (customInfosBeanList.size() > 0) {
            List<OrderDeatils.GalleryBean> pictureInList = new ArrayList<>();
            List<OrderDeatils.GalleryBean> pictureOutList = new ArrayList<>();
            for (int i = 0; i < customInfosBeanList.size(); i++) {
                if (customInfosBeanList.get(i).getImgDesc().equals("创建订单")) {
                    OrderDeatils.GalleryBean galleryBean = customInfosBeanList.get(i);
                    if (pictureInList.size() == 0) {
                        galleryBean.setImgDesc("入场照片");
                    } else {
                        galleryBean.setImgDesc("");
                    }
                    pictureInList.add(galleryBean);
                } else if (customInfosBeanList.get(i).getImgDesc().equals("结算订单")) {
                    OrderDeatils.GalleryBean galleryBean = customInfosBeanList.get(i);
                    if (pictureOutList.size() == 0) {
                        galleryBean.setImgDesc("出场照片");
                    } else {
                        galleryBean.setImgDesc("");
                    }
                    pictureOutList.add(galleryBean);
                }
            }
            dataList.addAll(pictureInList);
            // Pads the entry group to an even count so exit photos start on a new row. With 3
            // entry and 2 exit photos, one blank cell follows the third, giving 6 cells with the
            // exits at positions 4 and 5.
            if(dataList.size() %2 != 0){
                dataList.add(new OrderDeatils.GalleryBean("",""));
            }
            dataList.addAll(pictureOutList);
        }

        final ImageAdapter mDataAdapter = new ImageAdapter(this);
        mDataAdapter.addAll(dataList);

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        gridLRecyclerView.setLayoutManager(layoutManager);

        gridLRecyclerView.setNestedScrollingEnabled(false);

        gridLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        gridLRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        gridLRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        gridLRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        GridItemDecoration divider = new GridItemDecoration.Builder(mContext)
                .setHorizontal(R.dimen.default_divider_padding).setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        // Each call builds a new decoration but adds it only when none is attached, so repeated
        // calls do not stack spacing.
        if (gridLRecyclerView.getItemDecorationCount() == 0) {
            gridLRecyclerView.addItemDecoration(divider);
        }

        gridLRecyclerView.setLoadMoreEnabled(isLoadMore);
        gridLRecyclerView.setPullRefreshEnabled(isRefresh);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderDeatils.GalleryBean bean = mDataAdapter.getDataList().get(position);
                // The padding cell has an empty URL, so tapping it does nothing.
                if (TextUtils.isEmpty(bean.getImgUrl())) return;
                ArrayList<String> list = new ArrayList<>();
                int imagePosition = 0;
                // The viewer list holds every gallery image, including ones the grid left out, so
                // the start index is found by matching the tapped image's full URL; if two images
                // share a URL, the first match wins.
                for (int i = 0; i < customInfosBeanList.size(); i++) {
                    list.add(UrlBuild.BASEURL_IMAGE + customInfosBeanList.get(i).getImgUrl());
                }
                for (int i = 0; i < list.size(); i++) {
                    if ((UrlBuild.BASEURL_IMAGE + bean.getImgUrl()).equals(list.get(i))) {
                        imagePosition = i;
                        break;
                    }
                }
                PictureImageUtis.startImage(mContext, list, imagePosition, true);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the previous order's rows and resets the photo grid to an empty adapter before
        // loading the new order, so old data is not shown while the request runs.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("orderId"))) {
            if (temporaryPayAdapter != null) {
                temporaryPayAdapter.getDataList().clear();
                temporaryPayAdapter.notifyDataSetChanged();
            }

            orderImageBeanList.clear();
            initGridList(false, false, orderImageBeanList);

            orderId = bundle.getString("orderId");
            source = TextUtil.getString(bundle.getString("source"));

            isShowPicture = false;

            requstOrder();
        }
    }
}
