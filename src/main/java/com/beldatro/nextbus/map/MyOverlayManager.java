/*
 * An OverlayManager subclass that supplies a caller-filled list of MarkerOptions as its overlay
 * items and does nothing on marker or polyline clicks.
 */
package com.beldatro.nextbus.map;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.beldatro.nextbus.map.overlay.OverlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示MarkerOptions数据
 * 
 */
public class MyOverlayManager extends OverlayManager {
	private List<MarkerOptions> mList = new ArrayList<MarkerOptions>();
	private MapView mMapView;

	/**
	 * 通过一个MapView 对象构造
	 * 
	 * @param mapView
	 */
	public MyOverlayManager(MapView mapView) {
		super(mapView);
		mMapView = mapView;
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate markers in the manager's own
	 * list.
	 */
	public void setData(List<MarkerOptions> list) {
		mList.addAll(list);
	}
	
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false reports the click as not handled.
		return false;
	}

	@Override
	public List<MarkerOptions> getOverlayOptions() {
		// Returns the internal list itself, not a copy.
		return mList;
	}

	@Override
	public void onPolylineClick(Polyline polyline) {
		
	}
	
	
}
