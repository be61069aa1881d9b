/*
 * Shows a three-column grid of seventeen fixed district names, each paired with a code. Tapping a
 * cell dismisses the dialog and sends that code to onResult, back dismisses and sends null, and
 * close only dismisses. create() stores the dialog in a builder field and finds the grid before
 * initAreaData fills the list, wraps an AreaAdapter in an LRecyclerViewAdapter and configures the
 * grid. That order matters because initGridLRecycler uses mGRecyclerView.
 */
package com.ralralia.parking.moudle.Illegal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.Illegal.adapter.AreaAdapter;
import com.ralralia.parking.moudle.Illegal.bean.AreaBean;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

import java.util.ArrayList;
import java.util.List;

public class AgainstThree extends Dialog {
    private static boolean isDismiss = true;

    public AgainstThree(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Kept as a field because the item click listener built in initAreaData has to reach the
         * dialog to dismiss it.
         */
        private AgainstThree dialog;
        private OnResult onResult;
        private Context context;
        private TipsDialogBean tipsDialogBean;
        public AreaAdapter areaAdapter;
        public LRecyclerViewAdapter mGriadLRecyclerViewAdapter = null;
        public LRecyclerView mGRecyclerView;
        /**
         * This list both fills the adapter and maps a tapped position back to its code.
         */
        private List<AreaBean> areaBeanList = new ArrayList<>();

        public Builder(Context context, TipsDialogBean tipsDialogBean) {
            this.context = context;
            this.tipsDialogBean = tipsDialogBean;
        }

        private void initAreaData() {
            // Clearing first keeps a second create() call from doubling the seventeen entries.
            areaBeanList.clear();
            areaBeanList.add(new AreaBean("东城区", "110101"));
            areaBeanList.add(new AreaBean("西城区", "110102"));
            areaBeanList.add(new AreaBean("朝阳区", "110105"));
            areaBeanList.add(new AreaBean("海淀区", "110108"));
            areaBeanList.add(new AreaBean("丰台区", "110106"));
            areaBeanList.add(new AreaBean("石景山区", "110107"));
            areaBeanList.add(new AreaBean("门头沟区", "110109"));
            areaBeanList.add(new AreaBean("房山区", "110111"));
            areaBeanList.add(new AreaBean("通州区", "110112"));
            areaBeanList.add(new AreaBean("顺义区", "110113"));
            areaBeanList.add(new AreaBean("昌平区", "110114"));
            areaBeanList.add(new AreaBean("大兴区", "110115"));
            areaBeanList.add(new AreaBean("怀柔区", "110116"));
            areaBeanList.add(new AreaBean("平谷区", "110117"));
            areaBeanList.add(new AreaBean("密云区", "110228"));
            areaBeanList.add(new AreaBean("延庆区", "110229"));
            areaBeanList.add(new AreaBean("开发区", "110231"));
            areaAdapter = new AreaAdapter(context);
            // Adapter positions follow the order of areaBeanList, which the item click handler
            // relies on.
            areaAdapter.addAll(areaBeanList);
            mGriadLRecyclerViewAdapter = new LRecyclerViewAdapter(areaAdapter);
            // Refresh and load-more are off because the list is fixed. The third argument gives
            // three columns.
            initGridLRecycler(false, false, 3);
            mGriadLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Dismisses before the callback. onResult has no null check here, so
                    // setOnResult must be called before a cell is tapped.
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    // The position indexes areaBeanList. For example, tapping the fourth cell
                    // (position 3) sends "110108".
                    onResult.onBackBean(areaBeanList.get(position).getAreaCode());
                }
            });
        }

        public AgainstThree create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialog = new AgainstThree(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_against_three, null);
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            mGRecyclerView = layout.findViewById(R.id.grid_recyclerView);
            TextView tv_back = layout.findViewById(R.id.tv_back);
            initAreaData();
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    // Null lets the caller tell a back press apart from a district pick. It also
                    // needs onResult set.
                    onResult.onBackBean(null);
                }
            });
            // Full display width with wrapped height; the cast requires an Activity context.
            int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.setContentView(layout, layoutParams);
            return dialog;
        }

        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }

        /**
         * Public, but only works after mGRecyclerView and mGriadLRecyclerViewAdapter are set, as
         * initAreaData arranges.
         */
        public void initGridLRecycler(boolean enableRefresh, boolean enableLoadmore, int columnCount) {
            GridLayoutManager manager = new GridLayoutManager(context, columnCount);
            mGRecyclerView.setLayoutManager(manager);
            mGRecyclerView.setAdapter(mGriadLRecyclerViewAdapter);
            //设置头部加载颜色
            mGRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
            //设置底部加载颜色
            mGRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
            //设置底部加载文字提示
            mGRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
            //加入分割线样式
            GridItemDecoration divider = new GridItemDecoration.Builder(context).setHorizontal(R.dimen.divider_padding).setVertical(R.dimen.default_divider_padding).setColorResource(R.color.transparent).build();
            // The divider colour is transparent, so the decoration only adds spacing between
            // cells.
            mGRecyclerView.addItemDecoration(divider);
            mGRecyclerView.setLoadMoreEnabled(enableLoadmore);
            mGRecyclerView.setPullRefreshEnabled(enableRefresh);
        }
    }
}
