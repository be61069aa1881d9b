/*
 * Shows a news list in a RecyclerView wrapped in a SwipeRefreshView, fed by a
 * HomeTabNewsViewModel. onCreateView inflates the layout and binds both views, and
 * onActivityCreated needs them: it restores tabType, starts the spinner, sets a vertical layout,
 * observes the view model's news data and wires pull-to-refresh and scroll loading. Each emission
 * goes through onDataLoaded, which reports a failed load, creates and attaches the adapter once,
 * hands it the list and then checks whether the list is still too short. Only tabType 1 ever asks
 * the view model for more.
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
import com.draronia.bjtraffic.adapter.HomeTabNewsAdapter;
import com.draronia.bjtraffic.entity.NewsEntity;
import com.draronia.bjtraffic.model.HomeTabNewsViewModel;
import com.draronia.bjtraffic.view.widget.SwipeRefreshView;

import java.util.List;

/**
 * 首页新闻列表页
 */
public class HomeTabNews extends Fragment {

    @BindView(R.id.frg_home_tab_notice_recycler)
    public RecyclerView recycler;

    @BindView(R.id.frg_home_tab_notice_swipe)
    public SwipeRefreshView swipe;

    /**
     * Assigned in onActivityCreated, so refreshData and both load-more paths depend on that having
     * run.
     */
    public HomeTabNewsViewModel viewModel;

    // 适配器
    public HomeTabNewsAdapter adapter;

    /**
     * Holds the list last delivered by the view model; for tabType 0 it ends in the null entry
     * added by onDataLoaded.
     */
    public List<NewsEntity.NewsBean> newsList;

    // tabType为1时支持加载更多，为0时在列表末尾加上null标志
    public int tabType = 0;

    /**
     * 下拉刷新
     */
    private void refreshData() {
        viewModel.refresh();
    }

    /**
     * 条目少于6条时继续加载更多
     */
    public final void loadMoreIfNeeded() {
        // Example: with tabType 1 and 4 items, 4 < 6, so another page is requested, and the next
        // emission runs this check again.
        if (tabType == 1) {
            RecyclerView.LayoutManager layoutManager = this.recycler.getLayoutManager();

            // Counts adapter items, not rows on screen.
            int childCount = layoutManager.getItemCount();
            System.out.println("childCount = " + childCount);

            if (childCount < 6) {
                viewModel.loadNews();
            }
        }
    }

    public HomeTabNews() {

    }

    private void onDataLoaded(List newsList) {
        // A null list marks a failed fetch: the spinner stops and the adapter keeps its previous
        // contents.
        if (newsList == null) {//网络数据获取失败
            Toast.makeText(getContext(), "网络连接失败，请检查网络。",
                           Toast.LENGTH_SHORT).show();

            swipe.setRefreshing(false);
            return;
        }

        this.newsList = newsList;

        // 初始化适配器
        if (adapter == null) {
            adapter = new HomeTabNewsAdapter(getContext(), this.newsList);
        }

        // 给RV绑定适配器
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(adapter);
        }

        // tabType为0时，需要在最后添加一行数据设定为null的item
        if (tabType == 0) {
            // Checking the last entry keeps the marker single: [a, b] becomes [a, b, null], and if
            // that same list arrives again it already ends in null, so nothing is added.
            if (this.newsList.isEmpty() || this.newsList.get(this.newsList.size()-1) != null) {
                // 如果列表为空或最后一个不是null的则加上null标志
                this.newsList.add(null);
            }
        }

        swipe.setRefreshing(false);
        adapter.setData(this.newsList);

        // 有数据之后再检查是否需要加载更多
        this.loadMoreIfNeeded();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 重建时由无参构造创建，tabType从参数中取回
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }
        swipe.setRefreshing(true);
        this.viewModel = new ViewModelProvider(this).get(HomeTabNewsViewModel.class);

        // 布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        System.out.println("---------------数据加载----------");
        // 订阅新闻数据更新
        this.viewModel.getNewsDataLiveData()
                .observe(getViewLifecycleOwner(),
                         newsDataList -> {
                             onDataLoaded(newsDataList);
                         });
        //下拉刷新
        swipe.setOnRefreshListener(() -> {
            this.refreshData();
        });

        // RecyclerView滚动监听，用于加载更多
        recycler.addOnScrollListener(new SwipeRefreshView.onLoadMoreListener() {
            @Override
            public void onLoadMore(int lastVisibleItem, int visibleItemCount) {
                if (HomeTabNews.this.tabType == 1) {
                    HomeTabNews.this.viewModel.loadNews();
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_home_tab_news,
                container, false);

        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * The arguments copy is what survives recreation; the field alone would fall back to 0.
     */
    public HomeTabNews(int tabType) {
        this.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    public static HomeTabNews newInstance(int tabType) {
        return new HomeTabNews(tabType);
    }
}
