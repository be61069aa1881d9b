/*
 * Shows the user's followed entries and opens the detail screen for a tapped one.
 * onActivityCreated builds the parts in dependency order: view model observers, list adapter,
 * refresher around the view model, data manager, an observer tying fragment, adapter and refresher
 * together, the static real-time holder, editor and refresh button, and then it loads the follows.
 * A tap stores the follow and requests its line detail, and onDetailLoaded launches only if the
 * stored station still matches that line. Real-time data goes to the shared holder and stops the
 * refresh animation. A context menu offers pin-to-top and delete through the editor.
 */
package com.beldatro.nextbus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.model.NextBusMyListViewModel;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.ui.activity.NextBusDetailActivity;
import com.beldatro.nextbus.utils.UIUtils;
import com.beldatro.nextbus.utils.Utils;

import follows.FollowsDataManager;
import follows.FollowsEditor;
import follows.FollowsListAdapter;
import follows.FollowsObserver;
import follows.FollowsRefresher;
import follows.RealTimeDataHolder;
import follows.RefreshAnimator;

public class NextBusMyListFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared object handed out by getInstance; onDestroy clears it only while it still refers to
     * this object.
     */
    public static NextBusMyListFragment instance;
    public TextView emptyView;
    public ListView listView;
    public ImageView refreshView;
    public FollowsDataNextbus selectedFollow;
    public NextBusMyListViewModel viewModel;
    public RefreshAnimator refreshAnimator;
    public FollowsObserver observer;
    /**
     * Static, so each onActivityCreated that has a data manager replaces the holder shared by all
     * instances.
     */
    public static RealTimeDataHolder realTimeHolder;
    public FollowsDataManager dataManager;
    public FollowsListAdapter adapter;
    public FollowsRefresher refresher;
    public FollowsEditor editor;
    /**
     * Set only by a manual refresh click, so the "refreshed" toast follows user-started refreshes
     * and not the one in onResume.
     */
    public boolean refreshPending;
    public View.OnCreateContextMenuListener contextMenuListener = (menu, v, menuInfo) -> {
        AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        System.out.println(adapterInfo.id + "," + adapterInfo.position);
        // Item ids 1 and 2 are the cases handled in onContextItemSelected; both places must change
        // together.
        menu.add(0, 1, 0, "置顶");
        menu.add(0, 2, 0, "删除");
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public final void selectFollow(FollowsDataNextbus f) {
            // Stored before the request because onDetailLoaded reads selectedFollow when the
            // asynchronous result arrives.
            selectedFollow = f;
            viewModel.loadDetailLineList(f.mLineId);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FollowsDataNextbus f = (FollowsDataNextbus) view.getTag();
            selectFollow(f);
        }
    };

    public NextBusMyListFragment() {

    }

    public static NextBusMyListFragment getInstance() {
        if (instance == null) {
            instance = new NextBusMyListFragment();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the refresher captures viewModel, the observer needs adapter and
        // refresher, registration and the holder need dataManager, and loading comes last so the
        // registered observer sees the data.
        viewModel = new ViewModelProvider(this).get(NextBusMyListViewModel.class);
        observeViewModel();
        adapter = createAdapter();
        bindListView(adapter);
        refresher = createRefresher();
        dataManager = new FollowsDataManager(getActivity());
        createObserver(adapter, refresher);
        registerObserver();
        initRealTimeHolder();
        createEditor();
        initRefreshButton();
        refreshFollows();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refreshView) {
            // Starts the refresh and the animation and marks it as user-started; onRealTimeData
            // stops the animation and clears the flag.
            refresher.refresh();
            refreshAnimator.start();
            refreshPending = true;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The menu position is used as an index into the data manager's follows, so the list must
        // be shown in the same order.
        FollowsDataNextbus f = dataManager.getFollow(menuInfo.position);
        switch (item.getItemId()) {
            case 1:
                System.out.println("置顶");
                // The follow is marked with state 1 before it is passed to the editor.
                f.mState = 1;
                editor.moveToTop(f);
                break;
            case 2:
                System.out.println("删除");
                editor.delete(f);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_next_bus_my_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before onActivityCreated has built these
        // parts.
        if (dataManager != null) {
            dataManager.release();
            dataManager.deleteObserver(observer);
        }
        if (refresher != null) {
            refresher.destroy();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        refresher.pause();
    }

    @Override
    public void onResume() {
        // The follows are handed over before refresh so that refresh works on the current list.
        refresher.setFollows(dataManager.getFollows());
        refresher.refresh();
        super.onResume();
    }

    private void onDetailLoaded(DetailLineData data) {
        // Null data is taken as a failed load and only shows a toast.
        if (data == null) {
            UIUtils.showShortToastInCenter(getContext(), "车辆信号中断，请稍后再试");
            return;
        }
        if (selectedFollow == null) {
            return;
        }
        // Only the first detail line in the result is considered.
        DetailLine detailLine = (DetailLine) data.getDetailLines().get(0);
        if (!isStationMatch(detailLine, selectedFollow.mStationNum, selectedFollow.mStation)) {
            UIUtils.showShortToastInCenter(getContext(), R.string.error_line_change);
            return;
        }
        detailLine = (DetailLine) data.getDetailLines().get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_LINE", detailLine);
        // mStationNum is 1-based, so 3 maps to index 2. isStationMatch has already checked the
        // upper bound.
        bundle.putParcelable("EXTRA_STATION1", detailLine.mStations.mStationlist.get(selectedFollow.mStationNum - 1));
        Utils.entryActivity(getActivity(), NextBusDetailActivity.class, bundle);
    }

    private void onRealTimeData(RealTimeData data) {
        realTimeHolder.update(data);
        refreshAnimator.stop();
        if (refreshPending) {
            UIUtils.showShortToastInCenter(getContext(), "已刷新");
            refreshPending = false;
        }
    }

    public final void observeViewModel() {
        viewModel.getDetailLiveData().observe(getViewLifecycleOwner(), this::onDetailLoaded);
        viewModel.getRealTimeData().observe(getViewLifecycleOwner(), this::onRealTimeData);

    }

    public final void bindViews(View view) {
        TextView netErrorPrompt = view.findViewById(R.id.net_error_prompt);
        emptyView = view.findViewById(R.id.empty_view);
        listView = view.findViewById(R.id.list_view);
        refreshView = view.findViewById(R.id.refreshView);
    }

    public final FollowsListAdapter createAdapter() {
        return new FollowsListAdapter();
    }

    public final void bindListView(FollowsListAdapter adapter) {
        // ListView shows emptyView by itself while the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnCreateContextMenuListener(contextMenuListener);
        listView.setAdapter(adapter);
    }

    public final void initRefreshButton() {
        refreshView.setOnClickListener(this);
        refreshAnimator = new RefreshAnimator(refreshView);
    }

    public final void initRealTimeHolder() {
        if (dataManager != null) {
            // Without a data manager, the static holder keeps whatever an earlier instance set.
            realTimeHolder = new RealTimeDataHolder(dataManager);
        }
    }

    public final FollowsRefresher createRefresher() {
        return new FollowsRefresher(viewModel);
    }

    public final void refreshFollows() {
        dataManager.loadFollows();
    }

    public final void registerObserver() {
        if (observer != null) {
            dataManager.addObserver(observer);
        }
    }

    public final void createObserver(FollowsListAdapter adapter, FollowsRefresher refresher) {
        observer = new FollowsObserver(this, adapter, refresher);
    }

    public final void createEditor() {
        editor = new FollowsEditor();
    }

    // stationNum is 1-based
    public final boolean isStationMatch(DetailLine d, int stationNum, String s) {
        if (!d.isValid()) {
            return false;
        }
        if (stationNum > d.mStations.mStationlist.size()) {
            return false;
        }
        // Exact, case-sensitive name check; for example, stationNum 2 compares
        // mStationlist.get(1).mName with s.
        return d.mStations.mStationlist.get(stationNum - 1).mName.equals(s);

    }

    public void updateEmptyState() {
        // With no rows, the refresh button is made INVISIBLE, so it keeps its layout space but
        // cannot be seen.
        if (adapter.getCount() <= 0) {
            refreshView.setVisibility(View.INVISIBLE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
        }
    }
}
