/*
 * Draws a walking route on the map through the given MapHelper: a start marker, an end marker, and
 * the route line in the green color resource.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.content.Context;

import com.draronia.ablib.map.common.OverlayData;
import com.draronia.ablib.map.overlay.PathOverlayData;
import com.draronia.ablib.map.types.GeoPoint;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.map.MapHelper;

import java.util.List;

public class DrawWalkMapPath {
	private OverlayData startData;
	private OverlayData endData;
	private MapHelper mMapHelper;

	public DrawWalkMapPath(MapHelper mapHelper) {
		mMapHelper = mapHelper;
	}

	public void drawStartStation(GeoPoint point,int id) {
		// A null point draws nothing; each call adds a new overlay and keeps only the latest one
		// in startData.
		if (point != null) {
			startData = new OverlayData();
			startData.mPosConverted = point;
			startData.mIconResId = id;
			mMapHelper.addOverlay(startData);
		}
	}

	public void drawEndStation(GeoPoint point,int id) {
		if (point != null) {
			endData = new OverlayData();
			endData.mPosConverted = point;
			endData.mIconResId = id;
			mMapHelper.addOverlay(endData);
		}
	}

	public void fillPath(List<GeoPoint> geoPointList,
			Context context) {
		// The points are drawn in list order as one path overlay.
		PathOverlayData overlayData = new PathOverlayData(geoPointList);
		overlayData.mColor = context.getResources()
				.getColor(R.color.green);
		mMapHelper.addPathOverlay(overlayData);

	}
}
