/*
 * A vertical bus marker for one spot on a line diagram: a car image (running or paused look) above
 * a short state text. Tapping it scrolls the enclosing horizontal scroller so the image sits
 * mid-screen, then opens a popup that lists the buses held in this view's tag. The buses are
 * sorted nearest-first by distance to their next station, and each gets one row with next-station,
 * target-station and delay lines. The popup window field must be set before rows are built,
 * because row widths come from its width. refreshPopupWindow rebuilds the same rows while the
 * popup stays open.
 */
package com.draronia.nextbus.widgets.linedetailviewpanel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.Station;
import com.draronia.common.util.DeviceInfo;
import com.draronia.common.util.DisplayUtil;
import com.draronia.nextbus.widgets.DivderView;
import com.draronia.nextbus.widgets.MyHorizontalScrollView;
import com.draronia.nextbus.widgets.MyTextView;
import com.draronia.nextbus.widgets.ShowCarsPopupWindow;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarsView extends LinearLayout {
	/**
	 * Share, in percent, of the popup width given to each bus's text lines; it matches the 77
	 * weight of the right column in addItemView, leaving 23 for the title column.
	 */
	private static final int BUSINFO_PERCENT = 77;
	public static final int TYPE_RUNNING = 0;
	/**
	 * Any type other than TYPE_RUNNING, not only this one, selects the paused image in initView.
	 */
	public static final int TYPE_PAUSE = 1;
	
	private final String TAG = getClass().getSimpleName();
	private int mType;
	private LineDetailViewPanel.LayoutConfig mLayoutConfig;
	private ImageView mCarImageView;
	private TextView mTxtView;
	private Station mTargetStation;
	private Station mStation;
	private LinearLayout mRootpanel;
	/**
	 * Created anew on each tap and null until the first tap, which is why the dismiss and refresh
	 * methods check it.
	 */
	private ShowCarsPopupWindow window;
	
	public CarsView(Context context, LineDetailViewPanel.LayoutConfig layoutConfig, Station targetStation,Station station,int type) {
		super(context);
		mLayoutConfig = layoutConfig;
		mTargetStation = targetStation;
		mStation = station;
		mType = type;
		
		initView();
	}
	
	/**
	 * Layout is fixed at construction, with the image first and the text second, both wrap-content
	 * and centred horizontally; the click listener is the only way the popup opens.
	 */
	private void initView() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL); 
		setOnClickListener(mClickListener);
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		mCarImageView = new ImageView(getContext());
		if(mType == TYPE_RUNNING){
			mCarImageView.setImageResource(mLayoutConfig.mRunningCarResId);
		}else {
			mCarImageView.setImageResource(mLayoutConfig.mPauseCarResId);
		}
		addView(mCarImageView,lp);
		
		mTxtView = new TextView(getContext());
		mTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLayoutConfig.mCarViewBottomTextSize);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Top margin is the pixel value of 7 dp doubled, so on a device where that converts to 14
		// px the gap is 28 px.
		lp.topMargin = DisplayUtil.dip2px(7, new DeviceInfo(getContext()).scale)* 2;
		mTxtView.setTextColor(getResources().getColor(R.color.grey1));
		addView(mTxtView,lp);
	}
	
	public void setCarImageViewResource(int id){
		mCarImageView.setImageResource(id);
	}

	/**
	 * Returns the measured size, which stays 0 until a measure pass has run on this view.
	 */
	public int getFitWidth(){
		return getMeasuredWidth();
	}
	

	public int getFitHeight() {
		return getMeasuredHeight();
	}
	
	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			popupCarsWindow(v);
		}
	};
	
	private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
		
		@Override
		public void onDismiss() {
		}
	};
	
	/**
	 * Order matters: the scroll happens first, then the window is stored in the field before
	 * setContentView, because building the rows calls setMarquee, which reads the window's width.
	 */
	protected void popupCarsWindow(View v) {
		MyHorizontalScrollView scrollView = getMyHorizontalScrollView();
		int offsetHorizontal = computeOffsetForHorizontalCenter();
		scrollView.scrollTo(offsetHorizontal, 0);
		window = new ShowCarsPopupWindow(v);
		window.setOnDismissListener(mDismissListener);
		window.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_bg_popup_window_showcars));
		window.setContentView(getshowChilds());
		window.show(0, 0);
	}

	/**
	 * Walks exactly four parents up and assumes the nesting CarsPanel, LineDetailViewPanel, a
	 * LinearLayout, then MyHorizontalScrollView; any other arrangement fails with a
	 * ClassCastException.
	 */
	private MyHorizontalScrollView getMyHorizontalScrollView() {
		CarsPanel carsPanel = (CarsPanel)getParent();
		LineDetailViewPanel lineDetailViewPanel = (LineDetailViewPanel)carsPanel.getParent();
		LinearLayout lineDetailViewPanelContainer = (LinearLayout)lineDetailViewPanel.getParent();
		MyHorizontalScrollView scrollView = (MyHorizontalScrollView)lineDetailViewPanelContainer.getParent();
		return scrollView;
	}
	
	/**
	 * Returns the scroll x that puts the image's left edge at (screenWidth - imageWidth) / 2. For
	 * example, screen 1080 and image 80 give 500, and with this view at left 1200 and the image at
	 * left 10 inside it the result is 1200 - 500 + 10 = 710. getLeft is relative to the parent
	 * panel.
	 */
	private int computeOffsetForHorizontalCenter(){
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);  
		int offsetForHCenterInScreen = (windowManager.getDefaultDisplay().getWidth() - mCarImageView.getWidth()) / 2;
		return  getLeft() - offsetForHCenterInScreen + mCarImageView.getLeft();  
		}
	
	/**
	 * Wraps the rows in a vertical ScrollView so long bus lists scroll inside the popup; the inner
	 * panel is kept in mRootpanel so refreshPopupWindow can refill it later.
	 */
	private View getshowChilds() {
		mRootpanel = new LinearLayout(getContext());
		mRootpanel.setOrientation(LinearLayout.VERTICAL);
		mRootpanel.setGravity(Gravity.CENTER_VERTICAL);
		mRootpanel.setPadding(2, 2, 2, 2);
		
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.addView(mRootpanel);
		
		fillShowingPanel(mRootpanel);
		return scrollView;
	}
	
	private void fillShowingPanel (LinearLayout rootPanel) {
		// The bus list comes from the view tag, which is set elsewhere; a missing tag gives a
		// NullPointerException on the size check.
		List<Bus> buses = (List<Bus>) getTag();
		
		// With an empty list nothing is cleared, so during a refresh the previous rows stay on
		// screen.
		if (buses.size() > 0){
			// Sorts the tagged list in place, so the order of the list held in the tag changes
			// too.
			sort(buses);
			for (Bus bus : buses) {
			}
			fillShowingChildsToPanel(rootPanel,buses);
		}
	}
	
	private void sort(List<Bus> buses){
		Collections.sort(buses, new CompareBuses());
	}
	
	/**
	 * Orders buses ascending by distance to their next station; for example, distances 300 and 120
	 * put the 120 bus first.
	 */
	private class CompareBuses implements Comparator<Bus>{

		@Override
		public int compare(Bus lhs, Bus rhs) {
			if (lhs.getNextStationDistince() == rhs.getNextStationDistince()) {
				return 0;
			}
			return lhs.getNextStationDistince() > rhs.getNextStationDistince() ? 1 : -1;
		}
		
	}

	/**
	 * Clears the panel first so repeated fills do not stack rows. The index is 1-based and a
	 * divider goes only between rows, so three buses give row, divider, row, divider, row.
	 */
	private void fillShowingChildsToPanel(LinearLayout rootPanel,List<Bus> buses) {
		rootPanel.removeAllViews();
		int i = 1;
		for (Bus bus : buses) {
			addItemView(rootPanel, bus,i);
			
			if (i != buses.size()){
				addDivder(rootPanel);
			}
			i++;
		}
	}
	
	private void fillShowingChildsToPanelOld(LinearLayout rootPanel,List<Bus> buses) {
		rootPanel.removeAllViews();
		Bus bus = buses.get(0);
		addItemViewOld(rootPanel, getTitle(bus));
		addDivder(rootPanel);
		int i = 1;
		for (Bus bus1 : buses) {
			StringBuffer sb = new StringBuffer();
			sb.append("车辆" + i +": ");
			sb.append(bus1.getBusInfoByNextStation(mTargetStation,""));
			addItemViewOld(rootPanel, sb.toString());
			
			if (i != buses.size()){
				addDivder(rootPanel);
			}
			i++;
		}
	}
	
	private String getTitle(Bus bus){
		StringBuffer sb = new StringBuffer();
		sb.append("距'"+ bus.getNextStation() +"'站"); 
		return sb.toString();
	}

	/**
	 * A 1 px high line spanning the panel width minus 20 px on each side.
	 */
	private void addDivder(LinearLayout panel) {
		DivderView diverView = new DivderView(getContext());
		diverView.setColor(Color.rgb(127, 208, 255));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
		lp.leftMargin=20;
		lp.rightMargin=20;
		panel.addView(diverView,lp);
	}

	/**
	 * The first matching case wins. Arrival or near-arrival at the target, a pause, or
	 * near-arrival at the next station all give an empty prefix; otherwise the prefix names the
	 * target when the next station is the target, or the next station if not.
	 */
	public String getPrefix(Bus bus, Station target) {
		String prefix = "";
		
		if (bus.isArrivedForTarget(target)){
			prefix = "";
		}else if (bus.isWillArriveForTarget(target)){
			prefix = "";
		}else if (bus.isPausedForNextStation()){
			prefix = "";
		}else if (bus.isWillArriveForNextStation()){
			prefix = "";
		}else if (bus.getNextStationNo() == target.getNumber()){
			prefix = "距目标站";
		}else {
			prefix = "距下一站";
		}
		
		return prefix;
	}
	
	/**
	 * Each row is a horizontal panel with weights 23 and 77 over zero widths, so the title column
	 * takes 23% and the info column 77% of the row width.
	 */
	private void addItemView(LinearLayout rootPanel, Bus bus, int index) {
		LinearLayout panel = new LinearLayout(getContext());
		LinearLayout.LayoutParams lpOfPanle = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		panel.setGravity(Gravity.CENTER_VERTICAL);
		rootPanel.addView(panel,lpOfPanle);
		
		TextView titletv = new TextView(getContext());
		titletv.setGravity(Gravity.CENTER);
		titletv.setPadding(10, 10, 10, 10);

		titletv.setTextColor(Color.WHITE);
		StringBuffer titleSb = new StringBuffer();
		titleSb.append("车辆" + index);
		titletv.setText(titleSb.toString());
		titletv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		
		
		
		
		LinearLayout.LayoutParams lpOfLeft = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,23);
		panel.addView(titletv, lpOfLeft);

		
		LinearLayout rightPart = new LinearLayout(getContext());
		rightPart.setOrientation(LinearLayout.VERTICAL);
		rightPart.setGravity(Gravity.LEFT | Gravity.TOP);
		LinearLayout.LayoutParams lpOfRightPart = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,77);
		panel.addView(rightPart, lpOfRightPart);

		
		MyTextView nextStationView = new MyTextView(getContext());
		nextStationView.setTextColor(Color.WHITE);
		String prefix = getPrefix(bus,mTargetStation);
		nextStationView.setText(prefix + bus.getBusInfoByNextStation(mTargetStation,""));
		nextStationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		
		setMarquee(nextStationView);
		
		LinearLayout.LayoutParams lpOfNextStationView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rightPart.addView(nextStationView, lpOfNextStationView);

		// The extra target line appears only while the target lies beyond the bus's next station.
		if (needShowTargetDesc(bus)){
			MyTextView targetStationView = new MyTextView(getContext());
			targetStationView.setTextColor(Color.WHITE);
			targetStationView.setText("距目标站：" + bus.getBusInfoOnlyForTarget(mTargetStation,""));
			targetStationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			
			setMarquee(targetStationView);
			
			LinearLayout.LayoutParams lpOfTargetStationView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			rightPart.addView(targetStationView, lpOfTargetStationView);
		}
		// A delay line is added only when the delay text is non-empty and is not the string "0".
		if(!TextUtils.isEmpty(bus.getDelay())&&!"0".equals(bus.getDelay())){
			MyTextView delayTextView = new MyTextView(getContext());
			delayTextView.setTextColor(Color.WHITE);
			delayTextView.setText("红绿灯延误时间："+bus.getDelay());
			delayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			setMarquee(delayTextView);
			LinearLayout.LayoutParams lpOfTargetStationView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			rightPart.addView(delayTextView, lpOfTargetStationView);
		}
	}

	/**
	 * Returns true only when the target's number exceeds the bus's next-station number; target 12
	 * with next station 9 gives 3 > 0, while next station 12 gives false.
	 */
	private boolean needShowTargetDesc(Bus bus) {
		return mTargetStation.getNumber() - bus.getNextStationNo() > 0;
	}

	/**
	 * Needs window to be set. The width is popup width * 77 / 100 with the multiplication done
	 * first, so a 400 px popup gives 308 px. Focusable and single-line let the marquee run.
	 */
	private void setMarquee(MyTextView view) {
		view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		view.setFocusable(true);
		view.setMarqueeRepeatLimit(-1);   //设置循环滚动的次数
		view.setSingleLine();
		view.setWidth(window.getShowCarsPopupWindowWidth() * BUSINFO_PERCENT/100);
	}
	
	private void addItemViewOld(LinearLayout panel,String distanceDesc,int textGrvaty) {
		TextView Titletv = new TextView(getContext());
		Titletv.setGravity(textGrvaty);
		Titletv.setPadding(10, 10, 10, 10);

		Titletv.setTextColor(Color.WHITE);
		Titletv.setSingleLine(true);
		Titletv.setEllipsize(TextUtils.TruncateAt.END);			
		LinearLayout.LayoutParams titletvLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		Titletv.setText(distanceDesc);
		
		Titletv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		panel.addView(Titletv, titletvLP);
	}
	
	private void addItemViewOld(LinearLayout panel,String distanceDesc) {
			addItemViewOld(panel, distanceDesc, Gravity.LEFT | Gravity.TOP);
	}
	
	

	public void setTargetStation(Station targetStation) {
		mTargetStation = targetStation;
	}
	
	public void setStateDesc(String state){
		mTxtView.setText(state);
	}

	/**
	 * Does nothing before the first tap or when the popup is already closed.
	 */
	public void dismissPopupWindow() {
		if (window != null && window.isShowing()){
			window.dismiss();
		}
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the image's space, so the view's size and the text's
	 * position do not shift.
	 */
	public void showTargetState(){
		mCarImageView.setVisibility(View.INVISIBLE);
		mTxtView.setVisibility(View.VISIBLE);
		mTxtView.setTextColor(Color.RED);
	}
	

	/**
	 * Acts only while the popup is showing. It refills the existing panel from the current tag,
	 * sorting it again, then closes the popup if this view has been hidden, so a marker that
	 * disappears does not leave its list open.
	 */
	public void refreshPopupWindow() {
		if (window != null && window.isShowing()){
			if (mRootpanel != null){
				fillShowingPanel(mRootpanel);
			}
			
			if(getVisibility() == View.INVISIBLE || getVisibility() == View.GONE){
				dismissPopupWindow();
			}
		}
	}

}
