/*
 * Shows a planned driving route on a map, taking the point list and the start and end coordinate
 * strings from the launching intent. onCreate must build the MapHelper in initMap before
 * initLocation and initIntent, because both use it. addPathOverlay draws the route as a solid
 * green line and adds dotted green links from the start coordinate to the route's first point and
 * from its last point to the end coordinate. It also places start and end icons. Once the map has
 * loaded, the view zooms to the bounding box of the route points.
 */
package com.draronia.bjtraffic.bjservice.driver;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.draronia.ablib.base.BaseActivity;
import location.LocationService;
import com.beldatro.nextbus.map.OverlayData;
import com.beldatro.nextbus.map.overlay.PathOverlayData;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.map.MapHelper;
import com.draronia.bjtraffic.types.SGeoPoint;
import com.draronia.bjtraffic.utils.Utils;
import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

public class DriverTravelMapActivity extends BaseActivity {

	private MapHelper mMapHelper;
	private List<SGeoPoint> routes;
	private String mStart;
	private String mEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_travel_map);
		initTitle();
		initMap();
		initLocation();
		initView();
		initIntent();
	}

	private void initLocation() {
		Location location = location();
		dealLocationResult(location);
	}

	private Location location() {
		LocationService mAbLocationClient = BJTrafficApplication
				.getLocationManager();
		mAbLocationClient.requestLocation(null);

		Location lastLocation = mAbLocationClient.getLastLocation();
		return lastLocation;
	}

	private void dealLocationResult(Location location) {
		// The my-location display is turned on only when a valid last fix exists.
		if (Utils.isValidLocation(location)) {
			mMapHelper.setMyLocationEnabled(true);
		} else {
			mMapHelper.setMyLocationEnabled(false);
		}
	}

	private void initMap() {
		MapView mapView = (MapView) bindView(R.id.mapView);
		mMapHelper = new MapHelper(mapView);
		mMapHelper.setLocateQuicklyEnabled(true);
		mMapHelper.setZoomEnable(true);
		// Initial zoom; onMapLoaded later refits the view to the route.
		mMapHelper.setZoom(14.0f);
	}

	private void initView() {

	}

	private void initTitle() {
		setTitle("驾车路线");
	}

	private void initIntent() {

		// Expects the "route", "start" and "end" extras set by DriverTravelActivity, where start
		// and end are "longitude,latitude" strings.
		routes = (ArrayList<SGeoPoint>) getIntent().getSerializableExtra(
				"route");
		Log.d("test", routes.size() + "长度");
		mStart = getIntent().getStringExtra("start");
		mEnd = getIntent().getStringExtra("end");
		// Converts each SGeoPoint to the GeoPoint type the overlays take, keeping latitude before
		// longitude.
		List<GeoPoint> rous = new ArrayList<GeoPoint>();
		for (int i = 0; i < routes.size(); i++) {
			rous.add(new GeoPoint(routes.get(i).getLatitude(), routes.get(i)
					.getLongitude()));
		}
		addPathOverlay(rous);
		mMapHelper.setOnMapLoadedCallback(new MapHelper.OnABMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// Bounding box of the route points. For example, (39.9,116.3) and (40.0,116.5)
				// give a minimum of (39.9,116.3) and a maximum of (40.0,116.5).
				double minLat = Double.MAX_VALUE;
				double minLon = Double.MAX_VALUE;
				double maxLat = 0;
				double maxLon = 0;
				for (SGeoPoint data : routes) {
					minLat = Math.min(minLat, data.getLatitude());
					minLon = Math.min(minLon, data.getLongitude());
					maxLat = Math.max(maxLat, data.getLatitude());
					maxLon = Math.max(maxLon, data.getLongitude());
				}
				mMapHelper.zoomToSpan(minLat, minLon, maxLat, maxLon);
			}
		});
	}

	private void addPathOverlay(List<GeoPoint> mRoute) {
		// Centers on the middle point by index; for example, 7 points give index 3.
		GeoPoint geoPoint = mRoute.get(mRoute.size()/2);
		mMapHelper.setCenter(geoPoint);
		List<GeoPoint> sdttoList = new ArrayList<GeoPoint>();
		List<GeoPoint> edttoList = new ArrayList<GeoPoint>();

		// The dotted links bridge the gap between the chosen start and end and the points where
		// the routed line begins and ends.
		sdttoList.add(getPathGeoPoints(mStart));
		sdttoList.add(mRoute.get(0));
		edttoList.add(mRoute.get(mRoute.size() - 1));
		edttoList.add(getPathGeoPoints(mEnd));
		drawStation(getPathGeoPoints(mStart), R.drawable.ic_map_start);
		drawStation(getPathGeoPoints(mEnd), R.drawable.ic_map_end);

		PathOverlayData sPathData = new PathOverlayData(sdttoList);
		sPathData.mColor = getResources().getColor(R.color.green);
		sPathData.mWith = 8;
		PathOverlayData ePathData = new PathOverlayData(edttoList);
		ePathData.mColor = getResources().getColor(R.color.green);
		ePathData.mWith = 8;
		PathOverlayData pathOverlayData = new PathOverlayData(mRoute);
		pathOverlayData.mColor = getResources().getColor(R.color.green);
		pathOverlayData.mWith = 8;

		mMapHelper.addDottedPathOverlay(sPathData);
		mMapHelper.addPathOverlay(pathOverlayData);
		mMapHelper.addDottedPathOverlay(ePathData);
	}

	private GeoPoint getPathGeoPoints(String dian) {
		// The string holds longitude first, so index 1 becomes the latitude and index 0 the
		// longitude; parts that cannot be parsed become 0.0.
		String[] strings = dian.split(",");
		GeoPoint geoPoint = new GeoPoint(
				com.draronia.ablib.utils.Utils.parseDouble(strings[1], 0.0),
				com.draronia.ablib.utils.Utils.parseDouble(strings[0], 0.0));
		return geoPoint;
	}

	private void drawStation(GeoPoint geoPoint, int type) {
		// Adds one icon overlay at a position that is already converted, using the given drawable
		// as the icon.
		if (geoPoint != null) {
			OverlayData overlayData = new OverlayData();
			overlayData.mPosConverted = geoPoint;
			overlayData.mIconResId = type;
			mMapHelper.addOverlay(overlayData);
		}
	}

}
