package com.beldatro.nextbus.map.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a set of markers on an AMap map as one group: subclasses supply the marker options, and
 * the group is added, fitted into view and removed together.
 */
public abstract class OverlayManager {

	/** Padding in pixels kept around the group by zoomToSpan. */
	private static final int SPAN_PADDING = 50;

	private final AMap mAMap;
	private final List<Marker> mMarkers = new ArrayList<Marker>();

	public OverlayManager(MapView mapView) {
		mAMap = mapView.getMap();
	}

	/** The markers of this group. */
	public abstract List<MarkerOptions> getOverlayOptions();

	public abstract boolean onMarkerClick(Marker marker);

	public abstract void onPolylineClick(Polyline polyline);

	/** Adds the group's markers; markers added by an earlier call are removed first. */
	public final void addToMap() {
		removeFromMap();
		List<MarkerOptions> options = getOverlayOptions();
		if (options == null) {
			return;
		}
		for (MarkerOptions option : options) {
			mMarkers.add(mAMap.addMarker(option));
		}
	}

	public final void removeFromMap() {
		for (Marker marker : mMarkers) {
			marker.remove();
		}
		mMarkers.clear();
	}

	/** Moves the camera so that every marker of the group is in view. */
	public final void zoomToSpan() {
		if (mMarkers.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (Marker marker : mMarkers) {
			builder.include(marker.getPosition());
		}
		mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
	}
}
