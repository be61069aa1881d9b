/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and binds ButterKnife
 * fields. It takes the host activity as context, runs initialized and then initListener, and calls
 * lazyLoad right away only when the inherited isVisible flag is already set. Further helpers wire
 * the title bar and configure an LRecyclerView as a list or as a two-column grid. Others toggle an
 * empty-state layout and update paging after a load. The navigation and web-page helpers follow
 * the activity base: extras go under BUNDER, and the web page gets the stored token and phone
 * number.
 */
package com.ralralia.parking.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.view.recycleradapter.ListBaseAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Root view returned from onCreateView; it is null when getLayoutId returns 0, and every
     * lookup helper here searches under it.
     */
    public View view;
    public Unbinder unbinder;
    public Context mContext;
    public LRecyclerView mRecyclerView;
    public LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Reset to 1 by the two-argument initLRecyclerView.
     */
    public int pageNo;
    private boolean isPrepared;
    public TextView titlebar_left_text;
    public TextView titlebar_right_text;
    public TextView titlebar_title;
    public ImageView titlebar_right_iv;
    public View view_titlebar;
    private Drawable backDrawable;
    public AutoRelativeLayout rl_deault;
    public AutoRelativeLayout rl_title_text;
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";

    //元素初始化

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens only when a layout is inflated, so unbinder is null when getLayoutId
        // returns 0.
        int layoutRes = getLayoutId();
        if (layoutRes != 0) {
            view = inflater.inflate(layoutRes, null);
            unbinder = ButterKnife.bind(BaseFragment.this, view);
        }
        // Set before preliminary, so initialized and initListener can already use the host
        // activity as context.
        mContext = getActivity();
        preliminary();
        isPrepared = true;
        // If the fragment is not yet visible, lazyLoad is not called here and the view is returned
        // as is.
        if (!isVisible)
            return view;
        lazyLoad();
        return view;
    }

    /**
     * Both look up rl_deault under the root view on every call; isShowDeault instead uses the
     * rl_deault field.
     */
    public void defaultHide() {
        view.findViewById(R.id.rl_deault).setVisibility(View.GONE);
    }

    public void defaultShow() {
        view.findViewById(R.id.rl_deault).setVisibility(View.VISIBLE);
    }

    //获取不同页面的布局

    public abstract int getLayoutId();


    /**
     * Runs initialized before initListener, so listeners can rely on what initialized prepared.
     */
    public void preliminary() {
        //初始化
        initialized();
        //初始化监听方法
        initListener();
    }


    /**
     * 初始化
     */
    public abstract void initialized();

    /**
     * 监听
     */
    public abstract void initListener();

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toast
     */
    public void showToast(String msg) {
        // Each call creates and shows its own Toast; the activity base instead reuses one static
        // toast.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the references that ButterKnife bound in onCreateView once the fragment's view
        // is gone.
        unbinder.unbind();
    }

    /**
     * 跳转
     *
     * @param cls     the class
     * @param finish  是否关闭当前界面
     * @param myParam 参数
     */
    public void gotoActivity(Class<? extends Activity> cls, boolean finish,
                             Bundle myParam) {
        // The bundle travels under BUNDER for the target's onCreate. With finish set, the whole
        // host activity finishes, not just this fragment.
        Intent inten = new Intent(getActivity(), cls);
        if (myParam != null)
            inten.putExtra("BUNDER", myParam);
        startActivity(inten);
        if (finish) {
            getActivity().finish();
        }
    }


    /**
     * Searches the fragment's root view, so it must run after onCreateView. This version does not
     * look up view_titlebar or rl_title_text, so a nonzero color needs both fields assigned
     * beforehand. A null text makes that slot INVISIBLE, and all four views report clicks to this
     * fragment.
     */
    public void initTitle(String left_tittle, String center_tittle, String right_tittle, int color) {
        titlebar_title = (TextView) view.findViewById(R.id.titlebar_title_text);
        titlebar_left_text = (TextView) view.findViewById(R.id.titlebar_left_text);
        titlebar_right_text = (TextView) view.findViewById(R.id.titlebar_right_text);
        titlebar_right_iv = (ImageView) view.findViewById(R.id.titlebar_right_iv);

        if (color != 0) {
            view_titlebar.setBackgroundColor(mContext.getResources().getColor(color));
            rl_title_text.setBackgroundColor(mContext.getResources().getColor(color));
            titlebar_title.setTextColor(mContext.getResources().getColor(R.color.black));
            backDrawable = mContext.getResources().getDrawable(R.mipmap.bar_back);
            titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
        }

        if (left_tittle == null) {
            titlebar_left_text.setVisibility(View.INVISIBLE);
        } else {
            titlebar_left_text.setText(left_tittle);
            titlebar_left_text.setVisibility(View.VISIBLE);
        }

        if (right_tittle == null) {
            titlebar_right_text.setVisibility(View.INVISIBLE);
        } else {
            titlebar_right_text.setText(right_tittle);
            titlebar_right_text.setVisibility(View.VISIBLE);
        }

        if (center_tittle == null) {
            titlebar_title.setVisibility(View.INVISIBLE);
        } else {
            titlebar_title.setText(center_tittle);
            titlebar_title.setVisibility(View.VISIBLE);
        }

        titlebar_left_text.setOnClickListener(this);
        titlebar_right_text.setOnClickListener(this);
        titlebar_right_iv.setOnClickListener(this);
        titlebar_title.setOnClickListener(this);

    }


    /**
     * mRecyclerView and mLRecyclerViewAdapter must be assigned first. Each call adds another
     * divider decoration, so call it once per list. Load-more is always off here; only
     * pull-to-refresh is configurable.
     */
    public void initLRecyclerView(boolean pullRefreshEnabled) {
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_padding)
                .setPadding(R.dimen.default0_padding)
                .setColorResource(R.color.transparent)
                .build();
        mRecyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22); //设置刷新进度样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(pullRefreshEnabled);

    }

    /**
     * Lays items out in a two-column grid with divider spacing on both axes; load-more stays off
     * and pull-to-refresh follows the argument.
     */
    public void initGridLRecyclerView(boolean pullRefreshEnabled) {
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontal(R.dimen.default_divider_padding)
                .setVertical(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_bg)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setRefreshProgressStyle(22); //设置刷新进度样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(pullRefreshEnabled);

    }

    /**
     * Unlike the single-argument version, this resets pageNo to 1, lets the caller turn on
     * load-more and shows a different end-of-data footer text.
     */
    public void initLRecyclerView(boolean pullRefreshEnabled, boolean mLoadMoreEnabled) {
        pageNo = 1;
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default0_padding)
                .setPadding(R.dimen.default0_padding)
                .setColorResource(R.color.transparent)
                .build();
        mRecyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(23); //设置刷新进度样式
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.main_color, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "数据加载完毕", "网络不给力啊，点击再试一次吧");

        mRecyclerView.setLoadMoreEnabled(mLoadMoreEnabled);
        mRecyclerView.setPullRefreshEnabled(pullRefreshEnabled);

    }

    /**
     * Shows the empty-state layout when the adapter's data list is empty and hides it otherwise;
     * rl_deault must already be assigned.
     */
    public void isShowDeault(ListBaseAdapter mListBaseAdapter) {
        if (mListBaseAdapter.getDataList().size() == 0)
            rl_deault.setVisibility(View.VISIBLE);
        else
            rl_deault.setVisibility(View.GONE);
    }

    /**
     * Ends the refresh and redraws the list, then sets no-more when fewer than 10 items arrived.
     * For example, listSize 7 sets no-more, while listSize 10 leaves load-more active for another
     * page.
     */
    public void loadDataUpdate(int listSize) {
        mRecyclerView.refreshComplete(10);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        if (listSize < 10) {
            mRecyclerView.setNoMore(true);
        } else {
            mRecyclerView.setNoMore(false);
        }
    }

    /**
     * For path payWay the map must be non-null, because its entries are appended without a check.
     * For example, {orderId=5} adds &orderId=5 before &source=android. Any other path ignores the
     * map. Token and phone default to empty strings.
     */
    public void gotoHtml(Map<String, String> map, String path) {
        String phoneNumber = (String) SpUtils.getParam(mContext, "PHONENUMBER", "");
        String tokenValue = (String) SpUtils.getParam(mContext, "TONEN", "");
        String url = "";
        if (path.equals("payWay")) {
            String queryParams = "";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                queryParams = queryParams + "&" + entry.getKey() + "=" + entry.getValue();
            }
            url = UrlBuild.BASEURL_HTML + path + "?token=" + tokenValue + "&phoneNumber=" + phoneNumber + queryParams + "&source=android";
        } else {
            url = UrlBuild.BASEURL_HTML + path + "?token=" + tokenValue + "&phoneNumber=" + phoneNumber + "&source=android";
        }

        // Only the base and path are logged, so the token and phone number do not appear in the
        // log.
        LogUtil.e("webUrl====", UrlBuild.BASEURL_HTML + path);

        // setPackage keeps this custom action inside the app; the URL and a fixed title go under
        // WEB_URL and TITLE.
        Intent intent = new Intent("android.intent.action.uicpswebview");
        intent.setPackage(mContext.getPackageName());
        Bundle mBundle = new Bundle();
        mBundle.putString(WEB_URL, url);
        mBundle.putString(TITLE, "停车服务");
        intent.putExtras(mBundle);
        startActivity(intent);
    }
}
