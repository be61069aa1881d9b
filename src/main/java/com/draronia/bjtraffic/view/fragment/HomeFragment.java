/*
 * Builds the first home page: it inflates the layout, binds views with ButterKnife, fills a tabbed
 * pager from SectionsPagerAdapter with section index 0, and wires four image shortcuts to the
 * parking, bus, driving-school and road-condition screens. It subscribes itself to the default
 * EventBus when the view is created and unsubscribes in onDestroy. While subscribed, EventBusBean
 * messages can open the parking home or repeat push registration. Parking access depends on a
 * stored token. Without one, the login screen opens. With one, a stored push id is first posted to
 * the server, and the parking home opens without waiting for the reply.
 */
package com.draronia.bjtraffic.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.adapter.SectionsPagerAdapter;
import com.draronia.bjtraffic.view.activity.LargeWebViewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.home.ParkHomeActivity;
import com.ralralia.parking.moudle.login.LoginActivity;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.SpUtils;
import com.beldatro.nextbus.ui.activity.NextBusMainActivity;

import constants.ServiceUrls;

import push.PushRegistrar;

import java.util.HashMap;
import java.util.Map;

import app.traffic.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home page on the phone . Wrap the categories Tab and show the ViewPage .
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    @BindView(R.id.home_parking)
    public ImageView homeParking;
    @BindView(R.id.home_next)
    public ImageView homeNext;
    @BindView(R.id.home_coach)
    public ImageView homeCoach;
    @BindView(R.id.home_road_info)
    public ImageView homeRoadInfo;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);
        // EventBus throws if the same subscriber registers twice. That can happen when the view is
        // recreated while the fragment instance lives on, so the exception is caught and ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // 注册失败时忽略
        }
        setupTabs();

        // Push registration runs on each view creation, whatever the login state.
        PushRegistrar.getInstance().register(getContext());

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(EventBusBean t) {
        if (t.getType() == EventBusBean.START_HOME) {
            navigateTo("HOME");
        }
        if (t.getType() == EventBusBean.START_REGISTER_JPUSH) {
            PushRegistrar.getInstance().register(getContext());
        }
    }


    /**
     * Must run after ButterKnife.bind because it dereferences the bound views. The adapter's third
     * argument 0 selects the section set shown here, while HomeNewsFragment passes 1.
     */
    public final void setupTabs() {
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager(), 0);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(viewPager);

        homeParking.setOnClickListener(v -> onParkingClick(v));
        homeNext.setOnClickListener(v -> onNextBusClick(v));
        homeCoach.setOnClickListener(v -> onCoachClick(v));
        homeRoadInfo.setOnClickListener(v -> onRoadInfoClick(v));
    }

    private void onParkingClick(View v) {
        // Reads the login token stored under the key "TONEN". The empty default means a missing
        // entry is treated the same as being logged out.
        String token = (String) SpUtils.getParam(getActivity(), "TONEN", "");
        if (TextUtils.isEmpty(token)) {
            navigateTo("LOGIN");
        } else {
            // The push id is sent only when one has been stored. RegisterRidCallback ignores every
            // outcome, and navigation does not wait for the post.
            String jpushRid = (String) SpUtils.getParam(getContext(), "JPUSH_RID", "");
            if (!TextUtils.isEmpty(jpushRid)) {
                Map<String, String> params = new HashMap<>();
                params.put("rid", jpushRid);
                Okhttp.postOkhttpNoTips(getContext(), UrlBuild.COMMON_RID, params, new RegisterRidCallback(this));
            }
            navigateTo("HOME");
        }
    }

    private void onNextBusClick(View v) {
        startActivity(new Intent(getActivity(), NextBusMainActivity.class));

    }


    private void onCoachClick(View v) {
        Bundle b = new Bundle();
        // Both web shortcuts open LargeWebViewActivity with the same two extras, web_url and
        // title; only the source of the URL differs.
        b.putString("web_url", ServiceUrls.COACH_URL);
        b.putString("title", "我要学车");
        AppUtils.startActivityWithBundle(getActivity(), LargeWebViewActivity.class, b);
    }


    private void onRoadInfoClick(View v) {
        Bundle b = new Bundle();
        b.putString("web_url", "http://service.jtw.beijing.gov.cn/wx/app/weixin/realtraffic/main/al");
        b.putString("title", "实时路况");
        AppUtils.startActivityWithBundle(getActivity(), LargeWebViewActivity.class, b);
    }

    /**
     * Only the exact strings "LOGIN" and "HOME" do anything. Any other name is ignored, and a null
     * name throws NullPointerException from equals.
     */
    public void navigateTo(String navigateName) {
        if (navigateName.equals("LOGIN")) {
            AppUtils.startActivityWithBundle(getActivity(), LoginActivity.class, null);
        } else if (navigateName.equals("HOME")) {
            AppUtils.startActivityWithBundle(getActivity(), ParkHomeActivity.class, null);
        }
    }
}
