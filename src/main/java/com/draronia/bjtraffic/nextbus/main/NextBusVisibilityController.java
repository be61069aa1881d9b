/*
 * Coordinates the line edit, station edit, three lists and soft keyboard on the next-bus entry
 * screen. A press on the line edit toggles either the grouped all-lines list (empty text) or the
 * cue list (text present), updates focus and the arrow, toggles the keyboard, and closes the
 * station list. Typing switches between the two line lists through a text watcher. When the line
 * edit must lose focus, focus moves to a separate EditText. mIsSoftShow records the keyboard state
 * as last set by this class, and the keyboard methods decide on that flag.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

/**
 * 主要负责两件事情
 * 1.负责NextBusFragment View的控制 
 * 2.负责Edit的逻辑控制  负责 输入法的显示/隐藏 ,控件获取焦点./lose Focus
 *
 */
public class NextBusVisibilityController {
    
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs this controller; the
	 * delayed cursor runnable runs there.
	 */
	private Handler mHandler = new Handler(); 
	
    private final NextbusEditView mLineEdit;  //搜索公交线路
    private final NextbusEditView mStationEdit; //站点输入框
    private final NextBusEntryFragment mFragment;
    
    /**
     * Receives focus whenever the line edit is made to give it up.
     */
    private final EditText mReuqestFocusEedit;  //lineEdit失去焦点时接收焦点
    
    private final ExpandableListView mAllLineListView; //全部线路的分组列表
    private final ListView mStationListView; //站点模糊查询
    private final ListView mCueLineListView; //当搜索框输入一个 或两个字符来模糊查询线路的选择框
    
    private InputMethodManager mInputMethodManager;  //管理LintEdit 输入法状态的控制
    
    private StationShowDetailContainer mStationShowDetailContainer;  //站点列表的开合状态控制类
    private LineDetailContainer mLineDetailContainer;
    
    
    private boolean mIsSoftShow = false;  //标记lineEdit所激发的输入法是否正在显示

    public NextBusVisibilityController(NextBusEntryFragment nextBusEntryFragment, NextbusEditView lineEdit, NextbusEditView stationEdit, ExpandableListView allLineListView, ListView stationListView, ListView cuelineListView, EditText requestFocusEdit) {
    	this.mFragment = nextBusEntryFragment;
		this.mLineEdit = lineEdit;
		this.mStationEdit = stationEdit;
		this.mAllLineListView = allLineListView;
		this.mStationListView = stationListView; 
		this.mCueLineListView = cuelineListView;
		this.mReuqestFocusEedit = requestFocusEdit;
	    // Registers through addOnTouchListener because NextbusEditView throws if
	    // setOnTouchListener is called after its construction.
	    init();
    }

    private void init() {
        // Must be set before any keyboard method runs.
        mInputMethodManager = (InputMethodManager) mLineEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mLineEdit.addOnTouchListener(mOnLineTouchListener);
        mLineEdit.addTextChangedListener(mLineTextChangeListener);
        mStationEdit.addOnTouchListener(mOnStationTouchListener);
        
        mLineDetailContainer = new LineDetailContainer();
        mStationShowDetailContainer = new StationShowDetailContainer();
        
    }
    
    
    /** 
     * 	清除 edit focus
     */
    public void clearEditFocus(){
    	mLineDetailContainer.makeEditLineLostFocus();
    }

    
    private class LineDetailContainer{
    	
		/**
		 * When visible, focus moves from the placeholder edit to the line edit; when hidden, it
		 * moves back. The arrow flips in both cases.
		 */
		public void onSimpleLineVisibleChanged(boolean isVisibility) {
			if (isVisibility) {
				mReuqestFocusEedit.clearFocus();
				mLineEdit.requestFocus();
				
			}else{
				makeEditLineLostFocus();
			}
			mLineEdit.changeDrawable(isVisibility);
		}
		
		public void makeEditLineLostFocus(){
			mLineEdit.clearFocus();
			mReuqestFocusEedit.requestFocus();
		}
    	
    }
    
    
    private class StationShowDetailContainer{
    	
    	public void onStationListVisibleChanged(boolean isVisible){
    		mStationEdit.changeDrawable(isVisible);
    	}
    	
    }
    
    
    
    
    public View.OnTouchListener mOnLineTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is handled. Returning true stops the EditText's own onTouchEvent
            // from seeing the press, so focus and keyboard are driven by onLineEditClick.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            onLineEditClick();
            return true;
        }
    };


    private View.OnTouchListener mOnStationTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Toggles the station list only on a press and only when a line has been entered;
            // otherwise the event is not consumed.
            if (event.getAction() != MotionEvent.ACTION_DOWN || mLineEdit.getText().length() <=0) {
                return false;
            }
            setStationListViewVisibility(!(mStationListView.getVisibility() == View.VISIBLE));
            return true;
        }
    };


    
    public void setSimpleLinesListViewVisibility(boolean isVisibile){
        
        mAllLineListView.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
        // Collapses every group each time the list is shown. An adapter must already be set on the
        // list.
        if (isVisibile){
        	// 收起所有group
        	ExpandableListAdapter adapter = mAllLineListView.getExpandableListAdapter();
        	int groupCount = adapter.getGroupCount();
        	for (int index=0;index < groupCount ;index++ ){
        		mAllLineListView.collapseGroup(index);
        	}
        }
    }
    
    
    public void setCueLineListViewVisibility(boolean isVisibile){
    	
    	mCueLineListView.setVisibility((isVisibile ? View.VISIBLE:View.GONE));
    }
    
    
    
    public void setStationListViewVisibility(boolean isVisibile){
        
        mStationListView.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
        // Each visibility change also updates the station edit's arrow.
        onStationDetailVisibilityChange(isVisibile);
    }

    /**
     * 点击公交编辑之后的方法： 选择性的 切换LineList 或CueLineList，并隐藏stationList
     */
    public void onLineEditClick() {
    	
        // For example, text "3" toggles the cue list, and empty text toggles the grouped list.
        if (mLineEdit.getText().length() > 0) {
			// 如果当前的公交线路上有内容，切换cueLineList；否则切换所有线路列表
			setCueLineListViewVisibility(!(mCueLineListView.getVisibility() == View.VISIBLE));
		} else {
			setSimpleLinesListViewVisibility(!(mAllLineListView.getVisibility() == View.VISIBLE));

		}
    	
    	//影响NextBus的UI显示布局
		onSimpleLineVisibleChanged(mAllLineListView.getVisibility() == View.VISIBLE || mCueLineListView.getVisibility() == View.VISIBLE);
		
		
		
		// Places the cursor at the end of the text 100 ms later, on the handler's thread, after
		// the focus changes above.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mLineEdit.setSelection(mLineEdit.length());
			}
		}, 100);
		
		//每次点击都切换输入法
		toggleSoftKeyBoadVisibility();
		// The station list is closed after every line edit press.
		setStationListViewVisibility(false);
    }  
    
    /**
     * 	输入法正在显示时关闭lineEdit的输入法
     */
    public void closeLineSoftBoard(){
    	
    	Log.d("temp", mIsSoftShow ? "为真" : "为假");
    	// Does nothing while the flag is false, even if the keyboard was opened some other way.
    	if (mIsSoftShow) { 
    		mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0);    
    		mIsSoftShow = false;
	    }
    }
    
    /** 
     *	无需判断一直关闭的lineSoftBoard
     */
    public void alwaysCloseLineSoftBoard(){
    	// Hides regardless of mIsSoftShow and leaves the flag unchanged.
    	mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0);    
    }
    
    /**
     *  仅仅控制 输入法的切换方法
     *  切换输入法显示状态
     *  
     */
    public void toggleSoftKeyBoadVisibility(){
    	

	    // The flag is cleared only when the hide call reports that it actually hid the keyboard.
	    if (mIsSoftShow == true && mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0)) {
		    mIsSoftShow = false;
	    }else{

	    	// SHOW_FORCED keeps the keyboard up until it is hidden explicitly. mIsSoftShow only
	    	// changes in these methods; if the keyboard was closed some other way, the hide call
	    	// above reports nothing hidden and the keyboard is shown instead.
	    	mInputMethodManager.showSoftInput(mLineEdit, InputMethodManager.SHOW_FORCED);    
		    mIsSoftShow = true;
	    }
    }
    
   
    //影响NextBus的UI显示布局
    public void onStationDetailVisibilityChange(boolean isVisibile) {
    	
         
        // The station edit's arrow changes only when the station list has entries.
        int count = mStationListView.getCount();
        if (count > 0) {
            mStationShowDetailContainer.onStationListVisibleChanged(isVisibile);
        }
    }
    
    
    public void onSimpleLineVisibleChanged(boolean isVisibility){
    	// Requires an adapter on the grouped list. While it has no groups, focus and the arrow are
    	// left unchanged.
    	int groupCount = mAllLineListView.getExpandableListAdapter().getGroupCount();
    	if (groupCount >0){
	    	mLineDetailContainer.onSimpleLineVisibleChanged(isVisibility);
    	}
    }
    
    


    
    private void log(String msg){
    	Log.d("NextBusVisibility", msg);
    }
    
    private TextWatcher mLineTextChangeListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every text change, including the clear button's. Typing the first character
            // hides the grouped list and shows the cue list; deleting the last character reverses
            // this.
            if (s.length() > 0) {
                setSimpleLinesListViewVisibility(false);
                setCueLineListViewVisibility(true);
            }else{
                setSimpleLinesListViewVisibility(true);
                setCueLineListViewVisibility(false);
            }
        }
    };
    
	/**
	 * Reports the flag, not a queried keyboard state.
	 */
	public boolean getSoftVisibility() {
		return mIsSoftShow;
	}
    
}
