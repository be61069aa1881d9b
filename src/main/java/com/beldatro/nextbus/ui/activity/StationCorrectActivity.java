/*
 * Builds a screen for reporting wrong stations on one bus line: the line and two stations arrive
 * as intent extras, and every station of the line is listed with a tick box. A per-index selection
 * map is seeded from the extras and read by the list adapter, both click handlers and the commit
 * step. A second, collapsible list picks the error type, and only the third type opens a free-text
 * reason box. On commit the input is validated and packed into a StationCorrectInfo, then sent
 * through a ViewModel. The ViewModel's LiveData result closes the progress dialog and either
 * finishes the screen or reports failure.
 */
package com.beldatro.nextbus.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.beldatro.citybike.utils.DevicesUtil;
import com.beldatro.nextbus.R;
import com.beldatro.nextbus.base.BaseActivity;
import com.beldatro.nextbus.model.StationCorrectModel;
import com.beldatro.nextbus.types.CorrectResult;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.types.StationCorrectInfo;
import com.beldatro.nextbus.utils.UIUtils;
import com.beltabex.base.OnActionClickListener;

import java.util.HashMap;
import java.util.Map;

public class StationCorrectActivity extends BaseActivity implements View.OnClickListener {

	private ListView mStationLv;
	private TextView mStationCorrectSubTitleTv;

	private StationCorrectModel mStationCorrectModel;

	private DetailLine mLine;
	private Station mCorrectStation;
	private Station mTargetStation;

	private StationLvAdapter mStationLvAdapter;

	private int mCorrectStationPosition;
	private int mTargetStationPosition;

	/**
	 * Error-type choices; index 2 is the only one that needs a typed reason, both for showing the
	 * reason box and for validation in commit.
	 */
	private String[] mStationErrorTypeList = {"站点位置有误", "非公交该线路经停站点", "其他"};

	private TextView mStationErrorTypeTv;
	private TextView mPromptTv;
	private EditText mStationErrorEt;
	private EditText mPhoneNumberEt;
	private ListView mErrorTypeLv;
	private StationErrorTypeLvAdapter mStationErrorTypeLvAdapter;

	/**
	 * Tracks whether the error-type list is open, so back presses close the list before offering
	 * to abandon the report.
	 */
	private boolean mIsErrorTypeLvShow;

	/**
	 * Keys are indices into the line's station list, seeded for every index so get() never returns
	 * null for a listed row; true means the station is marked as wrong.
	 */
	private Map<Integer, Boolean> mStationSelectStatusMap = new HashMap<Integer, Boolean>();
	private TextWatcher mEndEditTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The prompt shows only while the text is exactly at the maximum length and hides
			// again as soon as a character is removed.
			if (s.toString().length() == BusCorrectActivity.MAX_REASON_LENGTH) {
				mPromptTv.setVisibility(View.VISIBLE);
			} else {
				mPromptTv.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before ensureUI, because initView reads mLine and the positions this step
		// computes.
		getIntentData();
		// 加载视图布局
		setContentView(R.layout.activity_station_correct);
		// 初始化界面显示
		ensureUI();
		mStationCorrectModel = new ViewModelProvider(this).get(StationCorrectModel.class);
		// The observer is bound to this activity's lifecycle, so results are only delivered while
		// the screen is active.
		mStationCorrectModel.getResultMutableLiveData().observe(this, result -> mCorrectListener.onTaskComplete(result));
	}

	private void getIntentData() {
		Intent intent = getIntent();

		mLine = intent.getParcelableExtra("EXTRA_LINE");
		mTargetStation = intent.getParcelableExtra("EXTRA_TARGET_STATION");
		mCorrectStation = intent.getParcelableExtra("EXTRA_STATION1");

		initStationSelectStatusMap();
	}

	/**
	 * Every index starts unselected, and any station whose name matches the passed-in station is
	 * pre-ticked. With duplicate names each match is ticked and the last match wins the scroll
	 * position. If the target name is never found, mTargetStationPosition stays 0.
	 */
	private void initStationSelectStatusMap() {

		System.out.println("station name = " + mCorrectStation.mName);
		for (int i = 0; i < mLine.mStations.mStationlist.size(); i++) {
			mStationSelectStatusMap.put(i, false);
			if (mCorrectStation.mName.equals(mLine.mStations.mStationlist.get(i).mName)) {
				mStationSelectStatusMap.put(i, true);
				mCorrectStationPosition = i;
			}

			if (mTargetStation.mName.equals(mLine.mStations.mStationlist.get(i).mName)) {
				mTargetStationPosition = i;
			}
		}
	}

	private void ensureUI() {
		setTitle(R.string.station_correct);
		addActionBarButton("commit", R.drawable.ic_commit);
		// 注册监听
		setOnActionClickListener(new OnActionClickListener() {

			@Override
			public void onClickAction(String tag, int position) {
				UIUtils.dismissInputmethod(StationCorrectActivity.this);
				commit();
			}
		});
		findView();
		initView();
	}

	private void findView() {
		mStationLv = (ListView) findViewById(R.id.stationLv);
		mStationCorrectSubTitleTv = (TextView) findViewById(R.id.stationCorrectSubTitleTv);
		mStationErrorTypeTv = (TextView) findViewById(R.id.stationErrorTypeTv);
		mPromptTv = (TextView) findViewById(R.id.promptTv);
		mStationErrorEt = (EditText) findViewById(R.id.stationErrorEt);
		mPhoneNumberEt = (EditText) findViewById(R.id.phoneNumberEt);
		mErrorTypeLv = (ListView) findViewById(R.id.errorTypeLv);

	}

	/**
	 * Sizes the list to show five rows by measuring the row at index 1 and adding four dividers;
	 * rows of 60 px with 2 px dividers give 5*60+4*2 = 308 px. With one row or none, only the
	 * divider space is set.
	 */
	public void setLvHeightF(ListView lv) {
		int totalHeight = 0;
		ListAdapter listAdapter = lv.getAdapter();
		if (listAdapter.getCount() > 1) {
			View listItem = listAdapter.getView(1, null, lv);
			listItem.measure(0, 0);
			totalHeight = listItem.getMeasuredHeight() * 5;
		}
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		int divider = lv.getDividerHeight();
		params.height = totalHeight + divider * 4;
		lv.setLayoutParams(params);
	}

	/**
	 * Sizes the list to fit every row with no scrolling: the sum of measured row heights plus one
	 * divider between each pair. Three 50 px rows with 1 px dividers give 150+2 = 152 px.
	 */
	public void setLvHeight(ListView lv) {
		int totalHeight = 0;
		ListAdapter listAdapter = lv.getAdapter();
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		int divider = lv.getDividerHeight();
		// With an empty adapter the divider term becomes negative.
		params.height = (totalHeight + divider * (listAdapter.getCount() - 1));
		lv.setLayoutParams(params);
	}

	private void initView() {
		mStationCorrectSubTitleTv.setText("‘" + mLine.mShortname + "线路’   出错站点选择");

		initListView();
		// Runs after initListView so that lv.getAdapter() is not null.
		setLvHeightF(mStationLv);
		mStationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView selectIv = (ImageView) view.findViewById(R.id.selectIv);
				// Row taps and taps on the tick icon in StationLvAdapter flip the same map entry,
				// so both keep the icon and the committed selection in step.
				if (mStationSelectStatusMap.get(position)) {
					mStationSelectStatusMap.put(position, false);
					selectIv.setImageResource(R.drawable.ic_select_normal);
				} else {
					mStationSelectStatusMap.put(position, true);
					selectIv.setImageResource(R.drawable.ic_select_press);
				}
			}
		});
		mStationErrorTypeTv.setText(mStationErrorTypeList[0]);
		mStationErrorEt.addTextChangedListener(mEndEditTextWatcher);
		UIUtils.setEditMaxLength(mStationErrorEt, BusCorrectActivity.MAX_REASON_LENGTH);

		mStationErrorTypeLvAdapter = new StationErrorTypeLvAdapter();
		mErrorTypeLv.setAdapter(mStationErrorTypeLvAdapter);
		// Sized while the list is still in its layout state; showErrorTypeLv and hideErrorTypeLv
		// only switch its visibility afterwards.
		setLvHeight(mErrorTypeLv);
		mErrorTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mStationErrorTypeTv.setText(mStationErrorTypeList[position]);
				hideErrorTypeLv();
				// Every pick resets the reason box to 200 px and hides it and the prompt, so only
				// the reason-needing type shows them again.
				ViewGroup.LayoutParams params = mStationErrorEt.getLayoutParams();
				params.height = 200;
				mStationErrorEt.setLayoutParams(params);
				mStationErrorEt.setVisibility(View.GONE);
				mPromptTv.setVisibility(View.GONE);
				switch (position) {
				case 2:
					// Typed text is kept across type changes, so the prompt reappears if the kept
					// text is already at the maximum length.
					if (mStationErrorEt.getText().toString().length() == BusCorrectActivity.MAX_REASON_LENGTH) {
						mPromptTv.setVisibility(View.VISIBLE);
					}
					mStationErrorEt.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
		});
	}

	private void initListView() {
		mStationLvAdapter = new StationLvAdapter();
		mStationLv.setAdapter(mStationLvAdapter);

		// Scrolls so that the first pre-ticked station is in view.
		mStationLv.setSelection(mCorrectStationPosition);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is always consumed here, so the activity never finishes directly from the key; it
		// either closes the open type list or asks for confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onReback();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onActionBarBack() {
		onReback();
	}

	private void onReback() {
		if (mIsErrorTypeLvShow) {
			hideErrorTypeLv();
		} else {
			showGiveUpFeedbackDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The error-type label acts as a toggle for the type list.
		case R.id.stationErrorTypeTv:
			popupStationErrorTypeWindow();
			break;

		}
	}

	/**
	 * 提示用户是否要放弃提交反馈
	 */
	private void showGiveUpFeedbackDialog() {
		new AlertDialog.Builder(this).setTitle("您要放弃提交反馈？").setNeutralButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						UIUtils.dismissInputmethod(StationCorrectActivity.this);
						finish();
					}
				}).show();
	}

	/**
	 * 提交反馈
	 */

	private void commit() {

		StationCorrectInfo stationCorrectInfo = new StationCorrectInfo();
		setStationCorrectInfo(stationCorrectInfo);
		// The checks run in order: at least one station, then a reason for the reason-needing
		// type, then network. Each failure shows a toast and sends nothing.
		if (TextUtils.isEmpty(stationCorrectInfo.mErrorStations)) {
			UIUtils.showShortToast(this, "请至少选择一个纠错站点");
		} else if (mStationErrorTypeList[2].equals(stationCorrectInfo.mErrorType)
				&& TextUtils.isEmpty(mStationErrorEt.getText().toString().trim())) {
			UIUtils.showShortToast(this, "请输入其他错误原因");
		} else {
			// 检查网络是否可用
			boolean isNetValiable = DevicesUtil.isNetWorkValid(getApplication());
			if (!isNetValiable) {
				UIUtils.showShortToast(this, R.string.check_net_work);
			} else {
				// The progress dialog is opened before the request so onTaskComplete has a dialog
				// to dismiss.
				mCorrectListener.onTaskStart();
				// The city is always sent as "北京", whatever line is passed in. The model's call has
				// no contact field, so the phone number is not sent.
				mStationCorrectModel.commitInfo("北京", stationCorrectInfo.mLineName,
						stationCorrectInfo.mErrorStations, stationCorrectInfo.mDirection,
						stationCorrectInfo.mErrorCause);
			}
		}
	}

	private void setStationCorrectInfo(StationCorrectInfo stationCorrectInfo) {
		stationCorrectInfo.mLineName = mLine.mShortname;
		stationCorrectInfo.mDirection = mLine.getDirection();
		StringBuilder sb = new StringBuilder();
		// Walks keys 0..size-1, which line up with station list indices, and joins the chosen
		// names with a trailing comma: ticking stations A and C gives "A,C,". With no stations the
		// field is never assigned, so commit sees its initial value.
		for (int i = 0; i < mStationSelectStatusMap.size(); i++) {
			if (mStationSelectStatusMap.get(i)) {
				sb.append(mLine.mStations.mStationlist.get(i).mName);
				sb.append(",");
			}
			stationCorrectInfo.mErrorStations = sb.toString();
		}
		// The type is read back from the label, so it is whatever entry was last picked, or entry
		// 0 by default.
		stationCorrectInfo.mErrorType = mStationErrorTypeTv.getText().toString();
		stationCorrectInfo.mErrorCause = stationCorrectInfo.mErrorType;
		if (mStationErrorTypeList[2].equals(stationCorrectInfo.mErrorType)) {
			// For the reason-needing type the cause becomes the type, a full-width colon and the
			// trimmed reason text.
			stationCorrectInfo.mErrorCause = stationCorrectInfo.mErrorType + "："
					+ mStationErrorEt.getText().toString().trim();
		}
		stationCorrectInfo.mContact = mPhoneNumberEt.getText().toString().trim();
	}

	private void popupStationErrorTypeWindow() {
		refreshErrorTypeLv();
	}

	/**
	 * Hides the soft keyboard first so it does not cover the list that is about to open.
	 */
	private void refreshErrorTypeLv() {
		UIUtils.dismissInputmethod(this);
		if (mIsErrorTypeLvShow) {
			hideErrorTypeLv();
		} else {
			showErrorTypeLv();
		}
	}

	/** 显示内容列表 */
	private void showErrorTypeLv() {
		mErrorTypeLv.setVisibility(View.VISIBLE);
		mIsErrorTypeLvShow = true;
	}

	/** 隐藏内容列表 */
	private void hideErrorTypeLv() {
		mErrorTypeLv.setVisibility(View.GONE);
		mIsErrorTypeLvShow = false;
	}

	private CorrectListener mCorrectListener = new CorrectListener();

	/**
	 * Holds the progress dialog between the start of a send and its result, so the dialog shown in
	 * onTaskStart is the one closed in onTaskComplete.
	 */
	private class CorrectListener {
		private ProgressDialog mProgressDialog;

		public void onTaskStart() {
			mProgressDialog = UIUtils.showProgressDialog(StationCorrectActivity.this, R.string.sending,
					R.string.loading, null);
		}

		public void onTaskComplete(CorrectResult result) {
			UIUtils.dismissProgressDialog(mProgressDialog);
			// A null result counts as a failure; the screen then stays open, keeping the input, so
			// the user can try again.
			if (result != null && result.isSuccess()) {
				UIUtils.showShortToast(StationCorrectActivity.this, R.string.commit_success);
				finish();
			} else {
				UIUtils.showShortToast(StationCorrectActivity.this, R.string.commit_fail);
			}
		}

	}

	/**
	 * Rows come straight from the line's station list, so row positions match the keys of the
	 * selection map.
	 */
	private class StationLvAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mLine.mStations.mStationlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mLine.mStations.mStationlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View view;
			// Rows are recycled, so text colour and tick icon are set again on every call;
			// otherwise a reused row would keep the state of its old position.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_station_correct_lv, parent, false);
			} else {
				view = convertView;
			}
			final ImageView selectIv = (ImageView) view.findViewById(R.id.selectIv);
			TextView stationTv = (TextView) view.findViewById(R.id.stationTv);
			final Station station = (Station) getItem(position);
			stationTv.setText(station.mName);
			stationTv.setTextColor(Color.BLACK);
			// The station passed as the target is drawn in blue, and all other rows are drawn in
			// black.
			if (position == mTargetStationPosition) {
				stationTv.setTextColor(Color.BLUE);
			}
			if (mStationSelectStatusMap.get(position)) {
				selectIv.setImageResource(R.drawable.ic_select_press);
			} else {
				selectIv.setImageResource(R.drawable.ic_select_normal);
			}
			// The icon gets its own listener because it can take the tap before the row does;
			// position is captured so the right map entry is flipped.
			selectIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mStationSelectStatusMap.get(position)) {
						mStationSelectStatusMap.put(position, false);
						selectIv.setImageResource(R.drawable.ic_select_normal);
					} else {
						mStationSelectStatusMap.put(position, true);
						selectIv.setImageResource(R.drawable.ic_select_press);
					}
				}
			});
			return view;
		}
	}

	/**
	 * Lists the error-type labels in array order, so a clicked position indexes
	 * mStationErrorTypeList directly.
	 */
	private class StationErrorTypeLvAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mStationErrorTypeList.length;
		}

		@Override
		public Object getItem(int position) {
			return mStationErrorTypeList[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_station_error_type, parent, false);
			} else {
				view = convertView;
			}
			TextView stationTv = (TextView) view.findViewById(R.id.stationTv);
			stationTv.setText(mStationErrorTypeList[position]);
			return view;
		}
	}
}
