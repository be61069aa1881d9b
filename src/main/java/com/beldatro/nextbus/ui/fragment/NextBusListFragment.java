/*
 * Lets the user choose a bus line and then a station on that line, and opens the detail screen for
 * that pair. Text typed into the line box rebuilds the suggestion list from NextBusSaveService and
 * clears any chosen station. Tapping a suggestion or a row in the grouped all-lines list sets
 * selectedLine. Touching the station box asks the view model for that line's detail; when it
 * arrives, the detail is stored and the station list is refilled from the store. The view model
 * observers are attached in onActivityCreated, after onCreateView has built the views and adapters
 * they use.
 */
package com.beldatro.nextbus.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.model.NextBusListViewModel;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.EmptySimpleLine;
import com.beldatro.nextbus.types.NextBusSaveService;
import com.beldatro.nextbus.types.NextBusVisibilityController;
import com.beldatro.nextbus.types.SimpleLine;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.activity.NearbyLinesActivity;
import com.beldatro.nextbus.ui.activity.NextBusDetailActivity;
import com.beldatro.nextbus.ui.widget.NextbusEditView;
import com.beldatro.nextbus.utils.AllBusLIneAdapterUtils;
import com.beldatro.nextbus.utils.UIUtils;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import adapters.CueWordAdapter;
import adapters.LineExpandableAdapter;
import adapters.StationListAdapter;

public class NextBusListFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared object handed out by getInstance; onDestroy clears it only while it still points at
     * the object being destroyed.
     */
    public static NextBusListFragment instance;
    public NextBusListViewModel viewModel;
    public NextbusEditView lineEdit;
    public View divider;
    public NextbusEditView stationEdit;
    public View lineDownView;
    public TextView searchButton;
    public TextView searchPeripheralButton;
    public ListView cueListView;
    public ExpandableListView allLineListView;
    public ListView stationListView;
    public EditText requestFocusEdit;
    public NextBusVisibilityController visibilityController;
    /**
     * Null means no line is chosen, and both the station touch and the search click stop with a
     * toast while it is null. It is set by selectLine and cleared by the line watcher when the
     * typed text matches no known line name.
     */
    public SimpleLine selectedLine;
    /**
     * Reset to null by clearStationState on every change to the line text, so a station never
     * outlives a line edit.
     */
    public Station selectedStation;
    public CueWordAdapter cueAdapter;
    public StationListAdapter stationAdapter;
    public LineExpandableAdapter allLineAdapter;
    /**
     * Reports ACTION_DOWN as handled and every other action as not handled.
     */
    public View.OnTouchListener lineEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }
    };
    public View.OnTouchListener stationEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN is consumed in both branches, and any other action falls through to
            // false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (selectedLine == null) {
                    UIUtils.showShortToastInCenter(getContext(), "请选择或输入公交线路");
                    return true;
                }
                // stations are loaded for the chosen line before the list can be shown
                viewModel.getDetailLinesDate(selectedLine.mlineId);
                return true;
            }
            return false;
        }
    };

    public AdapterView.OnItemClickListener cueItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows carry their SimpleLine in the view tag, and a row without a tag is ignored.
            SimpleLine line = (SimpleLine) view.getTag();
            if (line != null) {
                selectLine(line);
            }
        }
    };
    public ExpandableListView.OnChildClickListener childClickListener = (parent, v, groupPosition, childPosition, id) -> {
        // Unlike the cue listener, this has no null check, so every child row must carry a
        // SimpleLine tag or selectLine fails when it reads the line name.
        SimpleLine line = (SimpleLine) v.getTag();
        selectLine(line);
        return true;
    };
    public AdapterView.OnItemClickListener stationItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Station station = (Station) view.getTag();
            // Row 0 is skipped: tapping it neither selects a station nor hides the list.
            if (position == 0) {
                return;
            }
            updateSelectedStation(station);
            // The name is read back from the field just assigned, so the station tag of a
            // selectable row must not be null.
            stationEdit.setText(selectedStation.mName);
            visibilityController.setStationListViewVisibility(false);
        }
    };
    public TextWatcher lineTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, including the setText done by selectLine, so choosing a line
            // also empties the station box and station list.
            updateLineSelection(s);

            List<SimpleLine> list = NextBusSaveService.getInstance().getCueWordList(s.toString());
            // A null result from the store is treated the same as an empty one.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                // An empty result becomes one EmptySimpleLine, so the adapter always receives at
                // least one row.
                list.add(new EmptySimpleLine());
            }
            cueAdapter.setLines(list);
            cueAdapter.notifyDataSetChanged();
        }


        // Keeps the current selection only when the whole text equals some known line name. For
        // example, selectLine sets selectedLine and then writes its mLinename, which matches here
        // and keeps it, while deleting one character clears it. The station is cleared in both
        // cases.
        public final void updateLineSelection(Editable s) {
            String text = s.toString();
            if (!hasLineName(text)) {
                updateSelectedLine(null);
            }
            clearStationState();
        }

        // Linear scan with case-sensitive, whole-string equality over getAllSimpleLine2.
        public final boolean hasLineName(String text) {
            List<SimpleLine> list = NextBusSaveService.getInstance().getAllSimpleLine2();
            for (SimpleLine simpleLine : list) {
                if (text.equals(simpleLine.mLinename)) {
                    return true;
                }
            }
            return false;
        }

    };
    public BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int preItem = intent.getIntExtra("preItem", -1);
            int currentItem = intent.getIntExtra("currentItem", -1);
            // Acts only when the new current item is 1 and the controller reports soft visibility.
            // A missing extra defaults to -1 and so never matches.
            if (currentItem == 1 && visibilityController.getSoftVisibility()) {
                visibilityController.onLineEditClick();
            }
        }
    };

    public NextBusListFragment() {

    }

    /**
     * Lazily creates one shared fragment. Every later call returns that same object until it is
     * destroyed.
     */
    public static NextBusListFragment getInstance() {
        if (instance == null) {
            instance = new NextBusListFragment();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, and both observers follow the view lifecycle,
        // so they stop with the view. This runs after onCreateView, so the adapters the callbacks
        // touch already exist.
        viewModel = new ViewModelProvider(this).get(NextBusListViewModel.class);
        viewModel.getSimpleLinesData().observe(getViewLifecycleOwner(), list -> {
            // A null list is taken as a failed load: a toast is shown and the lines already stored
            // are kept.
            if (list == null) {
                UIUtils.showShortToastInCenter(getContext(), "网络出错，请稍后重试");
                return;
            }
            // initAllLineList reads from the store, not from this list, so the save must come
            // first. Rebuilding also sets the all-line list back to GONE.
            NextBusSaveService.getInstance().saveSimpleLines(list);
            initAllLineList();
        });
        viewModel.getDetailLineMutableLiveData().observe(getViewLifecycleOwner(), list -> {
            // Stored first because refreshStationList looks the detail up in the store by the id
            // of the currently selected line.
            NextBusSaveService.getInstance().saveDetailLinesData(list);
            refreshStationList();
        });

    }

    @Override
    public void onClick(View v) {
        // A line is checked before a station. The bundle is filled only once both are present.
        if (v.getId() == R.id.search) {
            Bundle bundle = new Bundle();
            if (selectedLine == null) {
                UIUtils.showShortToast(getContext(), "请选择或输入公交线路");
                return;
            }
            if (selectedStation == null) {
                UIUtils.showShortToast(getContext(), "请选择站点");
                return;
            }
            bundle.putString("EXTRA_LINE_ID", selectedLine.mlineId);
            bundle.putParcelable("EXTRA_STATION1", selectedStation);
            // The name comes from the current text of the line box through Utils.getShortName, not
            // from selectedLine.
            bundle.putString("EXTRA_LINE_NAME", Utils.getShortName(getLineText()));
            Utils.entryActivity(getActivity(), NextBusDetailActivity.class, bundle);

        } else if (v.getId() == R.id.search_peripheral) {
            Utils.entryActivity(getActivity(), NearbyLinesActivity.class);
        }
    }

    public final void bindViews(View view) {
        lineEdit = view.findViewById(R.id.line_edit);
        divider = view.findViewById(R.id.divider);
        stationEdit = view.findViewById(R.id.station_edit);
        lineDownView = view.findViewById(R.id.line_down);
        searchButton = view.findViewById(R.id.search);
        searchPeripheralButton = view.findViewById(R.id.search_peripheral);
        cueListView = view.findViewById(R.id.cue_list_view);
        LinearLayoutCompat cueUpLine = view.findViewById(R.id.cue_up_line);
        allLineListView = view.findViewById(R.id.all_line_list_view);
        stationListView = view.findViewById(R.id.station_list_view);
        LinearLayoutCompat stationUpLine = view.findViewById(R.id.station_up_line);
        requestFocusEdit = view.findViewById(R.id.request_focus_edit);
    }

    /**
     * Needs the views from bindViews. It also creates the three adapters that later callbacks rely
     * on.
     */
    public final void bindListeners() {
        lineEdit.addOnTouchListener(lineEditTouchListener);
        lineEdit.addTextChangedListener(lineTextWatcher);
        stationEdit.addOnTouchListener(stationEditTouchListener);
        searchButton.setOnClickListener(this);
        searchPeripheralButton.setOnClickListener(this);
        // First filled with whatever the store holds now, and rebuilt when the view model delivers
        // fresh lines.
        initAllLineList();
        initStationList();
        initCueList();
    }

    public final void initAllLineList() {
        allLineAdapter = new LineExpandableAdapter();
        allLineAdapter.setGroupNames(AllBusLIneAdapterUtils.getAllLineNameGroup());
        allLineAdapter.setLines(NextBusSaveService.getInstance().getAllSimpleLines1());
        // Starts hidden; the visibility controller decides when it is shown.
        allLineListView.setVisibility(View.GONE);
        allLineListView.setAdapter(allLineAdapter);
        allLineListView.setOnChildClickListener(childClickListener);
    }

    public final void initStationList() {
        stationListView.setOnItemClickListener(stationItemClickListener);
        stationAdapter = new StationListAdapter();
        stationListView.setAdapter(stationAdapter);

    }

    public final void initCueList() {
        cueAdapter = new CueWordAdapter();
        cueAdapter.setLines(NextBusSaveService.getInstance().getAllSimpleLine2());
        cueListView.setAdapter(cueAdapter);
        cueListView.setOnItemClickListener(cueItemClickListener);
    }

    /**
     * selectedLine is set before setText so that the text watcher, which fires during setText,
     * finds the name and keeps the selection.
     */
    public final void selectLine(SimpleLine line) {
        updateSelectedLine(line);
        lineEdit.setText(selectedLine.mLinename);
        visibilityController.onLineEditClick();
    }

    public final void initVisibilityController() {
        // Must follow bindViews, because it receives the bound views, and it is used by the touch,
        // click and broadcast handlers.
        visibilityController = new NextBusVisibilityController(this, lineEdit, stationEdit, allLineListView, stationListView, cueListView, requestFocusEdit);
    }

    public final void onViewSetupDone() {

    }

    /**
     * Registered on the host activity and paired with unregisterTabReceiver in onDestroy.
     */
    public final void registerTabReceiver() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(tabSwitchReceiver, new IntentFilter("ACTION_NEXTBUS_TAB_SWITCH"));
        }
    }

    public final void updateSelectedLine(SimpleLine line) {
        selectedLine = line;
    }

    public final void updateSelectedStation(Station station) {
        selectedStation = station;
    }

    public final void unregisterTabReceiver() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(tabSwitchReceiver);
        }
    }

    /**
     * Does nothing without a selected line. If the store has no detail for it, the adapter keeps
     * its current stations, but the controller is still told whether the station list is visible.
     */
    public void refreshStationList() {
        if (selectedLine != null) {
            DetailLine l = NextBusSaveService.getInstance().getDetailLine(selectedLine.mlineId);
            if (l != null) {
                stationAdapter.setStations(l.mStations.mStationlist);
                stationAdapter.notifyDataSetChanged();
            }
            visibilityController.onStationDetailVisibilityChange(stationListView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_next_bus_list, container, false);
        bindViews(view);
        bindListeners();
        initVisibilityController();
        onViewSetupDone();
        // The view starts with the simple-line list reported as not visible.
        visibilityController.onSimpleLineVisibleChanged(false);
        registerTabReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        unregisterTabReceiver();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, whatever the controller's current state.
        visibilityController.alwaysCloseLineSoftBoard();
    }

    /**
     * Clears the adapter, then the selection, then the text, so the station box never shows a name
     * that is no longer selected.
     */
    public final void clearStationState() {
        stationAdapter.clear();
        updateSelectedStation(null);
        stationEdit.setText("");
    }

    public String getLineText() {
        return lineEdit.getText().toString();
    }

}
