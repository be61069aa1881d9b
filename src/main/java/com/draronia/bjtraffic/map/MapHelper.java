/*
 * Wraps one Baidu MapView and its BaiduMap for the older screens. The constructor hides the map's
 * own zoom controls and registers three listeners. On map load it places this class's buttons, on
 * marker click it opens the OverlayData's pop window, and on map click it closes that window. The
 * setters for button visibility and offsets only store values, which are read when the buttons are
 * placed on load. Marker data travels inside the marker's extra Bundle, so a click reads back the
 * same OverlayData that addOverlay stored.
 */
package com.draronia.bjtraffic.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beldatro.nextbus.map.OverlayData;
import com.beldatro.nextbus.map.overlay.PathOverlayData;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.config.BJTrafficApplication;

import java.util.ArrayList;
import java.util.List;

import location.LocationService;

/**
 * Works a Baidu MapView for the older screens: markers from OverlayData (a clickable one opens its pop
 * window above it), solid and dotted paths from PathOverlayData, centre and zoom, the my-location dot,
 * and after the map has loaded a quick-locate button and zoom buttons placed on the map. Points are
 * in the map's coordinates (BD-09); the device location is converted to them.
 */
public class MapHelper {

	/**
	 * Horizontal margins in dp: the zoom buttons sit this far from the right edge, the locate
	 * button from the left.
	 */
	private static final int ZOOM_X_PADDING = 10;
	private static final int LOCATE_QUICKLY_X_PADDING = 10;
	/**
	 * Bundle key under which each marker's extra info carries its OverlayData.
	 */
	private static final String OVERLAY_DATA = OverlayData.OVERLAY_DATA;

	public interface OnABMapLoadedCallback {
		public void onMapLoaded();
	}

	private final Context mContext;
	private final MapView mMapView;
	private final BaiduMap mBaiduMap;
	private OnABMapLoadedCallback mOnMapLoadedCallback;
	/**
	 * Kept so that placing the buttons again on a later load first removes the previous instance
	 * instead of stacking a second one.
	 */
	private ImageView mLocateQuicklyView;
	private LinearLayout mZoomControls;
	private boolean mShowLocateQuickly = true;
	private boolean mShowZoomControls = true;
	/**
	 * Default bottom margins in dp for the two button groups.
	 */
	private int mLocateQuicklyYPadding = 13;
	private int mZoomYPadding = 13;

	public MapHelper(MapView mapView) {
		mMapView = mapView;
		mContext = mapView.getContext();
		mBaiduMap = mapView.getMap();
		mMapView.showZoomControls(false);
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// The buttons are placed only once the map has its size.
				addLocateQuickly();
				addZoomControls();
				if (mOnMapLoadedCallback != null) {
					mOnMapLoadedCallback.onMapLoaded();
				}
			}
		});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// A marker without a Bundle, without OverlayData or not clickable returns false,
				// leaving the click unconsumed.
				Bundle bundle = marker.getExtraInfo();
				OverlayData data = bundle == null ? null : (OverlayData) bundle.getParcelable(OVERLAY_DATA);
				if (data == null || !data.isClickable()) {
					return false;
				}
				setCenter(data.mPosConverted);
				View pop = data.createPopWindow(mContext);
				// The window is raised by the icon's pixel height plus the data's offset in dp;
				// for example, a 40 px icon with an offset of 10 dp at density 2 gives -60, so the
				// window's bottom sits above the icon.
				int raise = iconHeight(data) + UIUtils.dpi2px(mContext, data.mPopWindowOffset);
				mBaiduMap.showInfoWindow(new InfoWindow(pop, marker.getPosition(), -raise));
				return true;
			}
		});
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				// Any tap on the map closes an open pop window; POI taps do nothing.
				hidePopupWindow();
			}

			@Override
			public void onMapPoiClick(com.baidu.mapapi.map.MapPoi poi) {
			}
		});
	}

	private int iconHeight(OverlayData data) {
		// No icon resource means no height to add.
		if (data.mIconResId <= 0) {
			return 0;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so no bitmap is allocated; outHeight is in pixels after
		// resource density scaling, and Math.max turns a failed decode's -1 into 0.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(mContext.getResources(), data.mIconResId, options);
		return Math.max(0, options.outHeight);
	}

	/**
	 * Copies latitude and longitude as they stand, without conversion, so GeoPoints passed in must
	 * already be in the map's coordinates.
	 */
	private static LatLng toLatLng(GeoPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * May return null; every caller here checks for that.
	 */
	private LocationService locationService() {
		return BJTrafficApplication.getLocationManager();
	}

	/** The device location (GCJ-02, as the app's locator gives it) in the map's coordinates. */
	private LatLng toMapPoint(Location location) {
		return new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
				.coord(new LatLng(location.getLatitude(), location.getLongitude())).convert();
	}

	private void addLocateQuickly() {
		// Removes the button from an earlier load before a new one is built.
		mMapView.removeView(mLocateQuicklyView);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
		params.setMargins(UIUtils.dpi2px(mContext, LOCATE_QUICKLY_X_PADDING), 0, 0,
				UIUtils.dpi2px(mContext, mLocateQuicklyYPadding));
		mLocateQuicklyView = new ImageView(mContext);
		mLocateQuicklyView.setImageResource(R.drawable.bg_button_locate_centre);
		mLocateQuicklyView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LocationService service = locationService();
				// Without a known fix the tap only shows a toast and asks for a new location, so
				// the user has to tap again once a fix arrives.
				Location location = service == null ? null : service.getLastLocation();
				if (location == null) {
					UIUtils.showShortToastInCenter(mContext, "正在定位...");
					if (service != null) {
						service.requestLocation(null);
					}
					return;
				}
				// Refreshes the my-location dot, then pans to it at the current zoom.
				updateMyLocation(location);
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(toMapPoint(location)));
			}
		});
		mMapView.addView(mLocateQuicklyView, params);
		// Visibility is read here, at placement, so later calls to setLocateQuicklyEnabled take
		// effect only on the next load.
		mLocateQuicklyView.setVisibility(mShowLocateQuickly ? View.VISIBLE : View.GONE);
	}

	private void addZoomControls() {
		mMapView.removeView(mZoomControls);
		mZoomControls = new LinearLayout(mContext);
		mZoomControls.setOrientation(LinearLayout.VERTICAL);
		ImageView zoomIn = new ImageView(mContext);
		zoomIn.setImageResource(R.drawable.ic_zoom_in);
		zoomIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// One zoom level per tap; at the maximum level the step beyond it is dropped by
				// setZoom's range check.
				setZoom(mBaiduMap.getMapStatus().zoom + 1);
			}
		});
		mZoomControls.addView(zoomIn);
		ImageView zoomOut = new ImageView(mContext);
		zoomOut.setImageResource(R.drawable.ic_zoom_out);
		zoomOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setZoom(mBaiduMap.getMapStatus().zoom - 1);
			}
		});
		mZoomControls.addView(zoomOut);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		// By default the buttons sit 10 dp from the right edge and 13 dp from the bottom.
		params.setMargins(0, 0, UIUtils.dpi2px(mContext, ZOOM_X_PADDING), UIUtils.dpi2px(mContext, mZoomYPadding));
		mMapView.addView(mZoomControls, params);
		// As with the locate button, the flag is read only at placement.
		mZoomControls.setVisibility(mShowZoomControls ? View.VISIBLE : View.GONE);
	}

	public void addOverlay(OverlayData overlayData) {
		Bundle bundle = new Bundle();
		// Stores the data in the marker itself so the click listener can read it back.
		bundle.putParcelable(OVERLAY_DATA, overlayData);
		mBaiduMap.addOverlay(new MarkerOptions().position(toLatLng(overlayData.mPosConverted))
				.icon(BitmapDescriptorFactory.fromResource(overlayData.mIconResId)).extraInfo(bundle));
	}

	public void addOverlays(List<OverlayData> overlayData) {
		// A null list adds nothing; each item becomes its own marker.
		if (overlayData == null) {
			return;
		}
		for (OverlayData data : overlayData) {
			addOverlay(data);
		}
	}

	public void addPathOverlay(PathOverlayData pathOverlayData) {
		addPath(pathOverlayData, false);
	}

	public void addDottedPathOverlay(PathOverlayData pathOverlayData) {
		addPath(pathOverlayData, true);
	}

	/** Paths with fewer than 2 or more than 1000 points are not drawn. */
	private void addPath(PathOverlayData pathOverlayData, boolean dotted) {
		// For example, a path with 1 point or with 1001 points returns here silently.
		if (pathOverlayData.mPoints.size() > 1000 || pathOverlayData.mPoints.size() < 2) {
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (GeoPoint point : pathOverlayData.mPoints) {
			points.add(toLatLng(point));
		}
		// The same method serves both path kinds; only the dottedLine flag differs.
		mBaiduMap.addOverlay(new PolylineOptions().points(points).color(pathOverlayData.mColor)
				.width(pathOverlayData.mWith).dottedLine(dotted));
	}

	/** Removes every marker, path and the pop window. */
	public void clearAll() {
		// This also removes the markers' Bundles, so nothing from earlier overlays stays
		// reachable.
		mBaiduMap.clear();
	}

	private void hidePopupWindow() {
		mBaiduMap.hideInfoWindow();
	}

	public void setCenter(GeoPoint geoPoint) {
		if (geoPoint == null) {
			return;
		}
		// Moves without changing the zoom.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(toLatLng(geoPoint)));
	}

	/** Set before the map has loaded; the button is placed then. */
	public void setLocateQuicklyEnabled(boolean enable) {
		mShowLocateQuickly = enable;
	}

	/** The quick-locate button's distance from the map's bottom, in dp. */
	public void setLocateQuicklyOffsetY(int offset) {
		mLocateQuicklyYPadding = offset;
	}

	/**
	 * Turns the my-location dot on or off; on, it shows the device's last location, when there is
	 * one.
	 */
	public void setMyLocationEnabled(boolean enable) {
		// Turning the dot off only calls the map; the last location is fetched but not used.
		mBaiduMap.setMyLocationEnabled(enable);
		LocationService service = locationService();
		Location location = service == null ? null : service.getLastLocation();
		if (enable && location != null) {
			updateMyLocation(location);
		}
	}

	public void setOnMapLoadedCallback(OnABMapLoadedCallback callback) {
		mOnMapLoadedCallback = callback;
	}

	/** Levels outside the map's range are ignored. */
	public void setZoom(float level) {
		// For example, with the range 3 to 21, a request for 22 leaves the zoom unchanged.
		if (level > mBaiduMap.getMaxZoomLevel() || level < mBaiduMap.getMinZoomLevel()) {
			return;
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
	}

	/** Set before the map has loaded; the buttons are placed then. */
	public void setZoomEnable(boolean enable) {
		mShowZoomControls = enable;
	}

	/** The zoom buttons' distance from the map's bottom, in dp. */
	public void setZoomOffsetY(int offset) {
		mZoomYPadding = offset;
	}

	private void updateMyLocation(Location location) {
		// Returns early for a null location.
		if (location == null) {
			return;
		}
		LatLng point = toMapPoint(location);
		// The accuracy radius is the Location's value in metres, unchanged; only the coordinates
		// are converted.
		mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(point.latitude)
				.longitude(point.longitude).accuracy(location.getAccuracy()).build());
	}

	/** Centres on the box and zooms so that it fits the map. */
	public void zoomToSpan(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
		// The box is given by its two corner points, south-west then north-east.
		LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(minLatitude, minLongitude))
				.include(new LatLng(maxLatitude, maxLongitude)).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
	}
}
