/*
 * Shows a bus's id, line, direction, next station and distance, lets the user pick one of five
 * error types from an inline list, and sends the report. onCreate reads the intent extras before
 * building the views, because initView fills the text views from mBus and mLine. commit builds a
 * BusCorrectInfo from the screen, checks it, then hands its fields to the view model. The result
 * comes back through LiveData to CorrectListener, gated by mAwaitingResult so it is handled only
 * after a send. Back navigation first closes an open type list and otherwise asks before
 * discarding the form.
 */
package com.beldatro.nextbus.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.beldatro.citybike.utils.DevicesUtil;
import com.beldatro.nextbus.R;
import com.beldatro.nextbus.base.BaseActivity;
import com.beldatro.nextbus.model.BusCorrectModel;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.BusCorrectInfo;
import com.beldatro.nextbus.types.CorrectResult;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.utils.UIUtils;
import com.beltabex.base.OnActionClickListener;

/**
 * Form for reporting a wrong bus position or arrival estimate. It reads the bus and line from the
 * launching intent and sends the report through BusCorrectModel.
 */
public class BusCorrectActivity extends BaseActivity implements View.OnClickListener {
    private Bus mBus;
    private DetailLine mLine;
    private TextView mBusIdTv;
    private TextView mLineTv;
    private TextView mDirectionTv;
    private TextView mNextStationTv;
    private TextView mDistanceToNextStationTv;
    private TextView mBusErrorTypeTv;
    
    private TextView mPromptTv;
    private EditText mBusErrorEt;
    private ListView mErrorTypeLv;
    private BusErrorTypeLvAdapter mBusErrorTypeLvAdapter;
    private EditText mContactEt;
    /**
     * Entry order matters: initView preselects entry 0, and index 4 is the one that opens the
     * free-text reason field, checked in the item click handler, commit and setBusCorrectInfo.
     */
    private String[] mStationErrorTypeList = new String[] {
            "预测时间或距离与实际差距较大",
            "标记站点名称或位置错误", 
            "显示车辆与实际运行情况不符",
            "地图上车辆超过1分钟无刷新",
            "其他错误"};
    /**
     * Mirrors whether mErrorTypeLv is visible; only showErrorTypeLv and hideErrorTypeLv change it,
     * and back navigation reads it to choose between closing the list and the discard dialog.
     */
    private boolean mIsErrorTypeLvShow;
    /**
     * True while a sent report waits for its result, so a result replayed to a new screen is
     * shown only once.
     */
    private boolean mAwaitingResult;
    /**
     * Read when findView caps the reason field and on each text change, so the cap and the prompt
     * check always use the same value.
     */
    public static int MAX_REASON_LENGTH = 15;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_correct);
        getIntentData();
        ensureUI();
        // ViewModelProvider returns the same model for this activity across configuration changes,
        // so a send started before a rotation still reports to the recreated screen.
        mBusCorrectModel = new ViewModelProvider(this).get(BusCorrectModel.class);
        // Restored before the observer is attached, so a stored result replayed to the recreated
        // screen is handled only if a send was still pending.
        mAwaitingResult = savedInstanceState != null && savedInstanceState.getBoolean("awaiting_result");
        // LiveData hands its latest value to each new observer, which is why the flag check is
        // needed; without it a result already shown would show its toast again after a
        // configuration change.
        mBusCorrectModel.getResultMutableLiveData().observe(this, result -> {
            if (mAwaitingResult) {
                mAwaitingResult = false;
                mCorrectListener.onTaskComplete(result);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag that onCreate restores.
        outState.putBoolean("awaiting_result", mAwaitingResult);
    }
    
    private void getIntentData() {
        final Intent intent = getIntent();
        mBus = intent.getParcelableExtra("EXTRA_BUS");
        mLine = intent.getParcelableExtra("EXTRA_LINE");
    }
    
    private void ensureUI() {
        setTitle(R.string.bus_correct);
        addActionBarButton("commit", R.drawable.ic_commit);
        setOnActionClickListener(new OnActionClickListener() {
            
            @Override
            public void onClickAction(String name, int state) {
                // The commit action closes the keyboard and then runs commit; it is the only path
                // into commit.
                UIUtils.dismissInputmethod(BusCorrectActivity.this);
                commit();
            }
        });
        findView();
        initView();
        mBusErrorEt.addTextChangedListener(mEndEditTextWatcher);
    }

    private void findView() {
        mBusIdTv = (TextView) findViewById(R.id.busIdTv);
        mLineTv = (TextView) findViewById(R.id.lineTv);
        mDirectionTv = (TextView) findViewById(R.id.directionTv);
        mNextStationTv = (TextView) findViewById(R.id.nextStationTv);
        mDistanceToNextStationTv = (TextView) findViewById(R.id.distanceToNextStationTv);
        mBusErrorTypeTv = (TextView) findViewById(R.id.busErrorTypeTv);
        mPromptTv = (TextView) findViewById(R.id.promptTv);
        mBusErrorEt = (EditText) findViewById(R.id.busErrorEt);
        // The watcher and the item click handler compare against the same MAX_REASON_LENGTH, so
        // the prompt appears once the reason reaches this limit.
        UIUtils.setEditMaxLength(mBusErrorEt, MAX_REASON_LENGTH);
        mContactEt = (EditText) findViewById(R.id.contactEt);
        mErrorTypeLv = (ListView) findViewById(R.id.errorTypeLv);
    }

    private void initView() {
        mBusIdTv.setText(mBus.getId());
        mLineTv.setText(mLine.mShortname);
        mDirectionTv.setText(mLine.getDirection());
        mNextStationTv.setText(mBus.getNextStation());
        // The screen shows the distance formatted by distanceDesc, while setBusCorrectInfo sends
        // the raw value from getNextStationDistince.
        mDistanceToNextStationTv.setText(String.valueOf(mBus.distanceDesc(mBus.getNextStationDistince())));
        // Entry 0 is preselected, so a commit made without touching the list reports it.
        mBusErrorTypeTv.setText(mStationErrorTypeList[0]);
        mBusErrorTypeLvAdapter = new BusErrorTypeLvAdapter();
        mErrorTypeLv.setAdapter(mBusErrorTypeLvAdapter);
        // Fixes the list height to fit all its rows; see setLvHeight.
        setLvHeight(mErrorTypeLv);
        mErrorTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                 // setBusCorrectInfo later reads this text back as the error type, so the text
                 // view also holds the current selection.
                 mBusErrorTypeTv.setText(mStationErrorTypeList[position]);
                 hideErrorTypeLv();
                 // Both views are hidden for every choice and shown again only for entry 4; a
                 // typed reason stays in the field while it is hidden but is sent only with entry
                 // 4.
                 mBusErrorEt.setVisibility(View.GONE);
                 mPromptTv.setVisibility(View.GONE);
                 // only the "other error" entry takes a free-text reason
                 switch (position) {
                case 4:
                    // Restores the prompt for a reason already at the limit, since the watcher
                    // fires only on edits.
                    if (mBusErrorEt.getText().toString().length() == MAX_REASON_LENGTH) {
                        mPromptTv.setVisibility(View.VISIBLE);
                    }
                    mBusErrorEt.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
                }
            }
        });
    }

    /**
     * Sums each row's measured height plus the dividers between rows and sets that as the list
     * height, so all rows show at once. Each row comes from getView and is measured with 0, 0
     * specs, which MeasureSpec reads as unspecified, so rows take their natural size. For five
     * rows of 48 px with a 1 px divider the height is 5*48 + 4*1 = 244 px. The adapter must be set
     * first, as initView does.
     */
    public void setLvHeight(ListView lv) {
        int totalHeight = 0;
        ListAdapter la = lv.getAdapter();
        for (int i = 0; i < la.getCount(); i++) {
            View listItem = la.getView(i, null, lv);
            listItem.measure(0, 0); 
            totalHeight += listItem.getMeasuredHeight(); 
        }
        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = totalHeight + lv.getDividerHeight() * (la.getCount() - 1);
        lv.setLayoutParams(lp);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity directly;
        // onReback decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReback();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * An open type list is closed first; only a second back press reaches the discard dialog.
     */
    private void onReback() {
        if (mIsErrorTypeLvShow) {
            hideErrorTypeLv();
        } else {
            showGiveUpFeedbackDialog();
        }
    }
    
    @Override
    protected void onActionBarBack() {
        onReback();
    }

    @Override
    public void onClick(View view) {
        // A click on the type text view toggles the inline type list.
        switch (view.getId()) {
        case R.id.busErrorTypeTv:
            popupStationErrorTypeWindow();
            break;
            
        default:
            break;
        }
    }
    
    private void showGiveUpFeedbackDialog() {
        new AlertDialog.Builder(this)
        .setTitle("您要放弃提交反馈？")
        .setNeutralButton("取消", null)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the keyboard, then finishes without sending anything.
                UIUtils.dismissInputmethod(BusCorrectActivity.this);
                finish();
            }
        })
        .show();
    }
    
    /**
     * The info is gathered before checking.
     */
    private void commit() {
        final BusCorrectInfo busCorrectInfo = new BusCorrectInfo();
        setBusCorrectInfo(busCorrectInfo);
        // A report with entry 4 needs a reason that is not blank after trimming; otherwise nothing
        // is sent and no network check is made.
        if (mStationErrorTypeList[4].equals(busCorrectInfo.mErrorType) 
                && TextUtils.isEmpty(mBusErrorEt.getText().toString().trim())) {
            UIUtils.showShortToast(this, "请输入其他错误原因");
        } else if (DevicesUtil.isNetWorkValid(getApplication())) {
            mCorrectListener.onTaskStart();
            // Set before commitInfo so the observer accepts the result that follows.
            mAwaitingResult = true;
            // The fields go out as the model names them: line, next station, bus id, direction,
            // error text, contact, distance to the next station.
            mBusCorrectModel.commitInfo(busCorrectInfo.mLine, busCorrectInfo.mNextStation,
                    busCorrectInfo.mBusId, busCorrectInfo.mDirection, busCorrectInfo.mErrorCause,
                    busCorrectInfo.mContact, busCorrectInfo.mDistanceToNextStation);
        } else {
            UIUtils.showShortToast(this, R.string.check_net_work);
        }
    }
    
    private CorrectListener mCorrectListener = new CorrectListener();

    private class CorrectListener {
        /**
         * Holds the dialog from onTaskStart until onTaskComplete dismisses it.
         */
        private ProgressDialog mProgressDialog;

        public void onTaskStart() {
            mProgressDialog = UIUtils.showProgressDialog(
                    BusCorrectActivity.this, R.string.sending, R.string.loading,
                    null);
        }

        /**
         * A null result counts as a failure. On success the screen closes; on failure it stays
         * open with the form intact, so the user can send again.
         */
        public void onTaskComplete(CorrectResult result) {
            UIUtils.dismissProgressDialog(mProgressDialog);
            if (result != null && result.isSuccess()) {
                UIUtils.showShortToast(BusCorrectActivity.this, R.string.commit_success);
                BusCorrectActivity.this.finish();
            } else {
                UIUtils.showShortToast(BusCorrectActivity.this, R.string.commit_fail);
            }
        }
    }
    
    private void setBusCorrectInfo(BusCorrectInfo busCorrectInfo) {
        busCorrectInfo.mBusId = mBus.getId();
        busCorrectInfo.mLine = mLine.mShortname;
        busCorrectInfo.mDirection = mLine.getDirection();
        busCorrectInfo.mNextStation = mBus.getNextStation();
        busCorrectInfo.mDistanceToNextStation = String.valueOf(mBus.getNextStationDistince());
        // Read from the text view, so this is the last type picked in the list, or entry 0 if none
        // was picked.
        busCorrectInfo.mErrorType = mBusErrorTypeTv.getText().toString();
        // For entry 4 the cause becomes the type, a full-width colon and the trimmed reason, e.g.
        // type T with reason " late " gives "T：late"; for any other type the cause equals the
        // type.
        busCorrectInfo.mErrorCause = busCorrectInfo.mErrorType;
        if (mStationErrorTypeList[4].equals(busCorrectInfo.mErrorType)) {
            busCorrectInfo.mErrorCause += "："+ mBusErrorEt.getText().toString().trim();
        }
        // Contact is optional; an empty string is passed on unchanged.
        busCorrectInfo.mContact = mContactEt.getText().toString().trim();
    }
    
    private void popupStationErrorTypeWindow() {
        // A click toggles the list rather than only opening it.
        refreshErrorTypeLv();
    }
    
    private void refreshErrorTypeLv() {
        // Closes the keyboard whichever way the list toggles.
        UIUtils.dismissInputmethod(BusCorrectActivity.this);
        if (mIsErrorTypeLvShow) {
            hideErrorTypeLv();
        } else {
            showErrorTypeLv();
        }
    }
    
    private void showErrorTypeLv() {
        mErrorTypeLv.setVisibility(View.VISIBLE);
        mIsErrorTypeLvShow = true;
    }
    
    private void hideErrorTypeLv() {
        mErrorTypeLv.setVisibility(View.GONE);
        mIsErrorTypeLvShow = false;
    }
    
    private class BusErrorTypeLvAdapter extends BaseAdapter {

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
            View view;
            // Reuses a recycled row when one is offered and inflates only otherwise; setLvHeight
            // passes null, so rows measured there are always freshly inflated.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_station_error_type, parent, false);
            } else {
                view = convertView;
            }
            final TextView tv = (TextView) view.findViewById(R.id.stationTv);
            tv.setText(mStationErrorTypeList[position]);
            return view;
        }
        
    }
    
    /**
     * Sends the reports; its result reaches mCorrectListener through the observer set in onCreate.
     */
    private BusCorrectModel mBusCorrectModel;

    /**
     * Only afterTextChanged acts. It shows mPromptTv exactly when the reason length equals
     * MAX_REASON_LENGTH: with 15, typing the fifteenth character shows it, and deleting one hides
     * it again.
     */
    private TextWatcher mEndEditTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == MAX_REASON_LENGTH) {
                mPromptTv.setVisibility(View.VISIBLE);
            } else {
                mPromptTv.setVisibility(View.GONE);
            }
        }
    };
    
}
