/*
 * Vertical bus-line panel. setLineData stores the line and the target station, and chooseStyle
 * picks a PanelStyle of icons, text sizes and stop spacing from lineType (3, 5 or 7).
 * bindStopPanel then stacks a StopPanel of stop icons, a road strip, a CarsPanel and a second road
 * strip. onLayout repositions the cars panel and the bottom road relative to the top road and the
 * car bitmap height, so it depends on setLineData having created those children. Later,
 * updateBuses hands bus positions to the stop panel and refreshCars calls refresh on the cars
 * panel; the same style object is passed to both child panels.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.MyHorizontalScrollView;
import com.beldatro.nextbus.utils.DeviceInfo;
import com.beldatro.nextbus.utils.DisplayUtil;

import java.util.List;

public class LineDetailViewPanel extends LinearLayout {

	/**
	 * Drawable resource ids and sizes for one line type. Title sizes are in sp, because
	 * StopViewAbstract applies titleSize with COMPLEX_UNIT_SP, and gap is the pixel spacing
	 * between stop icons.
	 */
	public class PanelStyle {
		public int stopNormalIcon;
		public int stopTargetIcon;
		public int stopNarrowIcon;

		public int runningCarIcon;
		public int pauseCarIcon;
		public int runningDelayCarIcon;
		public int pauseDelayCarIcon;

		public int carTargetIcon;
		public int carDelayTargetIcon;

		public float titleSize;
		public float subTitleSize;
		public int gap;

	}

	/**
	 * Chooses the style in chooseStyle. It comes from the layout attribute, and it stays 0 when
	 * the view is built with the context-only constructor, which matches no style.
	 */
	public int lineType;

	/**
	 * Pixel offsets converted from dp with the device scale at construction. They are the margin
	 * above the top road, the overlap of the cars panel into that road, and the space below the
	 * car bitmap before the bottom road.
	 */
	public int topMargin = DisplayUtil.dip2px(12, new DeviceInfo(getContext()).scale);
	public int roadGap = DisplayUtil.dip2px(5, new DeviceInfo(getContext()).scale);
	public int carsGap = DisplayUtil.dip2px(7, new DeviceInfo(getContext()).scale);

	public LinearLayout topRoad;
	public LinearLayout bottomRoad;
	public CarsPanel carsPanel;
	public StopPanel stopPanel;
	public PanelStyle style;

	public DetailLine line;
	public Station targetStation;
	public WindowManager windowManager;

	public LineDetailViewPanel(Context context) {
		super(context);
	}

	public LineDetailViewPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineDetail);
		// Defaults to 3 when the attribute is missing.
		lineType = a.getInteger(R.styleable.LineDetail_type, 3);
		a.recycle();
	}

	private MyHorizontalScrollView getMyHorizontalScrollView() {
		return (MyHorizontalScrollView) getRootView().findViewById(R.id.horizon);
	}

	/**
	 * Appends three children after any already added: a 3dp road, the cars panel, and a matching
	 * road. targetStation and style must be set first because the cars panel receives both. Only
	 * the top road gets topMargin; onLayout later overrides the bottom road's position.
	 */
	public final CarsPanel addCarsPanel() {
		LinearLayout.LayoutParams topLayout;
		LinearLayout.LayoutParams carsPanelLayout;
		int roadHeight = DisplayUtil.dip2px(3, new DeviceInfo(getContext()).scale);
		topRoad = new LinearLayout(getContext());
		topRoad.setBackgroundResource(R.drawable.bg_road_3);
		topLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, roadHeight);
		topLayout.topMargin = topMargin;
		addView(topRoad, topLayout);

		carsPanel = new CarsPanel(LineDetailViewPanel.this, style);
		carsPanel.setTargetStation(targetStation);
		carsPanel.buildCars();
		carsPanelLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(carsPanel, carsPanelLayout);

		bottomRoad = new LinearLayout(getContext());
		bottomRoad.setBackgroundResource(R.drawable.bg_road_3);
		topLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, roadHeight);
		addView(bottomRoad, topLayout);
		return carsPanel;
	}

	/**
	 * Style for three stops across the screen. The gap is derived from the width of this set's
	 * normal stop icon, and the 5 and 7 variants below follow the same pattern with smaller text.
	 */
	public final PanelStyle createStyle3() {
		PanelStyle s = new PanelStyle();
		BitmapFactory.decodeResource(getResources(), R.drawable.ic_3_bg_building);
		s.gap = computeStopGap(3, R.drawable.ic_3_stop_normal);

		s.stopNormalIcon = R.drawable.ic_3_stop_normal;
		s.stopTargetIcon = R.drawable.ic_3_stop_target;
		s.carTargetIcon = R.drawable.ic_3_car_target;
		s.stopNarrowIcon = R.drawable.ic_3_stopview_narrow;
		s.titleSize = 14f;

		s.runningCarIcon = R.drawable.ic_3_running_car;
		s.pauseCarIcon = R.drawable.ic_3_pause_car;

		s.runningDelayCarIcon = R.drawable.ic_3_running_delay_car;
		s.pauseDelayCarIcon = R.drawable.ic_3_pause_delay_car;
		s.carDelayTargetIcon = R.drawable.ic_3_car_delay_target;
		s.subTitleSize = 14f;
		return s;
	}

	public final PanelStyle createStyle5() {
		PanelStyle s = new PanelStyle();
		BitmapFactory.decodeResource(getResources(), R.drawable.ic_5_bg_building);
		s.gap = computeStopGap(5, R.drawable.ic_5_stop_normal);

		s.stopNormalIcon = R.drawable.ic_5_stop_normal;
		s.stopTargetIcon = R.drawable.ic_5_stop_target;
		s.carTargetIcon = R.drawable.ic_5_car_target;
		s.stopNarrowIcon = R.drawable.ic_5_stopview_narrow;
		s.titleSize = 10f;

		s.runningCarIcon = R.drawable.ic_5_running_car;
		s.pauseCarIcon = R.drawable.ic_5_pause_car;

		s.runningDelayCarIcon = R.drawable.ic_5_running_delay_car;
		s.pauseDelayCarIcon = R.drawable.ic_5_pause_delay_car;
		s.carDelayTargetIcon = R.drawable.ic_5_car_delay_target;
		s.subTitleSize = 12f;
		return s;
	}

	public final PanelStyle createStyle7() {
		PanelStyle s = new PanelStyle();
		BitmapFactory.decodeResource(getResources(), R.drawable.ic_7_bg_building);
		s.gap = computeStopGap(7, R.drawable.ic_7_stop_normal);

		s.stopNormalIcon = R.drawable.ic_7_stop_normal;
		s.stopTargetIcon = R.drawable.ic_7_stop_target;
		s.carTargetIcon = R.drawable.ic_7_car_target;
		s.stopNarrowIcon = R.drawable.ic_7_stopview_narrow;
		s.titleSize = 7f;

		s.runningDelayCarIcon = R.drawable.ic_7_running_delay_car;
		s.pauseDelayCarIcon = R.drawable.ic_7_pause__delay_car;
		s.carDelayTargetIcon = R.drawable.ic_7_car_delay_target;

		s.runningCarIcon = R.drawable.ic_7_running_car;
		s.pauseCarIcon = R.drawable.ic_7_pause_car;
		s.subTitleSize = 9f;
		return s;
	}

	/**
	 * Order matters here. The stop panel is added first so it sits above the roads and cars. Its
	 * stations and target must be set before addStopViews, which throws when the target is null,
	 * and style must be non-null for its gap.
	 */
	public final void bindStopPanel() {
		StopPanel stopPanel = addStopPanel();
		stopPanel.setStations(this.line.mStations.mStationlist);
		stopPanel.setTargetStation(targetStation);
		stopPanel.addStopViews(style.gap);
		addCarsPanel();
	}

	/**
	 * Keeps the new panel in the stopPanel field, which updateBuses and the show and hide methods
	 * use.
	 */
	public final StopPanel addStopPanel() {
		stopPanel = new StopPanel(getContext(), style);
		LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(stopPanel, lineLayout);
		return stopPanel;
	}

	// Spacing between stop icons so that stationNum of them span the screen width.
	public final int computeStopGap(int stationNum, int stopResId) {
		int gap = 0;
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		Display display = windowManager.getDefaultDisplay();
		// Full display width in pixels, not the width of this view.
		int width = display.getWidth();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stopResId);
		// Example: a 720 px width, a 60 px icon and stationNum 5 give (720 - 300) / 4 = 105 px.
		// Integer division drops any remainder, and stationNum must be at least 2.
		gap = width - bitmap.getWidth() * stationNum;
		gap = gap / (stationNum - 1);
		return gap;
	}

	public StopPanel getStopPanel() {
		return stopPanel;
	}

	public void hideStopPanel() {
		stopPanel.setVisibility(View.INVISIBLE);

	}

	/**
	 * Must run before layout, because onLayout reads topRoad and carsPanel and only bindStopPanel
	 * creates them. Calling it again appends another set of child panels.
	 */
	public void setLineData(DetailLine line, Station targetStation) {
		setOrientation(VERTICAL);
		this.line = line;
		this.targetStation = targetStation;
		new Paint();
		chooseStyle();
		getMyHorizontalScrollView();
		bindStopPanel();

	}

	/**
	 * Leaves style unchanged for any lineType other than 3, 5 or 7.
	 */
	public final void chooseStyle() {
		if (lineType == 3) {
			style = createStyle3();
		} else if (lineType == 5) {
			style = createStyle5();
		} else if (lineType == 7) {
			style = createStyle7();
		}
	}

	/**
	 * Station assignment happens in the stop panel, so bindStopPanel must already have created it.
	 */
	public void updateBuses(List<Bus> buses) {
		for (Bus bus : buses) {
			bus.toString();
		}
		stopPanel.updateBuses(buses);
	}

	public void refreshCars() {
		carsPanel.refresh();
	}

	public void showStopPanel() {
		stopPanel.setVisibility(View.VISIBLE);

	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs the normal vertical stacking first, then moves two of the children.
		super.onLayout(changed, l, t, r, b);

		// The cars panel starts roadGap below the top road's top edge, so it overlaps the road.
		// For example, a road top of 200 px and a roadGap of 5 px put the panel at 205.
		int bottom = topRoad.getTop() + roadGap;
		carsPanel.layout(0, bottom, getMeasuredWidth(), bottom + carsPanel.getMeasuredHeight());
		// The bottom road goes carsGap below the bottom of the car bitmap, not below the cars
		// panel's measured height, and it keeps its own measured height.
		bottom = carsPanel.getTop() + carsPanel.getCarsBitMap().getHeight() + carsGap;
		bottomRoad.layout(0, bottom, getMeasuredWidth(), bottom + bottomRoad.getMeasuredHeight());


	}

	public void setLine(DetailLine line) {
		this.line = line;
	}

	public void setTargetStation(Station targetStation) {
		this.targetStation = targetStation;
	}

}
