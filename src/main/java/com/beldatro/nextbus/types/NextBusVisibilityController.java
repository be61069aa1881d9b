/*
 * Decides which of three lists shows under the line and station edit fields, and drives the
 * keyboard and focus around them. Touching the line field toggles the full grouped list when the
 * field is empty, or the suggestion list when it has text, then toggles the keyboard and hides the
 * station list. Typing switches between those two lists. Touching the station field toggles the
 * station list, but only once a line has been typed. Two inner containers move focus between the
 * line field and a spare field and flip each field's triangle; mIsSoftShow records the keyboard
 * state as this class last set it.
 */
package com.beldatro.nextbus.types;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.beldatro.nextbus.ui.fragment.NextBusListFragment;
import com.beldatro.nextbus.ui.widget.NextbusEditView;

public class NextBusVisibilityController {

    private final NextBusListFragment  listFragment;

    private final NextbusEditView mLineEdit;
    private final NextbusEditView mStationEdit;
    private final ExpandableListView mAllLineListView;
    private final ListView mStationListView;
    private final ListView mCueLineListView;
    /**
     * Spare field that takes focus whenever the line field must lose it.
     */
    private final EditText mReuqestFocusEedit;

    private InputMethodManager mInputMethodManager;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds this
     * controller.
     */
    private Handler mHandler = new Handler();

    private boolean mIsSoftShow = false;

    private LineDetailContainer mLineDetailContainer;
    private StationShowDetailContainer mStationShowDetailContainer;


    /**
     * Every view must be non-null, since init attaches listeners and reads the line field's
     * context during construction.
     */
    public NextBusVisibilityController(
            NextBusListFragment listFragment,
        NextbusEditView         lineEdit,
        NextbusEditView         stationEdit,
        ExpandableListView      allLineListView,
        ListView                stationListView,
        ListView                cueLineListView,
        EditText reuqestFocusEedit) {
        this.listFragment=listFragment;
        mLineEdit = lineEdit;
        mStationEdit = stationEdit;
        mAllLineListView = allLineListView;
        mStationListView = stationListView;
        mCueLineListView = cueLineListView;
        mReuqestFocusEedit = reuqestFocusEedit;

        init();
    }


    private void init() {
        mInputMethodManager = (InputMethodManager) mLineEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        mLineEdit.addOnTouchListener(mOnLineTouchListener);
        mLineEdit.addTextChangedListener(mLineTextChangeListener);


        mStationEdit.addOnTouchListener(mOnStationTouchListener);


        mLineDetailContainer = new LineDetailContainer();
        mStationShowDetailContainer = new StationShowDetailContainer();

    }

    /**
     * Consumes only ACTION_DOWN and runs onLineEditClick; other actions return false and go on to
     * the view.
     */
    public View.OnTouchListener mOnLineTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int event_type = event.getAction();
            if (event_type == MotionEvent.ACTION_DOWN) {
                onLineEditClick();

                return true;
            }
            return false;
        }
    };


    private View.OnTouchListener mOnStationTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int event_type = event.getAction();
            // With an empty line field the touch is not consumed and the station list stays as it
            // is.
            if (event_type == MotionEvent.ACTION_DOWN && mLineEdit.getText().length() > 0) {
                setStationListViewVisibility(mStationListView.getVisibility() != View.VISIBLE);
                return true;
            }
            return false;
        }
    };

    private TextWatcher mLineTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text shows suggestions in place of the full list; clearing the text brings
            // back the full list with its groups collapsed.
            if (s.length() > 0) {
                setSimpleLinesListViewVisibility(false);
                setCueLineListViewVisibility(true);
            } else {
                setSimpleLinesListViewVisibility(true);
                setCueLineListViewVisibility(false);
            }
        }
    };


    /**
     * When showing, every group is collapsed, so the list always reopens folded; this expects an
     * adapter already set on the view.
     */
    public void setSimpleLinesListViewVisibility(boolean b) {
        mAllLineListView.setVisibility(b ? View.VISIBLE : View.GONE);

        if (b) {
            int groupcount = mAllLineListView.getExpandableListAdapter().getGroupCount();

            for (int i = 0; i < groupcount; i++) {
                mAllLineListView.collapseGroup(i);
            }
        }

    }

    public void setCueLineListViewVisibility(boolean b) {

        int visibility = b ? View.VISIBLE : View.GONE;
        mCueLineListView.setVisibility(visibility);
    }

    /**
     * Also updates the station triangle through onStationDetailVisibilityChange.
     */
    public void setStationListViewVisibility(boolean b) {
        int visibility = b ? View.VISIBLE : View.GONE;
        mStationListView.setVisibility(visibility);
        onStationDetailVisibilityChange(b);
    }

    /**
     * Hides only if this class believes it showed the keyboard, then clears the flag.
     */
    public void closeLineSoftBoard() {
        if (mIsSoftShow) {
            mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0);
            mIsSoftShow = false;
        }
    }


    /**
     * Hides regardless of the flag and leaves mIsSoftShow unchanged; the next toggle then fails to
     * hide and shows the keyboard.
     */
    public void alwaysCloseLineSoftBoard() {
        mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0);
    }


    public void clearEditFocus() {
        mLineDetailContainer.makeEditLineLostFocus();
    }


    /**
     * With no groups, focus and the triangle are left untouched.
     */
    public void onSimpleLineVisibleChanged(boolean visibility) {
        if (mAllLineListView.getExpandableListAdapter().getGroupCount() <= 0) {
            return;
        }

        mLineDetailContainer.onSimpleLineVisibleChanged(visibility);

    }


    /**
     * Only reacts when the station list has items.
     */
    public void onStationDetailVisibilityChange(boolean showStation) {
        if (mStationListView.getCount() > 0) {
            mStationShowDetailContainer.onStationListVisibleChanged(showStation);
        }

    }

    private void log(String msg) {
    }

    public boolean getSoftVisibility() {
        return mIsSoftShow;
    }

    /**
     * mIsSoftShow tracks only what this class requested; if the keyboard was closed some other
     * way, the hide call reports nothing hidden and the keyboard is shown instead.
     */
    public void toggleSoftKeyBoadVisibility() {

        if (mIsSoftShow && mInputMethodManager.hideSoftInputFromWindow(mLineEdit.getWindowToken(), 0)) {
            mIsSoftShow = false;
        } else {
            mInputMethodManager.showSoftInput(mLineEdit,InputMethodManager.SHOW_FORCED);
            mIsSoftShow = true;
        }

    }

    /**
     * The order matters: the list is toggled first, so the focus and triangle update reads the new
     * visibility. The keyboard is toggled next, and the station list is hidden last.
     */
    public void onLineEditClick() {

        if (mLineEdit.getText().length() > 0) {
            setCueLineListViewVisibility(mCueLineListView.getVisibility() != View.VISIBLE);
        } else {
            setSimpleLinesListViewVisibility(mAllLineListView.getVisibility() != View.VISIBLE);
        }
        onSimpleLineVisibleChanged(mAllLineListView.getVisibility() == View.VISIBLE || mCueLineListView.getVisibility() == View.VISIBLE);


        // Posted with a 100 ms delay, so it runs after the current touch handling; it moves the
        // cursor to the end of the text.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLineEdit.setSelection(mLineEdit.length());
            }
        }, 100);

        toggleSoftKeyBoadVisibility();
        setStationListViewVisibility(false);

    }

    /**
     * Reflects the station list's visibility in the station field's triangle.
     */
    public class StationShowDetailContainer {
        private StationShowDetailContainer() {
        }

        public void onStationListVisibleChanged(boolean visible) {
            mStationEdit.setTriangleUp(visible);
        }



    }


    public class LineDetailContainer {
        private LineDetailContainer() {
        }

        /**
         * Focus moves to the spare field so the line field does not keep it.
         */
        public void makeEditLineLostFocus() {
            mLineEdit.clearFocus();
            mReuqestFocusEedit.requestFocus();
        }

        /**
         * Showing a list focuses the line field; hiding drops its focus. In both cases the
         * triangle follows the visibility.
         */
        public void onSimpleLineVisibleChanged(boolean visible) {
            if (visible) {
                mReuqestFocusEedit.clearFocus();
                mLineEdit.requestFocus();
            } else {
                makeEditLineLostFocus();
            }
            mLineEdit.setTriangleUp(visible);
        }
    }


}
