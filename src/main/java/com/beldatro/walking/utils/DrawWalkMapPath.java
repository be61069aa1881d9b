/*
 * Draws a finished walking route through MapHelper: start and end markers at given points with
 * given icons, and the path as one green line.
 */
package com.beldatro.walking.utils;

import android.content.Context;

import com.beldatro.walking.R;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.walking.map.MapHelper;
import com.beldatro.citybike.map.OverlayData;
import com.beldatro.citybike.map.PathOverlayData;

import java.util.List;

/**
 * 路线计算完成后绘制到地图上
 */
public class DrawWalkMapPath {

	private MapHelper mMapHelper;
	private OverlayData startData;
	private OverlayData endData;

	public DrawWalkMapPath(MapHelper mapHelper) {
		this.mMapHelper = mapHelper;
	}

	/**
	 * A null point draws nothing and keeps the old endData; otherwise a fresh OverlayData replaces
	 * the field before it goes to addOverlay.
	 */
	public void drawEndStation(GeoPoint actualPoint, int icon) {
		if (actualPoint != null) {
			endData = new OverlayData();
			endData.mPosConverted = actualPoint;
			endData.mIconResId = icon;
			mMapHelper.addOverlay(endData);
		}
	}

	public void drawStartStation(GeoPoint actualPoint, int icon) {
		if (actualPoint != null) {
			startData = new OverlayData();
			startData.mPosConverted = actualPoint;
			startData.mIconResId = icon;
			mMapHelper.addOverlay(startData);
		}
	}

	/**
	 * context only supplies the green color; pointList goes to PathOverlayData unchanged.
	 */
	public void fillPath(List<GeoPoint> pointList, Context context) {

		PathOverlayData lineoverlay = new PathOverlayData(pointList);
		lineoverlay.mColor = context.getResources().getColor(R.color.green);
		mMapHelper.addPathOverlay(lineoverlay);
	}

}
