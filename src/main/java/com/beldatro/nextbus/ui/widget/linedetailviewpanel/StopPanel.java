/*
 * Horizontal, bottom-aligned row of stop views, one per station. The target station is drawn by
 * StopViewTarget and every other station by StopViewNormal. setStations and setTargetStation must
 * be called before addStopViews. updateBuses clears each station's buses and re-attaches every bus
 * to the station whose number equals the bus's next station number.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.Station;

import java.util.ArrayList;
import java.util.List;

public class StopPanel extends LinearLayout {

	public Station targetStation;
	public List<Station> stations;
	public StopViewTarget targetView;
	public LineDetailViewPanel.PanelStyle style;


	public StopPanel(Context context,LineDetailViewPanel.PanelStyle style) {
		super(context);
		this.style = style;
		setupLayout();
	}

	public final void clearBuses(){
		for (Station station : stations) {
			station.clearAllBus();
		}
	}

	/**
	 * Stations are matched to the target by number. If several match, each gets a target view and
	 * targetView keeps the last one. Only stops after the first get the left margin, so n stops
	 * span n icon widths plus (n - 1) gaps, which matches computeStopGap.
	 */
	public void addStopViews(int stopGap) {
		List<Station> stations = this.stations;
		Station targetStation = this.targetStation;
		if (targetStation == null) {
			throw new RuntimeException("target station is null");
		}
		int stationNum = stations.size();
		Context context = getContext();
		for (int i = 0; i < stationNum; i++) {
			Station station = stations.get(i);
			boolean targetStationIndex = station.getNumber() == targetStation.getNumber();
			StopViewAbstract stopView = targetStationIndex ? new StopViewTarget(context, style,station):new StopViewNormal(context, style, station);
			LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int marginLeft = i == 0 ? 0 : stopGap;
			lineLayout.setMargins(marginLeft, 0, 0, 0);
			addView(stopView, lineLayout);
			if(targetStationIndex){
				targetView = (StopViewTarget)stopView;
			}
		}
	}

	public final void setupLayout() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM);
	}
	
	public void updateBuses(List<Bus> buses) {
		clearBuses();
		assignAllBuses(buses);
	}
	
	/**
	 * A bus whose next station number matches no station is attached nowhere.
	 */
	public final void assignBuses(Station station ,List<Bus> buses){
		for(final Bus bus : buses){
			if (bus.getNextStationNo()==station.getNumber()) {
				station.addBus(bus);
			}
		}
	}
	public final void assignAllBuses(List<Bus> buses){
		for(final Station station :stations){
			assignBuses(station,buses);
		}
	}
	

	/**
	 * Pixel gap between the first two laid-out children, or 0 with fewer than two. The value is
	 * meaningful only after layout.
	 */
	public int getInnerInterval() {
		if (getChildCount() >= 2) {
			return getChildAt(1).getLeft() - getChildAt(0).getRight();
		}
		return 0;
	}

	public List<Station> getStations() {
		return stations;
	}

	/**
	 * Builds a throwaway normal stop view only to read its icon id, so stations must be non-empty.
	 * A new bitmap is decoded on every call.
	 */
	public Bitmap getStopBitMap(){
		StopViewAbstract stopViewAbstract = new StopViewNormal(getContext(), style, stations.get(0));
		return BitmapFactory.decodeResource(getResources(), stopViewAbstract.getStopResId());
	}
	
	public StopViewTarget getStopViewTarget(){
		return targetView;
	}

	public void setStations(ArrayList<Station> stations) {
		this.stations = stations;
	}

	public void setTargetStation(Station targetStation) {
		this.targetStation = targetStation;
	}

}
