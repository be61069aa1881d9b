/*
 * MapHelper puts overlays, popups, camera moves and custom buttons on an AMap MapView, and routes
 * map events to optional listeners. It reads the map and the shared location client in its
 * constructor, then init registers handlers for marker taps, map taps, camera moves, map load and
 * info windows. Each point overlay becomes a marker whose Bundle holds its OverlayData under
 * "OverLayData"; two HashMaps keyed by that OverlayData track the marker and its icon so both can
 * be removed and recycled together. The quick-locate and zoom buttons are built only after the map
 * has loaded, using padding and visibility fields read at build time.
 */
package com.beldatro.nextbus.map;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.location.AbLocationClient;
import com.beldatro.nextbus.location.Address;
import com.beldatro.nextbus.location.Locator;
import com.beldatro.nextbus.location.LocatorListener;
import com.beldatro.nextbus.map.overlay.CircleOverlayData;
import com.beldatro.nextbus.map.overlay.PathOverlayData;
import com.beldatro.nextbus.types.GeoPoint;
import com.beldatro.nextbus.utils.UIUtils;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Most listener fields below are set from outside and null-checked before each call, so any of
 * them may be left unset.
 */
public class MapHelper {

	/**
	 * Called when an info window is tapped, with the mBundle of the overlay whose bubble was
	 * shown.
	 */
	public interface OnABPopWindownClickListener{
		void onPopClick(Bundle bundle);
	}
	
	/**
	 * Receives each map tap before the open popups are hidden.
	 */
	public interface OnABMapClickListener{
		void onMapClick(LatLng point);
	}
	
	/**
	 * Runs inside the map-load handler, after the quick-locate and zoom buttons have been added.
	 */
	public interface OnABMapLoadedCallback{
		void onMapLoaded();
	}
	
	/**
	 * Used only by the quick-locate button, when it has to request a fresh fix.
	 */
	public interface OnLocateListener{
		void onLocate(Location location);
	}
	
	/**
	 * Receives the overlay whose popup is being dismissed, which can be null if no bubble has been
	 * shown yet.
	 */
	public interface OnPopViewDismiss{
		void onPopViewDismiss(OverlayData overlayData);
	}
	
	/**
	 * Receives the view built in showBubble before the marker's info window opens.
	 */
	public static interface OnPopViewShow{
		void onPopViewShow(View view);
	}
	
	/**
	 * The point passed comes from the camera target in the camera-change handler set up in init.
	 */
	public static interface OnMapStatusChangeListener{
		public void onMapStatusChange(com.beldatro.nextbus.types.GeoPoint point);
		public void onMapStatusChangeStart(com.beldatro.nextbus.types.GeoPoint point);
		public void onMapStatusChangeFinish(com.beldatro.nextbus.types.GeoPoint point);
	}
	
	/**
	 * Handles a marker tap in a fixed order: recentre, dismiss the previous bubble, then show the
	 * new one.
	 */
	private AMap.OnMarkerClickListener mOnMarkerClickListener = new AMap.OnMarkerClickListener() {

		// Only clickable overlays are recentred, using mPosConverted, the same coordinate the
		// marker was placed at.
		private void animateToCentre(final Marker marker) {
			Bundle bundle = (Bundle) marker.getObject();
			if(bundle == null){
				return ;
			}
			OverlayData overlayData = bundle.getParcelable("OverLayData");
			if(overlayData == null){
				return ;
			}
			if(overlayData.isClickable()){
				setCenter(overlayData.mPosConverted);
			}
			
		}
		
		// Passes mPopupOverlayData, which still holds the previously shown overlay because
		// showBubble reassigns it only afterwards.
		private void callPopViewDismiss(final Marker marker) {
			Bundle bundle = (Bundle) marker.getObject();
			if(bundle == null){
				return ;
			}
			
			if(mOnPopViewDismissListener == null){
				return ;
			}
			mOnPopViewDismissListener.onPopViewDismiss(mPopupOverlayData);
		}

		// Returning true marks the tap as handled, so the only bubble shown is the one from
		// showBubble.
		@Override
		public boolean onMarkerClick(final Marker marker) {
			animateToCentre(marker);
			
			// Must run before showBubble, otherwise the listener would get the new overlay instead
			// of the one being closed.
			callPopViewDismiss(marker);
			
			showBubble(marker);
			
			return true;
		}
		
	};
	/**
	 * Padding defaults are in dp; the private getters turn them into pixels with UIUtils.dpi2px.
	 */
	private static final int ZOOM_X_PADDING = 10;

	public static final int ZOOM_Y_PADDING = 13;

	private static int LOCATE_QUICKLY_X_PADDING = 10;

	public static int LOCATE_QUICKLY_Y_PADDING = 13;
	
	private MapView mMapView;
	private Context mContext;
	private AMap aMap;
	private AbLocationClient mLocationClient;
	private BitmapDescriptor mLocationDescriptor;
	private BitmapDescriptor mZoomToSpanDescriptor;
	/**
	 * Visibility flags are read only when the buttons are built; changing them later needs
	 * resetLocateQuickly or resetZoomControls.
	 */
	private boolean mShowLocateQuickly = true;
	private ImageView mLocateQuicklyView;
	private int mLocateQuicklyXPadding = LOCATE_QUICKLY_X_PADDING;
	private int mLocateQuicklyYPadding = LOCATE_QUICKLY_Y_PADDING;
	private int mZoomXPadding = ZOOM_X_PADDING;
	private int mZoomYPadding = ZOOM_Y_PADDING;
	private boolean mShowZoomCOntrols = true;
	private LinearLayout mZoomControls;
	/**
	 * Entries are added in addOverlay and removed per overlay in removeOverlayData, so an
	 * overlay's marker and icon leave together.
	 */
	private HashMap<OverlayData, BitmapDescriptor> mBitmapDescriptors = new HashMap<OverlayData, BitmapDescriptor>();
	private HashMap<OverlayData, Marker> mOverlays = new HashMap<OverlayData, Marker>();
	private OnLocateListener mOnLocateQuicklyListener;
	/**
	 * Set on every showBubble call, even when the overlay turns out not to be clickable.
	 */
	public OverlayData mPopupOverlayData;
	private OnABMapClickListener mOnABMapClickListener;
	private OnABPopWindownClickListener mOnPopWindownClickListener;
	private OnPopViewDismiss mOnPopViewDismissListener;
	private OnPopViewShow mOnAbPopViewShowListener;
	private OnABMapLoadedCallback mOnMapLoadedCallback;
	private OnMapStatusChangeListener mOnMapStatusChangeListener;
	private Button guideButton;
	private Button switchButton;
	
	/**
	 * Stores the application context for views and resources, and needs
	 * NextBusApplication.mINSTANCE to be set before construction.
	 */
	public MapHelper(final MapView mapView) {
		this.mMapView = mapView;
		this.mContext = this.mMapView.getContext().getApplicationContext();
		this.aMap = this.mMapView.getMap();
		this.mLocationClient = NextBusApplication.mINSTANCE.getAbLocationClient();
		init();
	}
	
	private void addBitmapDescriptors(OverlayData overlayData,
			BitmapDescriptor bitmapDescriptor) {
		mBitmapDescriptors.put(overlayData, bitmapDescriptor);
	}
	
	/**
	 * Removing the old view first keeps repeated calls from stacking buttons on the map.
	 */
	private void addLocateQuickly() {
		// The SDK's own zoom buttons are turned off because this class adds its own in
		// addZoomControls.
		aMap.getUiSettings().setZoomControlsEnabled(false);
		mMapView.removeView(mLocateQuicklyView);
		mMapView.getHeight();
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		// The left margin is the X padding and the bottom margin is twice the X padding; with a 10
		// dp padding that gives 10 dp and 20 dp, converted to pixels.
		params.setMargins(this.getLocateQuicklyXPadding(), 0, 0, this.getLocateQuicklyXPadding()*2);
		mLocateQuicklyView = new ImageView(mMapView.getContext());
		mLocateQuicklyView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doQuickLocate();
			}
			
			private void doQuickLocate() {
				// A valid last fix recentres at once, and updateMyLocation then moves the camera
				// to the same converted point.
				Location location = mLocationClient.getLastLocation();
				if (Utils.isValidLocation(location)) {
					final GeoPoint geoPoint = Utils
							.convertToBaiduGeoPoint1(location);
					setCenter(geoPoint);
					updateMyLocation(location);
		                	
				}else{
			        // Without a valid fix a short toast is shown and a fix is requested; the
			        // callback ignores invalid fixes and acts only when a quick-locate listener is
			        // set.
			        UIUtils.showShortToastInCenter(mMapView.getContext(), "正在定位...");
				    mLocationClient.requestLocation(new LocatorListener() {
					    
					    @Override
					    public void onReceiveLocation(Location location, Locator locator) {
						        if(!Utils.isValidLocation(location)){
								return ;
							}
							
							if(mOnLocateQuicklyListener != null){
								updateMyLocation(location);
								mOnLocateQuicklyListener.onLocate(location);

							}
						}
					    
					    @Override
					    public void onReceiveAddress(Location location, Address address) {
					    }
					    @Override
					    public void onError() {
					    }
				   });
				}
			}
		});
		mLocateQuicklyView.setImageResource(R.drawable.bg_button_locate_centre);
		mMapView.addView(mLocateQuicklyView,params);
		
		// Built and added even when disabled, just hidden, so getLocateQuicklyView still returns a
		// view.
		if(!mShowLocateQuickly){
			mLocateQuicklyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a vertical column of zoom-in, a one-pixel gray divider and zoom-out, pinned to the
	 * bottom of the map.
	 */
	private void addZoomControls() {

		mMapView.removeView(mZoomControls);

		mZoomControls = new LinearLayout(mContext);
		mZoomControls.setGravity(Gravity.CENTER_HORIZONTAL);
		mZoomControls.setOrientation(LinearLayout.VERTICAL);

		ImageView zoomIn = new ImageView(mContext);
		zoomIn.setImageResource(R.drawable.ic_zoom_in);
		zoomIn.setClickable(true);
		zoomIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zoomIn();
			}
		});
		LinearLayout.LayoutParams zoomInParams = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		mZoomControls.addView(zoomIn, zoomInParams);

		LinearLayout line = new LinearLayout(mContext);
		line.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
		// The divider is the zoom icon's own width minus 14 dp.
		int width = mContext.getResources()
				.getDrawable(R.drawable.ic_zoom_in).getIntrinsicWidth()
				- UIUtils.dpi2px(mContext, 14);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				width, 1);
		mZoomControls.addView(line, lineParams);

		ImageView zoomOut = new ImageView(mContext);
		zoomOut.setImageResource(R.drawable.ic_zoom_out);
		zoomOut.setClickable(true);
		zoomOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zoomOut();
			}
		});
		LinearLayout.LayoutParams zoomOutParams = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		mZoomControls.addView(zoomOut, zoomOutParams);

		mMapView.getMeasuredHeight();
		int locateQuicklyRightMargin = getLocateQuicklyXPadding();
		// containerWidth adds the 14 dp back, giving the icon width; left margin = map width −
		// icon width − locate padding, e.g. 1080 − 120 − 30 = 930 px, which puts the column near
		// the right edge.
		int containerWidth = width + UIUtils.dpi2px(mContext, 14);
		int viewWidth = mMapView.getMeasuredWidth();
		int rightMargin = viewWidth - containerWidth - locateQuicklyRightMargin;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.setMargins(rightMargin, 0, 0, this.getZoomYPadding());
		
		mMapView.addView(mZoomControls, layoutParams);

		// Measured width is needed here, which is why this runs from the map-load handler, not
		// from the constructor.
		if(!mShowZoomCOntrols){
			mZoomControls.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Recycles every stored icon, skipping the null entries addOverlay stores for overlays without
	 * an icon.
	 */
	private void destoryBitmapDescriptors() {
	
		for(BitmapDescriptor bd:mBitmapDescriptors.values()){
			if(bd != null){
				bd.recycle();
			}
		}
		mBitmapDescriptors.clear();
	}

	/**
	 * Clears only the bookkeeping; the markers themselves are removed by aMap.clear in clearAll.
	 */
	private void freeOverlayRes() {
		mOverlays.clear();
		destoryBitmapDescriptors();
	}

	/**
	 * A resource id takes priority over mIcon; with neither, null is returned and the marker gets
	 * the SDK's default icon.
	 */
	private BitmapDescriptor getBitmapDescriptor(OverlayData overlayData) {
		BitmapDescriptor bitmapDescriptor;
		
		if(overlayData.mIconResId > 0){
			// These four ids are used as plain images; any other id is placed inside the
			// icon_map_car_congestion layout.
			if (overlayData.mIconResId == R.drawable.ic_start
					|| overlayData.mIconResId == R.drawable.ic_end
					|| overlayData.mIconResId == R.drawable.ic_overly_bus 
					|| overlayData.mIconResId ==R.drawable.ic_delay_bus) {
				
				bitmapDescriptor = BitmapDescriptorFactory.fromResource(overlayData.mIconResId);
				
			} else {
				// Inflating here needs the MapView's context to be an Activity, unlike the
				// application context used elsewhere.
				View view = null;
				LayoutInflater inflater = ((Activity) mMapView.getContext())
						.getLayoutInflater();
				view = inflater.inflate(
						R.layout.icon_map_car_congestion, null);
				ImageView carIcon = (ImageView) view
						.findViewById(R.id.icon_map_car);
				carIcon.setImageResource(overlayData.mIconResId);
				
				bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
			}
		}else if(overlayData.mIcon != null){
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(overlayData.mIcon);
		}else{
			return null;
		}
		return bitmapDescriptor;
	}

	private LatLng getLatLng(GeoPoint point){
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
	
	/**
	 * Converted on each call, so changes to the dp fields take effect the next time the buttons
	 * are built.
	 */
	private int getLocateQuicklyXPadding() {
		return UIUtils.dpi2px(mContext, mLocateQuicklyXPadding);
	}

	private int getLocateQuicklyYPadding() {
		return UIUtils.dpi2px(mContext, mLocateQuicklyYPadding);
	}

	private int getZoomXPadding() {
		return UIUtils.dpi2px(mContext, mZoomXPadding);
	}

	private int getZoomYPadding() {
		return UIUtils.dpi2px(mContext, mZoomYPadding);
	}

	/**
	 * The two fixed icons are created first because setMyLocationEnabled and zoomToSpan use them
	 * later.
	 */
	private void init() {
		this.mZoomToSpanDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
		this.mLocationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);

		// Hides any ZoomControls among the MapView's direct children.
		setBuiltInZoomControls(false);
		
		aMap.setOnMarkerClickListener(mOnMarkerClickListener);
		// The buttons are added only once the map has loaded, since zoom placement depends on the
		// measured width.
		aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			
			@Override
			public void onMapLoaded() {
				addLocateQuickly();
				addZoomControls();
				if(mOnMapLoadedCallback != null){
					mOnMapLoadedCallback.onMapLoaded();
				}
			}
		});
		// A map tap is forwarded first, then all popups are hidden and the dismiss listener gets
		// the last shown overlay.
		aMap.setOnMapClickListener((LatLng latLng) -> {
                	if(mOnABMapClickListener != null){
					mOnABMapClickListener.onMapClick(latLng);
				}
        		hidePopupWindowInner(mPopupOverlayData);
        });
		
		// One GeoPoint is reused and updated for every camera event instead of allocating a new
		// one each time.
		AMap.OnCameraChangeListener occ = new AMap.OnCameraChangeListener() {
			public GeoPoint geoPoint = new GeoPoint(0,0);
			@Override
			public void onCameraChange(CameraPosition position) {
				if(mOnMapStatusChangeListener != null){
					mOnMapStatusChangeListener.onMapStatusChange(geoPoint.set(position.target.latitude, position.target.longitude));
				}
			}

			@Override
			public void onCameraChangeFinish(CameraPosition position) {
				if(mOnMapStatusChangeListener != null){
					mOnMapStatusChangeListener.onMapStatusChangeFinish(geoPoint.set(position.target.latitude, position.target.longitude));
				}
			}
		};
		aMap.addOnCameraChangeListener(occ);
		// The info window view is built from the marker's OverlayData via createPopWindow; without
		// one, a fixed layout is used.
		AMap.InfoWindowAdapter markerGoogle = new AMap.InfoWindowAdapter() {//InfoWindowAdapter中还有getInfoWindow方法，定制
            @Override
            public View getInfoWindow(Marker marker) {
                Bundle bundle = (Bundle) marker.getObject();
                OverlayData overlayData = (OverlayData)bundle.get("OverLayData");
                if(overlayData != null){
                	return overlayData.createPopWindow(NextBusApplication.getContext());
                }
                return LayoutInflater.from(NextBusApplication.getContext()).inflate( R.layout.map_marker_info_window, null );
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };

        aMap.setInfoWindowAdapter(markerGoogle);

	}

	/**
	 * Only direct children are checked; nested views are not searched.
	 */
	private void setBuiltInZoomControls(boolean b) {
		int childCount = mMapView.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);

			if (child instanceof ZoomControls) {
				if (b) {
					child.setVisibility(View.VISIBLE);
				} else {
					child.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Reads the overlay from the marker's Bundle; non-clickable overlays are recorded but get no
	 * bubble.
	 */
	private void showBubble(final Marker marker) {
		Bundle bundle = (Bundle) marker.getObject();
		if(bundle == null){
			return ;
		}
		mPopupOverlayData = bundle.getParcelable("OverLayData");
		if (mPopupOverlayData == null || !mPopupOverlayData.isClickable()) {
			return;
		}
		
		// The click handler captures this overlay, so a later tap still reports the overlay shown
		// here.
		final OverlayData data = mPopupOverlayData;
		AMap.OnInfoWindowClickListener overlayOnTap1 = (Marker clickedMarker) -> {
                    if(mOnPopWindownClickListener != null){
                    		hidePopupWindowInner(data);
	    				mOnPopWindownClickListener.onPopClick(data.mBundle);
	    			}
            };
            
        // This view goes to the show listener; the window on screen is built separately by the
        // adapter set in init.
        View infoView = mPopupOverlayData.createPopWindow(mContext);
	    	infoView.setTag(mPopupOverlayData);
        
	    	if(mOnAbPopViewShowListener != null){
	    		mOnAbPopViewShowListener.onPopViewShow(infoView);
	    	}        
        
        
        // There is one info-window click listener for the whole map, so each bubble replaces the
        // previous handler.
        aMap.setOnInfoWindowClickListener(overlayOnTap1);
        marker.getPosition();
        // The title is set before showInfoWindow.
        marker.setTitle("车辆");
        marker.showInfoWindow();
	}
	
	/**
	 * Circles are not tracked in mOverlays, so only clearAll removes them; the radius is in metres
	 * as CircleOptions expects.
	 */
	public void addCircleOverlay(CircleOverlayData overlay) {
		LatLng centre = new LatLng(overlay.mCentrePoint.getLatitude(), overlay.mCentrePoint.getLongitude());
		CircleOptions options = new CircleOptions()
        .center(centre)
        .radius(overlay.mRadius)
        .strokeColor(0x99333399)
        .strokeWidth(2f)
        .fillColor(0x336699FF);
		aMap.addCircle(options);
	}
	
	
	/**
	 * Paths with fewer than 2 or more than 1000 points are skipped without drawing; otherwise it
	 * matches addPathOverlay but dotted.
	 */
	public void addDottedPathOverlay(PathOverlayData overlay) {
		List<LatLng> pointsWithMyPos = new ArrayList<LatLng>();
		if (overlay.mPoints.size() > 1000 || overlay.mPoints.size() < 2) {
			new StringBuilder().append("path路径的大小异常:").append(overlay.mPoints.size());
			return ;
		}
		pointsWithMyPos.clear();
		
		for(GeoPoint point:overlay.mPoints){
			pointsWithMyPos.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
		
		PolylineOptions options = new PolylineOptions()
        .addAll(pointsWithMyPos)
        .color(overlay.mColor)
        .width(overlay.mWith)
		.setDottedLine(true);
		aMap.addPolyline(options);
	}
	
	/**
	 * The OverlayData is the key in both maps, and the marker reads it back from its Bundle on
	 * tap.
	 */
	public void addOverlay(OverlayData overlayData) {

		BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(overlayData);
		
		addBitmapDescriptors(overlayData, bitmapDescriptor);
		
		// Called only after the icon has been turned into a descriptor.
		overlayData.recycle();

		MarkerOptions options = new MarkerOptions()
        .icon(bitmapDescriptor)
        .position(getLatLng(overlayData.mPosConverted));
		Marker marker = (Marker) aMap.addMarker(options);
		// Adding an OverlayData that is already tracked replaces its map entries with the new
		// marker.
		mOverlays.put(overlayData, marker);
		Bundle bundle = new Bundle();
		bundle.putParcelable("OverLayData", overlayData);
		marker.setObject(bundle);
	}

	/**
	 * A null list is ignored; each entry goes through addOverlay in list order.
	 */
	public void addOverlays(List<OverlayData> unFilteredOverlays) {
		if (unFilteredOverlays == null) {
			return;
		}
		for (OverlayData overlayData : unFilteredOverlays) {
			addOverlay(overlayData);
		}

	}

	public void addPathOverlay(PathOverlayData overlay) {

		List<LatLng> pointsWithMyPos = new ArrayList<LatLng>();
		if (overlay.mPoints.size() > 1000 || overlay.mPoints.size() < 2) {
			new StringBuilder().append("path路径的大小异常:").append(overlay.mPoints.size());
			return ;
		}

		pointsWithMyPos.clear();
		
		for(GeoPoint point:overlay.mPoints){
			pointsWithMyPos.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
		
		PolylineOptions options = new PolylineOptions()
        .addAll(pointsWithMyPos)
        .color(overlay.mColor)
        .width(overlay.mWith);
		aMap.addPolyline(options);
	}

	/**
	 * The list must not be null; untracked entries are skipped by removeOverlayData.
	 */
	public void clear(List<OverlayData> unFilteredOverlays) {
		for (OverlayData overlay : unFilteredOverlays) {
			removeOverlayData(overlay);
		}
	}

	/**
	 * Removes every map object, including paths and circles, then frees the tracked markers and
	 * icons.
	 */
	public void clearAll() {
		aMap.clear();
		freeOverlayRes();

	}

	public GeoPoint getCenter() {
		CameraPosition cp = aMap.getCameraPosition();
		LatLng ll = cp.target;
		return new GeoPoint(ll.latitude,ll.longitude);
	}

	public ImageView getLocateQuicklyView() {
		return mLocateQuicklyView;
	}

	public Location getLocation() {
		Location location = mLocationClient.getLastLocation();
		if (!Utils.isValidLocation(location)) {
			return null;
		}
		return mLocationClient.getLastLocation();
	}

	public OnPopViewShow getOnPopViewShow() {
		return mOnAbPopViewShowListener;
	}

	/**
	 * HashMap.keySet is a live view, so it changes as overlays are added or removed.
	 */
	public Set<OverlayData> getOverlayDatas() {
		return mOverlays.keySet();
	}

	/**
	 * 隐藏所有popupView
	 */
	public void hideInfoWindow(){
		// Only markers currently on screen are visited.
		for(Marker marker:aMap.getMapScreenMarkers()){
			marker.hideInfoWindow();
		}
	}
	
	/**
	 * 隐藏所有popupView
	 */
	public void hidePopupWindow() {
		hideInfoWindow();
	}
	
	/**
	 * 隐藏所有popupView
	 */
	public void hidePopupWindowInner(OverlayData data) {
		// The dismiss listener is told even if no window was open; data may be null.
		hideInfoWindow();
		if(mOnPopViewDismissListener != null){
			mOnPopViewDismissListener.onPopViewDismiss(data);
		}
	}
	public void invalidate() {
		mMapView.invalidate();
	}

	/**
	 * The fixed icons are recycled here, so setMyLocationEnabled and zoomToSpan should not be
	 * called afterwards.
	 */
	public void onDestory() {
		freeOverlayRes();
		mLocationDescriptor.recycle();
		mZoomToSpanDescriptor.recycle();
		
		aMap.setMyLocationEnabled(false);
	}
	
	/**
	 * Simulates a tap on the overlay's marker; the overlay must have been added with addOverlay.
	 */
	public void preClickMarker(OverlayData overlayData){
		if (overlayData == null) {
			return ;
		}
		Marker marker = mOverlays.get(overlayData);
		mOnMarkerClickListener.onMarkerClick(marker);
		
	}

	/**
	 * All popups are closed first, then the overlay's tracked marker gets a fresh bubble.
	 */
	public void refreshBubble(OverlayData overlayData) {
		hidePopupWindow();
		if (overlayData == null) {
			return;
		}

		Marker marker = mOverlays.get(overlayData);
		showBubble(marker);
	}

	/**
	 * An untracked overlay leaves both maps unchanged.
	 */
	public void removeOverlayData(OverlayData overlayData) {
		Marker marker =(Marker) mOverlays.get(overlayData);
		if(marker != null){
			mOverlays.remove(overlayData);
			marker.remove();
		}
		
		BitmapDescriptor bitmapDescriptor = this.mBitmapDescriptors.get(overlayData);
		if(bitmapDescriptor != null){
			this.mBitmapDescriptors.remove(overlayData);
			bitmapDescriptor.recycle();
		}
	}

	/**
	 * Rebuilds the button so new visibility or padding values apply.
	 */
	public void resetLocateQuickly() {
		addLocateQuickly();
	}

	public void resetZoomControls() {
		addZoomControls();
	}

	/**
	 * Moves the camera without animation and keeps the current zoom; null is ignored.
	 */
	public void setCenter(GeoPoint geoPoint) {
		if(geoPoint == null){
			return ;
		}
		LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
		CameraUpdate cu = CameraUpdateFactory.changeLatLng(latLng );
		aMap.moveCamera(cu);
	}

	public void setLocateQuicklyCallback(OnLocateListener listener) {
		this.mOnLocateQuicklyListener = listener;
	}

	/**
	 * Applied at the next addLocateQuickly, at map load or from resetLocateQuickly.
	 */
	public void setLocateQuicklyEnabled(boolean enable) {
		mShowLocateQuickly = enable;
		
	}

	/**
	 * Stored in dp.
	 */
	public void setLocateQuicklyOffsetY(int offsetY) {
		mLocateQuicklyYPadding = offsetY;
	}
	
	/**
	 * The enabled flag is set both before and after the style; the style uses a 5000 ms interval
	 * and the fixed location icon.
	 */
	public void setMyLocationEnabled(boolean enable) {
		aMap.setMyLocationEnabled(enable);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.showMyLocation(true);
		myLocationStyle.interval(5000);
		myLocationStyle.myLocationType(5);
		myLocationStyle.myLocationIcon(mLocationDescriptor);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(enable);
        // If a valid last fix exists, the camera moves to it at once instead of waiting for the
        // next update.
        Location location = getLocation();
        new StringBuilder().append("location = ").append(location);
        if (location != null) {
                updateMyLocation(location);
        }
	}

	public void setOnMapClickListener(OnABMapClickListener listener) {
		this.mOnABMapClickListener = listener;
		
	}
	
	public void setOnMapLoadedCallback(OnABMapLoadedCallback listener){
		this.mOnMapLoadedCallback = listener;
	}
	
	public void setOnMapStatusChangeListener
			(OnMapStatusChangeListener listener) {
		this.mOnMapStatusChangeListener = listener;
		
	}
	public void setOnPopClickListener(OnABPopWindownClickListener listener) {
		this.mOnPopWindownClickListener = listener;
	}

	public void setOnPopViewDismiss(OnPopViewDismiss onPopViewDismiss) {
		this.mOnPopViewDismissListener = onPopViewDismiss;
	}
	
	public void setOnPopViewShowListener(OnPopViewShow onPopViewShowListener) {
		this.mOnAbPopViewShowListener = onPopViewShowListener;
	}

	/**
	 * Out-of-range values are ignored, not clamped: with a maximum of 19, a request for 20 leaves
	 * the zoom unchanged.
	 */
	public void setZoom(float zoom) {
		
		float maxZoom = aMap.getMaxZoomLevel();
		float minZoom = aMap.getMinZoomLevel();
		if(zoom > maxZoom || zoom < minZoom){
			return ;
		}
		CameraUpdate cu = CameraUpdateFactory.zoomTo(zoom);
		aMap.moveCamera(cu );
	}

	/**
	 * Same range rule as setZoom; centre must not be null.
	 */
	public void setZoomCentre(float zoom, GeoPoint centre) {
		
		float maxZoom = aMap.getMaxZoomLevel();
		float minZoom = aMap.getMinZoomLevel();
		if(zoom > maxZoom || zoom < minZoom){
			return ;
		}
		LatLng latLng = new LatLng(centre.getLatitude(), centre.getLongitude());
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng , zoom );
		aMap.moveCamera(cu);
	}

	public void setZoomEnable(boolean enable) {
		mShowZoomCOntrols = enable;
	}

	/**
	 * Stored in dp and applied at the next addZoomControls.
	 */
	public void setZoomOffsetY(int offsetY) {
		mZoomYPadding = offsetY;
	}
	
	/**
	 * Only moves the camera, converting the fix with Utils.convertToBaiduGeoPoint1 the same way
	 * the quick-locate button does.
	 */
	public void updateMyLocation(Location location) {

		if (location == null) {
			return;
		}

		final GeoPoint geoPoint = Utils.convertToBaiduGeoPoint1(location);
		
		LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
		CameraUpdate cu = CameraUpdateFactory.changeLatLng(latLng );
		aMap.moveCamera(cu );
		
	}

	/**
	 * Moves one zoom step at once, without animation.
	 */
	public void zoomIn() {
		CameraUpdate cu = CameraUpdateFactory.zoomIn();
		aMap.moveCamera(cu);
	}

	public void zoomOut() {
		CameraUpdate cu = CameraUpdateFactory.zoomOut();
		aMap.moveCamera(cu);
	}

	/**
	 * 移动位置位centre
	 * 
	 * @param minLat
	 * @param minLon
	 * @param maxLat
	 * @param maxLon
	 */
	public void zoomToSpan(double minLat, double minLon, double maxLat,
			double maxLon) {
		// Two temporary corner markers let MyOverlayManager fit the camera; they must be added
		// before zoomToSpan and are removed right after.
		List<MarkerOptions> options = new ArrayList<MarkerOptions>();
		MyOverlayManager manage = new MyOverlayManager(mMapView);
		MarkerOptions option1 = new MarkerOptions().icon(mZoomToSpanDescriptor).position(new LatLng(minLat, minLon));
		MarkerOptions option2 = new MarkerOptions().icon(mZoomToSpanDescriptor).position(new LatLng(maxLat, maxLon));
		
		options.add(option1);
		options.add(option2);
		manage.setData(options);
		manage.addToMap();
		manage.zoomToSpan();
		manage.removeFromMap();
		
	}

	/**
	 * Builds the bounding box from mPosConverted, e.g. (31.2, 121.4) and (31.3, 121.5) give
	 * minimum (31.2, 121.4) and maximum (31.3, 121.5).
	 */
	public void zoomToSpan(List<OverlayData> unFilteredOverlays) {
		double minLat = Double.MAX_VALUE;
		double minLon = Double.MAX_VALUE;
		double maxLat = 0;
		double maxLon = 0;
		for(OverlayData overlayData:unFilteredOverlays){
			minLat = Math.min(minLat, overlayData.mPosConverted.getLatitude());
			minLon = Math.min(minLon, overlayData.mPosConverted.getLongitude());
			
			maxLat = Math.max(maxLat, overlayData.mPosConverted.getLatitude());
			maxLon = Math.max(maxLon, overlayData.mPosConverted.getLongitude());
		}
		zoomToSpan(minLat, minLon, maxLat, maxLon);
		
	}
	
	
	
}
