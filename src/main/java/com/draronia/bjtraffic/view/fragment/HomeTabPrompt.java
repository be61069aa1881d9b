/*
 * Shows one home tab's notice list in a RecyclerView inside a SwipeRefreshView, fed by a
 * HomeTabPromptViewModel. onCreateView inflates and binds the views, and onActivityCreated then
 * restores tabType, sets the layout manager, observes the view model's notices and wires
 * pull-to-refresh and scroll loading. Every emission goes through onDataLoaded, which reports a
 * null list as a failed load, builds and attaches the adapter on first data and passes the list
 * on. Pull-to-refresh calls loadNotices for any tab, while scrolling calls loadMoreNotices only
 * for tabType 1.
 */
package com.draronia.bjtraffic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.adapter.HomeTabNoticeAdapter;
import com.draronia.bjtraffic.entity.NoticeEntity;
import com.draronia.bjtraffic.model.HomeTabPromptViewModel;
import com.draronia.bjtraffic.view.widget.SwipeRefreshView;

import java.util.List;

/**
 * 首页公告列表页
 */
public class HomeTabPrompt extends Fragment {

    @BindView(R.id.frg_home_tab_notice_recycler)
    public RecyclerView recycler;

    @BindView(R.id.frg_home_tab_notice_swipe)
    public SwipeRefreshView swipe;

    public HomeTabPromptViewModel viewModel;

    // 适配器
    public HomeTabNoticeAdapter adapter;

    // 最后一次加载数据
    public List<NoticeEntity.NoticeBean> noticeList;

    // tabType是来区分不同分类的tab的
    public int tabType = 0;


    private void refreshData() {
        viewModel.loadNotices();
        // The spinner is stopped as soon as the request is issued, not when onDataLoaded later
        // runs.
        swipe.setRefreshing(false);
    }

    public HomeTabPrompt() {

    }

    private void onDataLoaded(List noticeList) {
        if (noticeList == null) {//网络数据获取失败
            Toast.makeText(getContext(), "网络连接失败，请检查网络。",
                           Toast.LENGTH_SHORT).show();

            swipe.setRefreshing(false);
            return;
        }

        this.noticeList = noticeList;
        // Created once from the first non-null list; later lists reach it only through setData.
        if (adapter == null) {
            adapter = new HomeTabNoticeAdapter(getContext(), this.noticeList);
        }

        if (recycler.getAdapter() == null) {
            recycler.setAdapter(adapter);
        }

        if (tabType == 0) {
            // The parameter is the same object just stored in the field, so the marker lands in
            // both; a list already ending in null, such as [a, null], stays at two items.
            if (noticeList.isEmpty() || noticeList.get(noticeList.size()-1) != null) {
                // 如果列表为空或最后一个不是null的则加上null标志
                this.noticeList.add(null);
            }
        }

        adapter.setData(this.noticeList);

        // Stops the spinner started in onActivityCreated once data has been handed over.
        swipe.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 重建时由无参构造创建，tabType从参数中取回
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }

        // Stays on until the first emission or a failure reaches onDataLoaded.
        swipe.setRefreshing(true);

        // 布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);

        // 订阅公告数据更新
        this.viewModel = new ViewModelProvider(this).get(HomeTabPromptViewModel.class);
        this.viewModel.getNoticesData()
                .observe(getViewLifecycleOwner(),
                         noticeList -> {
                             onDataLoaded(noticeList);
                         });

        //下拉刷新
        swipe.setOnRefreshListener(() -> {
            this.refreshData();
        });
        //上拉加载更多
        recycler.addOnScrollListener(new SwipeRefreshView.onLoadMoreListener() {
            @Override
            public void onLoadMore(int lastVisibleItem, int visibleItemCount) {
                if (HomeTabPrompt.this.tabType == 1) {
                    HomeTabPrompt.this.viewModel.loadMoreNotices();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_home_tab_prompt,
                container, false);

        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Also writes tabType into the arguments, the only copy onActivityCreated reads back.
     */
    public HomeTabPrompt(int tabType) {
        this.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    public static HomeTabPrompt newInstance(int tabType) {
        return new HomeTabPrompt(tabType);
    }
}
