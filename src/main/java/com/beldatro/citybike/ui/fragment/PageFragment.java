/*
 * Pull-to-refresh list fragment that pages bike data from CityBikeViewModel. A pull-down sets
 * refreshing and resets the page index to 0, so the next result replaces the list through setData.
 * A pull-up clears refreshing, so the next result is added through appendData. Results and errors
 * arrive through LiveData observed in observeViewModel and are routed to onDataLoaded and
 * onLoadError. Subclasses supply the adapter, the request parameters, the paging test and the two
 * data handlers.
 */
package com.beldatro.citybike.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beldatro.citybike.R;
import com.beldatro.citybike.entity.CityBikeList;
import com.beldatro.citybike.entity.CityBikeListTask;
import com.beldatro.citybike.entity.PageDownloadParm;
import com.beldatro.citybike.entity.PageList;
import com.beldatro.citybike.entity.TrafficInfoList;
import com.beldatro.citybike.model.CityBikeViewModel;
import com.beldatro.citybike.utils.ExceptionTools;
import com.beldatro.citybike.utils.UIUtils;

import adapter.BaseListAdapter;

public abstract class PageFragment<T, K extends PageList, V extends PageDownloadParm> extends LazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Chooses between replacing and appending the next page. It starts true so the first load
     * replaces the list.
     */
    public boolean refreshing = true;
    public BaseListAdapter<T> adapter;
    public View emptyView;
    public View errorView;
    public PullToRefreshListView listView;
    /**
     * Counts errors that occur while the list already has items. Errors on an empty list show the
     * error view instead and are not counted.
     */
    public int errorCount = 0;

    public CityBikeListTask.CityBikeParam param;

    public abstract boolean hasMore();

    /**
     * True only when a real error occurred and there is nothing on screen to keep showing.
     */
    private boolean hasNoData(Exception exception) {
        return exception != null && adapter.getCount() == 0;
    }

    public CityBikeViewModel viewModel;

    private void onDataLoaded(CityBikeList cityBikeList){
        // The live data carries CityBikeList, cast to the subclass's page type K.
        handleData((K)cityBikeList);
        updateEmptyView((K)cityBikeList);
        listView.onRefreshComplete();
    }

    private void onLoadError(Exception exception){
        listView.onRefreshComplete();
        // A null error is treated as a cleared error state and only stops the refresh spinner.
        if (exception == null){
            return;
        }
        if (hasNoData(exception)){
            errorView.setVisibility(View.VISIBLE);
        }else{
            errorCount ++;
            ExceptionTools.deal(exception);
        }
    }

    public void initViews() {
        param = createParam();
        emptyView = bindView(R.id.empty_net_request);
        errorView = bindView(R.id.error_net_request);
        listView = (PullToRefreshListView) bindView(R.id.list_view);
        // Enables both directions. The header labels (start proxy) change with the pull state,
        // while the footer labels (end proxy) show the same loading text in every state.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("加载中...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载中...");
        listView.setOnRefreshListener(this);
        setListDivider(listView.getRefreshableView());
        listView.setAdapter(adapter);

        // Consumes every touch so nothing reaches the list below. A finger lift on the visible
        // error view hides it and starts a new refresh.
        errorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && errorView.getVisibility() == View.VISIBLE) {
                    errorView.setVisibility(View.GONE);
                    listView.setRefreshing();
                }
                return true;
            }
        });

    }


    public final void setListDivider(ListView listview) {
        listview.setDivider(getApplicationContext().getResources().getDrawable(R.drawable.divder_h));
    }

    /**
     * Update the empty page display
     */
    public final void updateEmptyView(K page) {
        if (emptyView != null) {
            // A null page or a count of zero or less shows the empty view.
            if (page == null || page.getCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = false;
        // load data
        if (hasMore()) {
            viewModel.queryBikes(param);
        } else {
            UIUtils.showShortToastInCenter(getApplicationContext(), R.string.no_more);
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshing = true;
        // A pull-down (or a new filter) asks for the first page again.
        param.setParamIndex(0);
        viewModel.queryBikes(param);
    }


    public final void handleData(K page) {
        if (page instanceof TrafficInfoList) {
            page.getNextDate();
        }
        // A null page leaves the adapter untouched.
        if (page != null) {
            if (refreshing) {
                setData(page);
            } else {
                appendData(page);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public int getLayoutId() {
        return R.layout.fragment_traffic_infomation;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters: the content view must exist before bindView in initViews, the adapter
        // before listView.setAdapter, and viewModel before any refresh handler calls queryBikes.
        setContentView(getLayoutId());
        initAdapter();
        initViews();
        observeViewModel();
        listView.setRefreshing();
    }

    public final void initAdapter() {
        adapter = createAdapter();

    }

    public void observeViewModel() {
        // Scoped to this fragment, while the observers use the view lifecycle, so they stop when
        // the view is destroyed and are added again when it is recreated.
        viewModel = new ViewModelProvider(this).get(CityBikeViewModel.class);
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::onDataLoaded);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onLoadError);
    }

    public abstract BaseListAdapter<T> createAdapter();

    public abstract void appendData(K result);

    public abstract void setData(K result);

    public abstract CityBikeListTask.CityBikeParam createParam();

}
