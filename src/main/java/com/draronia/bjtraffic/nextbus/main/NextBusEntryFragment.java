/*
 * Lets the user pick a bus line and then one of its stations, and opens the arrival detail screen
 * for that pair. Typing in the line box rebuilds a suggestion list through NextBusDataController
 * and clears any chosen station. Touching the line box asks the controller to load line summaries,
 * and touching the station box loads the chosen line's detail and fills the station list from
 * NextBusSaveService. After each state change the fragment calls NextBusVisibilityController,
 * which decides which list and soft keyboard show. A broadcast receiver, registered on creation
 * and unregistered in onDestroy, reacts to tab switches in the host activity.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.draronia.ablib.fragment.LazyFragment;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.EmptySimpleLine;
import com.draronia.bjtraffic.types.SimpleLine;
import com.draronia.bjtraffic.types.Station;
import com.draronia.bjtraffic.utils.Utils;
import com.draronia.nextbus.NextBusDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NextBusEntryFragment extends LazyFragment implements View.OnClickListener {

	/**
	 * Set by picking a line from either list; set back to null whenever the line text stops
	 * matching a stored line name exactly. Search needs both this and mChoosedStation.
	 */
	private SimpleLine mChoosedLine;
	private StationAdapter mStationAdapter;
	private SimpleLineAdapter mAllBusLineAdapter;
	private CueLineAdapter mCueLineListAdapter;

	private NextbusEditView mLineEdit;
	private NextbusEditView mStationEdit;

	private ExpandableListView mAllLineListView;
	private ListView mStationListView;
	private ListView mCueLineListView;

    private NextBusDataController mNextbusDataController;
	private NextBusDataDownloader mNextBusDataDownloader;
	private NextBusVisibilityController mNextBusVisibilityController;
	private EditText requestFocusEdit;
	
	private Station mChoosedStation;

	/**
	 * Created on the thread that builds the fragment.
	 */
	private Handler mHander = new Handler();

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_nextbus_entry);
		// Must come before initListVisibilityController, which receives the views and list views
		// bound here.
		initView();
		initListVisibilityController();
		initNextbusDataController();
		// Reports the full line list as hidden at start, matching the GONE set in
		// initSimpleLinesListView.
		mNextBusVisibilityController.onSimpleLineVisibleChanged(false);
		registerFragmentSwitchListener();
	}
	
	private void registerFragmentSwitchListener(){
		Activity activity = getActivity();
		if(activity!=null){
		    activity.registerReceiver(mFragmentChangedReceiver, new IntentFilter("ACTION_NEXTBUS_TAB_SWITCH"));
		}
	}
	
    private void unregisterFragmentSwitchListener(){
        Activity activity = getActivity();
        if(activity!=null){
            activity.unregisterReceiver(mFragmentChangedReceiver);
        }
    }

	@Override
	protected void onPauseLazy() {
		// The line keyboard is closed whenever the fragment pauses, and again when it stops.
		mNextBusVisibilityController.alwaysCloseLineSoftBoard();
	}
	
	@Override
	public void onDestroy() {
	    unregisterFragmentSwitchListener();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search) {
			Bundle bundle = new Bundle();
			// The line is checked before the station, so with neither chosen only the line toast
			// shows.
			if (mChoosedLine == null) {
				com.draronia.bjtraffic.utils.UIUtils.showShortToast(getApplicationContext(), "请选择或输入公交线路");
			} else if (mChoosedStation == null) {
				com.draronia.bjtraffic.utils.UIUtils.showShortToast(getApplicationContext(), "请选择站点");
			} else {
				bundle.putString("EXTRA_LINE_ID", mChoosedLine.mlineId);
				bundle.putParcelable("EXTRA_STATION1", mChoosedStation);
				// The name comes from the line edit text shortened by Utils.getShortName, not from
				// mChoosedLine.
				bundle.putString("EXTRA_LINE_NAME", Utils.getShortName(getLineName()));
				entryActivityWithExtra(NextBusDetailActivity.class, bundle);
			}
		} else if (v.getId() == R.id.search_peripheral) {
			entryActivity(NearbyLinesActivity.class);
		}

	}

	private void initView() {
		mLineEdit = (NextbusEditView) bindView(R.id.line_edit);
		mLineEdit.addOnTouchListener(mLineTouchListener);
		mLineEdit.addTextChangedListener(mLineEditTextWatcher);
		
		mStationEdit = (NextbusEditView) bindView(R.id.station_edit);
		mStationEdit.addOnTouchListener(mOnStationEditTouchListener);

		bindView(R.id.search).setOnClickListener(this);
		bindView(R.id.search_peripheral).setOnClickListener(this);

		initSimpleLinesListView();
		initStationListView();
		initCueLineListView();
	}

	private void initCueLineListView() {
		mCueLineListView = (ListView) bindView(R.id.cue_list_view);
		mCueLineListAdapter = new CueLineAdapter();
		// Before anything is typed, the suggestion list holds every stored line.
		mCueLineListAdapter.setList(NextBusSaveService.getInstance().getAllSimpleLine2());
		mCueLineListView.setAdapter(mCueLineListAdapter);
		mCueLineListView.setOnItemClickListener(mCueListItemClicklistener);
		
	}
    private void initStationListView() {
	    mStationListView = (ListView) bindView(R.id.station_list_view);
	    mStationListView.setOnItemClickListener(mOnStationItemClickListener);
		mStationAdapter = new StationAdapter();
		mStationListView.setAdapter(mStationAdapter);
	}

	private void initListVisibilityController() {
		requestFocusEdit = (EditText) bindView(R.id.request_focus_edit);
		mNextBusVisibilityController = new NextBusVisibilityController(this,mLineEdit,mStationEdit,mAllLineListView,mStationListView,mCueLineListView,requestFocusEdit);
	}
	
	private void initNextbusDataController(){
	    mNextbusDataController = new NextBusDataController(this);
	}

	private void initSimpleLinesListView() {
		mAllBusLineAdapter = new SimpleLineAdapter();
		mAllBusLineAdapter.setAllLineNameGroup(AllBusLIneAdapterUtils.getAllLineNameGroup());
		mAllBusLineAdapter.setSimpleLines(NextBusSaveService.getInstance().getAllSimpleLines1());
		mAllLineListView = (ExpandableListView) bindView(R.id.all_line_list_view);
		// Starts hidden; the visibility controller decides when it appears.
		mAllLineListView.setVisibility(View.GONE);
		mAllLineListView.setAdapter(mAllBusLineAdapter);
		mAllLineListView.setOnChildClickListener(mOnBusLineClickListener);
	}

	/**
	 * If no detail is stored for the chosen line yet, the adapter keeps its previous list, which
	 * clearStationThings may have emptied. The controller is then told whether the station list is
	 * currently visible.
	 */
	void updateStationListView() {
		if (mChoosedLine == null) {
			return;
		}
		DetailLine detailLine = NextBusSaveService.getInstance().getDetailLine(mChoosedLine.mlineId);
		if (detailLine != null) {
			mStationAdapter.setList(detailLine.mStations.mStationlist);
			mStationAdapter.notifyDataSetChanged();
		}
		mNextBusVisibilityController.onStationDetailVisibilityChange(mStationListView.getVisibility() == View.VISIBLE);
	}
	/**
	 * Rebuilds both the group headers and the grouped lines from storage, then reports the list's
	 * current visibility to the controller.
	 */
	public void updateSimpleLinesListView() {
		List<SimpleLineAdapter.NextBusLinesGroup> allLineGroup = AllBusLIneAdapterUtils.getAllLineNameGroup();
		mAllBusLineAdapter.setAllLineNameGroup(allLineGroup);
		List<List<SimpleLine>> allLine = NextBusSaveService.getInstance().getAllSimpleLines1();
		mAllBusLineAdapter.setSimpleLines(allLine);
		mAllBusLineAdapter.notifyDataSetChanged();
		mNextBusVisibilityController.onSimpleLineVisibleChanged(mAllLineListView.getVisibility() == View.VISIBLE);
	}
	
	private void onBusLineItemClick(SimpleLine line) {
        setChoosedLine(line);
        // setText fires mLineEditTextWatcher. Because the text now equals a stored line name,
        // mChoosedLine is kept, but the station edit and list are still cleared. For example,
        // picking line "300" keeps that line, empties the station box and refilters the
        // suggestions for "300".
        mLineEdit.setText(mChoosedLine.mLinename);
        mNextBusVisibilityController.onLineEditClick();
        
    }
    
    private void setChoosedLine(SimpleLine line) {
        mChoosedLine = line;
    }
	
	private void clearStationThings() {
		mStationAdapter.clear();
		setChoosedStation(null);
		mStationEdit.setText("");
	}

	
	
	private View.OnTouchListener mLineTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean handled = false;
			// Only ACTION_DOWN triggers the load and reports handled; every other action returns
			// false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			    mNextbusDataController.loadSimpleLines();
				handled = true;
			}
			return handled;
		}
	};

	private View.OnTouchListener mOnStationEditTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean handled = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mChoosedLine == null) {
					UIUtils.showShortToastInCenter(getApplicationContext(), "请选择或输入公交线路");
				} else {
				    // The detail load is asynchronous, so the list shown right after may still be
				    // stale until the detail is saved.
				    mNextbusDataController.loadLineDetail(mChoosedLine.mlineId);
				    updateStationListView();
				}
				handled = true;
			}
			return handled;
		}
	};

	private ExpandableListView.OnChildClickListener mOnBusLineClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// The line is read from the clicked row's tag, not looked up from the group and child
			// positions.
			onBusLineItemClick((SimpleLine) v.getTag());
			return true;
		}
	};
	
	private AdapterView.OnItemClickListener mOnStationItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Station station = (Station) view.getTag();
			// Row 0 never selects a station; other rows set the station, fill the box and hide the
			// list.
			if (position != 0) {
				setChoosedStation(station);
				mStationEdit.setText(mChoosedStation.mName);
				mNextBusVisibilityController.setStationListViewVisibility(false);
			}

		}
	};

	
	private void setChoosedStation(Station station) {
		mChoosedStation = station;
	}

	private AdapterView.OnItemClickListener mCueListItemClicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SimpleLine simpleLine = (SimpleLine) view.getTag();
			// Rows whose tag is not set are ignored.
			if(simpleLine != null){
				onBusLineItemClick(simpleLine);
			}
		}
	};
	
	private TextWatcher mLineEditTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
				updateLineAndStation(s);
				List<SimpleLine> list = mNextbusDataController.getCueWordList(s.toString());
				if(list == null){
					list = new ArrayList<SimpleLine>();
				}
				// A null or empty result becomes one EmptySimpleLine row, so the suggestion list
				// is never empty.
				if(list.size() == 0){
					list.add(new EmptySimpleLine());
				}
				mCueLineListAdapter.setList(list);
				mCueLineListAdapter.notifyDataSetChanged();
		}

		private void updateLineAndStation(Editable s) {
			// Only an exact match with a stored name keeps the current choice. The station is
			// cleared on every text change, even when the line is kept.
			if(!haveLineMatchName(s.toString())){
				mChoosedLine = null;
			}
			clearStationThings();
		}
		 private boolean haveLineMatchName(String lineName) {
			 List<SimpleLine> simpleLines = NextBusSaveService.getInstance().getAllSimpleLine2();
			 for(SimpleLine simpleLine : simpleLines){
				 if(lineName.equals(simpleLine.mLinename)){
					return true;
				 }
			 }
			return false;
		}

		
	};
    
    private BroadcastReceiver mFragmentChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int preItem = intent.getIntExtra("preItem", -1);
            int currentItem = intent.getIntExtra("currentItem", -1);
            // On a switch to tab index 1, and only if the controller reports the soft keyboard
            // visible, the same handling as a line edit click runs.
            if(currentItem == 1){
                if(mNextBusVisibilityController.getSoftVisibility()){
                    mNextBusVisibilityController.onLineEditClick();
                }
            }
        }
    };

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		Log.d("temp","onResumeLazy");
	}
	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		Log.d("temp","onFragmentStopLazy");
		mNextBusVisibilityController.alwaysCloseLineSoftBoard();
	}
	
    /**
     * Returns the raw text of the line box, which may differ from mChoosedLine's name.
     */
    public String getLineName() {
        return mLineEdit.getText().toString();
    }
	private void log(String msg){
		Log.d("NextBusEntryFragment",msg);
	}
}
