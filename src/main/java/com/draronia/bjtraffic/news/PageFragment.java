/*
 * Shows paged data in a pull-to-refresh list and loads pages through a PageDownloader that
 * subclasses supply. When the lazy view is created, the fragment sets the layout, builds the
 * adapter, binds views, takes the downloader and starts a refresh. Pulling down asks for the first
 * page and pulling up asks for the next one. Each finished request returns to mPageTaskListener.
 * On error it shows the error overlay or passes the exception to ExceptionTools. Otherwise the
 * downloader's isDownToRefresh flag sends the page to setReslt (replace) or addResult (append),
 * and the empty view is then updated.
 */
package com.draronia.bjtraffic.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.fragment.LazyFragment;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.pagedownload.PageDownloader;
import com.draronia.ablib.pagedownload.PageList;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.TrafficInfoList;
import com.draronia.bjtraffic.utils.ExceptionTools;
import com.draronia.bjtraffic.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class PageFragment<T, K extends PageList, V extends PageDownloadParm>
        extends LazyFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    protected PullToRefreshListView mPullToRefreshListView;
    /**
     * Holds TrafficInfoList.getNextDate from the latest result of that type. Results of other
     * types leave the previous value in place.
     */
    public  String                  mNextSate;
    protected ProgressDialog dialog;
    protected View           netEmptyView;
    public    View           netErrorView;
    /**
     * Counts exceptions sent to ExceptionTools. The count is only logged.
     */
    private   int            k              = 0;
    protected BaseListAdapter<T> mPageAdapter;
    protected PageDownloader<K, V> mPageDownloader;
    /**
     * Created as a field initializer so it already exists when subclasses pass it to their tasks
     * in getDownloader.
     */
    protected TaskListener<K> mPageTaskListener = new TaskListener<K>() {
        @Override
        public void onTaskStart(TaskListener<K> task) {
        }

        @Override
        public void onTaskComplete(TaskListener<K> task, K result,
                                   Exception exception) {
            Log.d("PageFragment", result + "");
            // Stops the header or footer animation first, so it ends on both success and failure.
            mPullToRefreshListView.onRefreshComplete();
            // Any non-null exception returns true. The result is then dropped and the empty view
            // is left unchanged.
            boolean dealExpedtion = dealException(exception);
            if (!dealExpedtion) {
                dealResult(result);
                updateEmptyView(result);
            }
        }

        private boolean dealException(Exception exception) {
            if (exception != null) {
                // The error overlay appears only while the adapter holds no rows. If rows are
                // already shown, they stay and the exception goes to ExceptionTools.
                if (isShowRealoadErrorPrompt(exception)) {
                    netErrorView.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    k++;
                    Log.d("CityBikeListFragment", k + "----");
                    ExceptionTools.deal(exception);
                    return true;
                }
            }
            return false;
        }

        private boolean isShowRealoadErrorPrompt(Exception exception) {
            return exception != null && mPageAdapter.getCount() == 0;
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters here. The adapter must exist before initView attaches it to the list. The
        // downloader must exist before setRefreshing starts the first load through
        // onPullDownToRefresh.
        setContentView(getLayoutId());
        initDefaultAdapter();
        initView();
        initPageDownloader();
        mPullToRefreshListView.setRefreshing();
    }

    /**
     * Any overriding layout must still contain empty_net_request, error_net_request and list_view,
     * because initView binds those ids.
     */
    protected int getLayoutId() {
        return R.layout.fragment_traffic_infomation;
    }

    private void initDefaultAdapter() {
        this.mPageAdapter = initAdapter();
    }

    protected abstract BaseListAdapter<T> initAdapter();

    protected void initPageDownloader() {
        mPageDownloader = getDownloader();
    }

    protected abstract PageDownloader<K, V> getDownloader();

    protected void initView() {
        netEmptyView = bindView(R.id.empty_net_request);
        netErrorView = bindView(R.id.error_net_request);
        mPullToRefreshListView = (PullToRefreshListView) bindView(R.id.list_view);
        // 设置上拉下拉
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉
        mPullToRefreshListView.getLoadingLayoutProxy(true, false)
                .setLastUpdatedLabel("");
        // These labels apply to the pull-down header only. The arguments (true, false) select the
        // start layout.
        mPullToRefreshListView.getLoadingLayoutProxy(true, false)
                .setPullLabel("下拉刷新");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false)
                .setRefreshingLabel("加载中...");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false)
                .setReleaseLabel("松开刷新");
        //上拉
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setPullLabel("加载中...");
        // The pull-up footer shows the same loading text in every state.
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("加载中...");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("加载中...");
        mPullToRefreshListView.setOnRefreshListener(this);
        setListViewStyle(mPullToRefreshListView.getRefreshableView());
        mPullToRefreshListView.setAdapter(mPageAdapter);
        // Lifting a finger on the visible overlay hides it and reruns the first-page refresh.
        // Returning true consumes every touch, so the list underneath gets none while the overlay
        // is shown.
        netErrorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && netErrorView.getVisibility() == View.VISIBLE) {
                    netErrorView.setVisibility(View.GONE);
                    mPullToRefreshListView.setRefreshing();
                }
                return true;
            }
        });

    }

    private void setListViewStyle(ListView view) {
        view.setDivider(getApplicationContext().getResources().getDrawable(R.drawable.divder_h));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // dealResult later reads the downloader's isDownToRefresh to decide whether this load
        // replaces or appends.
        mPageDownloader.queryFirstPageDiscount();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When hasMore is false, no request is made and the listener will not fire. The footer is
        // therefore closed here with onRefreshCompleteFixed after the toast.
        if (mPageDownloader.hasMore()) {
            Log.d("PageFragment", "--------------------------执行上拉刷新");
            mPageDownloader.queryNextPageDiscount();
        } else {
            Log.d("PageFragment", "--------------------------执行上拉刷新,没有更多了");
            UIUtils.showShortToastInCenter(getApplicationContext(),
                    R.string.no_more);
            mPullToRefreshListView.onRefreshCompleteFixed();
        }
    }
    /**
     * A null netEmptyView is tolerated. A null or zero-count result shows the empty view, even
     * after a pull-up while earlier rows are still listed.
     */
    private void updateEmptyView(K result) {
        if (netEmptyView != null) {
            if (result !=null && result.getCount() > 0
                    ) {
                netEmptyView.setVisibility(View.GONE);
            } else {
                netEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * A null result changes no rows and skips notifyDataSetChanged. updateEmptyView still runs
     * afterwards.
     */
    private void dealResult(K result) {
        if (result instanceof TrafficInfoList) {
            mNextSate = ((TrafficInfoList) result).getNextDate();
        }
        if (result != null) {
            if (isPullDown()) {
                setReslt(result);
            } else {
                addResult(result);
            }
            mPageAdapter.notifyDataSetChanged();
        }
    }
    private boolean isPullDown() {
        return mPageDownloader.isDownToRefresh;
    }

    /**
     * Called for a pull-down result to replace the rows. addResult appends the rows for a pull-up.
     */
    protected abstract void setReslt(K result);

    protected abstract void addResult(K result);
}
