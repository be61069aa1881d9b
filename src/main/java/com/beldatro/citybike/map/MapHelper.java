/*
 * Wraps an AMap MapView so the app can place its own locate and zoom buttons on it, draw markers,
 * circles and polylines, and pass map, marker and info window events to listener interfaces the
 * caller sets. The constructor runs init, which registers the map callbacks. The custom buttons
 * are built only once the map reports it has loaded, so their visibility and offset setters must
 * be called before that, or be followed by resetLocateQuickly or resetZoomControls. Each marker is
 * tracked in mOverlays, keyed by its OverlayData, and its icon is kept in mBitmapDescriptors; the
 * marker also carries a Bundle holding that OverlayData under "OverLayData", which the click and
 * info window code read back.
 */
package com.beldatro.citybike.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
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
import com.beldatro.citybike.R;
import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.map.location.AbLocationClient;
import com.beldatro.citybike.map.location.Address;
import com.beldatro.citybike.map.location.Locator;
import com.beldatro.citybike.map.location.LocatorListener;
import com.beldatro.citybike.utils.MapUtils;
import com.beldatro.citybike.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import location.LocationFetcher;

/**
 * 在MapView上放置按钮:
 * <li>{@link #setZoomEnable(boolean)} 为缩放按钮</li>
 * <li>{@link #setLocateQuicklyEnabled(boolean)} 快速定位按钮</li>
 * 定制地图操作{@link #setOnMapStatusChangeListener(OnMapStatusChangeListener)}
 * 
 * {@link #addOverlay(OverlayData)}
 * <p>
 */
public class MapHelper {
	
	/**
	 * Paddings are in dp; the getters below convert them to pixels with UIUtils.dpi2px each time a
	 * button is built.
	 */
	private static final int ZOOM_X_PADDING = 10;
	public static final int ZOOM_Y_PADDING = 13;
	/**
	 * These static defaults are copied into the per-instance padding fields when a MapHelper is
	 * created, so changing them later affects only instances made afterwards.
	 */
	private static int LOCATE_QUICKLY_X_PADDING = 10;
	public  static int LOCATE_QUICKLY_Y_PADDING = 13;
	
    public interface OnABMapClickListener{
    	public void onMapClick(LatLng pt);
    }
    
    public  interface OnABPopWindownClickListener{
    	public void onPopClick(Bundle bundle);
    } 
    
    public  interface OnABMapLoadedCallback{
    	public void onMapLoaded();
    }
    
    /**
     * Inside this class, only onMapStatusChange and onMapStatusChangeFinish are invoked, from the
     * camera change listener registered in init.
     */
    public interface OnMapStatusChangeListener{
        
        /**
         * 地图状态改变开始时调用
         * @param point
         */
        public void onMapStatusChangeStart(GeoPoint point);
        /**
         * 地图状态变化中调用
         * @param point
         */
        public void onMapStatusChange(GeoPoint point);
        
        /**
         * 地图状态改变结束后调用
         * @param point
         */
        public void onMapStatusChangeFinish(GeoPoint point);
    }
    
    public interface OnPopViewDismiss{
    	public void onPopViewDismiss(OverlayData data);
    }
    public interface OnPopViewShow{
    	public void onPopViewShow(View view);
    }
    
    public interface OnLocateListener{
    	public void onLocate(Location location);
    }
	/**
	 * Holds the data of the marker most recently handled by showBubble, which may be null or
	 * non-clickable. On the next map or marker tap it is handed to the dismiss listener.
	 */
	public  OverlayData mPopupOverlayData;
	private Context mContext;
	private MapView mMapView;
	private AMap aMap;
	private BitmapDescriptor mZoomToSpanDescriptor;
	private BitmapDescriptor mLocationDescriptor;
	private OnABMapClickListener mOnABMapClickListener;
	private OnABMapLoadedCallback mOnMapLoadedCallback;
	private LinearLayout mZoomControls;
	private OnMapStatusChangeListener mOnMapStatusChangeListener;
	private OnABPopWindownClickListener mOnPopWindownClickListener;
	private ImageView mLocateQuicklyView;
	/**
	 * Taken from the application singleton when the instance is created, so the application must
	 * already be initialised when a MapHelper is built.
	 */
	private AbLocationClient mLocationClient = CityBikeApplication.mINSTANCE.getAbLocationClient();
	private OnLocateListener mOnLocateQuicklyListener;
	private OnPopViewDismiss mOnPopViewDismissListener;
	private OnPopViewShow mOnAbPopViewShowListener;
	
	/**
	 * These flags and paddings are read only when addLocateQuickly or addZoomControls runs, so
	 * changes take effect on the next build.
	 */
	private boolean mShowLocateQuickly = true;
	private int  mLocateQuicklyXPadding = LOCATE_QUICKLY_X_PADDING;
	private int  mLocateQuicklyYPadding = LOCATE_QUICKLY_Y_PADDING;
	private boolean mShowZoomCOntrols = true;
	private int mZoomXPadding = ZOOM_X_PADDING;
	private int mZoomYPadding = ZOOM_Y_PADDING;
	
	
	private Button guideButton;
	private Button switchButton;
	
	/**
	 * Lookups in both maps depend on OverlayData's equals and hashCode. removeOverlayData,
	 * freeOverlayRes and onDestory release the descriptors stored here.
	 */
	private HashMap<OverlayData, BitmapDescriptor> mBitmapDescriptors = new HashMap<OverlayData, BitmapDescriptor>();
	// 覆盖物比对
	private HashMap<OverlayData, Marker> mOverlays = new HashMap<OverlayData, Marker>();
	
	public MapHelper(MapView mapView){
		this.mMapView = mapView;
		// The application context is used for the zoom controls and popup views, while the locate
		// button and its toast use the MapView's own context.
		this.mContext = mMapView.getContext().getApplicationContext();
		this.aMap = mMapView.getMap();
		init();
	}
	
	private void addBitmapDescriptors(OverlayData data ,BitmapDescriptor des){
		mBitmapDescriptors.put(data , des);
	}
	
	/**
	 * Builds a fresh locate button anchored at the bottom left, inset by the X and Y paddings, and
	 * turns off the SDK's zoom buttons through UiSettings. The old button is removed first, so
	 * repeated calls leave only one.
	 */
	private void addLocateQuickly(){
		mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
		mMapView.removeView(mLocateQuicklyView);
		final int measuredHeight = mMapView.getHeight();
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		params.setMargins(getLocateQuicklyXPadding(), 0, 0, getLocateQuicklyYPadding());
		mLocateQuicklyView = new ImageView(mMapView.getContext());
		mLocateQuicklyView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doQuickLocate();
			}

			// With a valid cached location, the camera moves there at once. Otherwise a toast is
			// shown and a new fix is requested; when it arrives, the camera moves only if a
			// quick-locate callback has been set, and that callback then receives the location.
			private void doQuickLocate() {
				Location location = mLocationClient.getLastLocation();
				if (MapUtils.isValidLocation(location)) {
					
					GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
					setCenter(point);
					updateMyLocation(location);
					
				}else {
					UIUtils.showShortToastInCenter(mMapView.getContext(), "正在定位...");
					mLocationClient.requestLocation(new LocatorListener() {
						@Override
						public void onReceiveLocation(Location location, Locator locator) {
							// Invalid fixes are dropped silently, so the user sees only the toast.
							if (!MapUtils.isValidLocation(location)) {
								return ;
							}
							if(mOnLocateQuicklyListener != null){
								updateMyLocation(location);
								mOnLocateQuicklyListener.onLocate(location);
							}
						}
						@Override
						public void onError() {
						}
						@Override
						public void onReceiveAddress(Location location, Address address) {
							
						}
					});
				}
			}
          
		});
		mLocateQuicklyView.setImageResource(R.drawable.bg_button_locate_centre);
		mMapView.addView(mLocateQuicklyView, params);
		// The button is still added when disabled, only hidden, so getLocateQuicklyView always
		// returns the current view after a build.
		if(!mShowLocateQuickly){
			mLocateQuicklyView.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Builds a vertical column with a zoom-in icon, a 1 px gray divider and a zoom-out icon, and
	 * places it along the bottom of the map. Any previous column is removed first.
	 */
	private void addZoomControls(){
		mMapView.removeView(mZoomControls);
		mZoomControls = new LinearLayout(mContext);
		mZoomControls.setGravity(Gravity.CENTER_HORIZONTAL);
		mZoomControls.setOrientation(LinearLayout.VERTICAL);

		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(R.drawable.ic_zoom_in);
		imageView.setClickable(true);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomIn();
			}
		});
		// Weight 1 on both icons makes them share the column's extra height equally around the
		// fixed 1 px divider.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		mZoomControls.addView(imageView, params);
		
		LinearLayout divider = new LinearLayout(mContext); 
		divider.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
		// The divider is 14dp narrower than the zoom-in icon, and the same width is reused in the
		// margin below.
		int dividerWidth = mContext.getResources().getDrawable(R.drawable.ic_zoom_in).getIntrinsicWidth() - UIUtils.dpi2px(mContext, 14);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth , 1);
		mZoomControls.addView(divider, dividerParams);
		
		ImageView imageView2 = new ImageView(mContext);
		imageView2.setImageResource(R.drawable.ic_zoom_out);
		imageView2.setClickable(true);
		imageView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomOut();
			}
		});
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		mZoomControls.addView(imageView2, params2);
		
		// Measured sizes are valid here because the method runs after the map has loaded and laid
		// out; before layout they would be zero.
		final int measuredHeight = mMapView.getMeasuredHeight();
		final int measuredWidth = mMapView.getMeasuredWidth();
		
		FrameLayout.LayoutParams paramsZoom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramsZoom.gravity = Gravity.BOTTOM;
		// The left margin puts the zoom column near the right edge. For example, at density 3 with
		// a width of 1080 px, 14dp is 42 px and the 10dp padding is 30 px. An icon 120 px wide
		// gives dividerWidth 78, so the margin is 1080 - 42 - 30 - 78 = 930 px. The bottom margin
		// is the 13dp Y padding, 39 px.
		paramsZoom.setMargins((int)(measuredWidth - UIUtils.dpi2px(mContext, 14) - getZoomXPadding()- dividerWidth), 0, 0, getZoomYPadding());
		mMapView.addView(mZoomControls, paramsZoom);
		if(!mShowZoomCOntrols){
			mZoomControls.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Recycles every non-null descriptor and empties the map, so later removeOverlayData calls
	 * find nothing to recycle.
	 */
	private void destoryBitmapDescriptors(){
		for(BitmapDescriptor bitmap : mBitmapDescriptors.values()){
			if(bitmap != null){
				bitmap.recycle();
			}
		}
		mBitmapDescriptors.clear();
	}
	
	/**
	 * Drops only this helper's bookkeeping. The markers themselves are removed by aMap.clear in
	 * clearAll.
	 */
	private void freeOverlayRes(){
    	mOverlays.clear();
    	destoryBitmapDescriptors();
    }
	
	/**
	 * A positive resource id wins over a bitmap. For example, with mIconResId 0 and mIcon set,
	 * fromBitmap is used; with neither set, the result is null.
	 */
	private BitmapDescriptor getBitmapDescriptor(OverlayData overlayData){
		BitmapDescriptor bitmapDescriptor = null;
		if(overlayData.mIconResId > 0){
			bitmapDescriptor = BitmapDescriptorFactory.fromResource(overlayData.mIconResId);
		}else if(overlayData.mIcon != null){
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(overlayData.mIcon);
		}
		return bitmapDescriptor;
	}
	
	
	private LatLng getLatLng(GeoPoint point){
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
	
	private int getLocateQuicklyXPadding(){
		return (int) UIUtils.dpi2px(mContext, mLocateQuicklyXPadding);
	}
	private int getLocateQuicklyYPadding(){
		return (int) UIUtils.dpi2px(mContext, mLocateQuicklyYPadding);
	}
	private int getZoomXPadding(){
		return (int)UIUtils.dpi2px(mContext, mZoomXPadding);
	}
	private int getZoomYPadding(){
		return (int)UIUtils.dpi2px(mContext, mZoomYPadding);
	}
	
	
	/**
	 * mOnMarkerClickListener is a field initializer, and Java runs those before the constructor
	 * body, so it is already non-null when init registers it.
	 */
	private void init(){
		mZoomToSpanDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
		mLocationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
		// Hides any ZoomControls child already in the MapView.
		setBuiltInZoomControls(false);
		aMap.setOnMarkerClickListener(mOnMarkerClickListener);
		aMap.addOnMapLoadedListener(new OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// The custom buttons are built here because their position needs the MapView's
				// measured width.
				addLocateQuickly();
				addZoomControls();
				if(mOnMapLoadedCallback != null){
					mOnMapLoadedCallback.onMapLoaded();
				}
			}
		});
		// A map tap is forwarded first. Any shown info windows are then hidden, and the last popup
		// data is reported as dismissed.
		aMap.setOnMapClickListener((pt)->{
			    if(mOnABMapClickListener != null){
			    	mOnABMapClickListener.onMapClick(pt);
			    }
			    hidePopupWindownInner(mPopupOverlayData);
		});
		aMap.addOnCameraChangeListener(new OnCameraChangeListener() {
			// Each event's value comes from calling set on this one GeoPoint held by the listener,
			// rather than from a new object per event.
			public com.beldatro.citybike.map.GeoPoint geoPoint = new GeoPoint(0, 0);
			@Override
			public void onCameraChange(CameraPosition arg0) {
				if (mOnMapStatusChangeListener != null) {
					mOnMapStatusChangeListener.onMapStatusChange(geoPoint.set(arg0.target.latitude, arg0.target.longitude));
				}
			}
			@Override
			public void onCameraChangeFinish(CameraPosition arg0) {
				if (mOnMapStatusChangeListener != null) {
					mOnMapStatusChangeListener.onMapStatusChangeFinish(geoPoint.set(arg0.target.latitude, arg0.target.longitude));
				}
			}
		});
		// The info window is built by the marker's own OverlayData through createPopWindow, with a
		// fixed layout as fallback. Returning null from getInfoContents leaves getInfoWindow as
		// the only source of the window view.
		AMap.InfoWindowAdapter adapter = new AMap.InfoWindowAdapter() {
			
			@Override
			public View getInfoWindow(Marker marker) {
				Bundle bundle = (Bundle) marker.getObject();
				OverlayData overlayData = (OverlayData) bundle.get("OverLayData");
				if(overlayData != null) {
					return overlayData.createPopWindow(CityBikeApplication.getContext());
				}
				return LayoutInflater.from(CityBikeApplication.getContext()).inflate(R.layout.map_marker_info_window, null);
			}
			
			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		};
		aMap.setInfoWindowAdapter(adapter);
	}
	
	/**
	 * Walks only the direct children of the MapView and toggles those that are ZoomControls.
	 */
	private void setBuiltInZoomControls(boolean  enable){
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
            	if(enable){
            		child .setVisibility(View.VISIBLE);
            	}else{
            		child .setVisibility(View.GONE);
            	}
            }
        }
	}
	
	/**
	 * The steps run in this order: centre, report the previous popup as dismissed while
	 * mPopupOverlayData still holds it, then show the new bubble. Returning true tells the map the
	 * click is handled.
	 */
	private AMap.OnMarkerClickListener mOnMarkerClickListener = new AMap.OnMarkerClickListener(){

		@Override
		public boolean onMarkerClick(Marker marker) {
			animateToCentre(marker);
			callPopViewDismiss(marker);
			showBubble(marker);
			return true;
		}

		// Only clickable data recentres, and it does so without animation through setCenter, which
		// calls moveCamera.
		private void animateToCentre(Marker marker) {
			GeoPoint converted = null;
			com.beldatro.citybike.map.GeoPoint geoPoint = null;
			Bundle bundle  = (Bundle) marker.getObject();
			if(bundle != null){
				OverlayData data  = bundle.getParcelable("OverLayData");
				if(data != null && data.isClickable()){
					converted = data.mPosConverted;
					geoPoint = converted;
					setCenter(geoPoint);
					return;
				}
			}
		}
		
		// Fires whenever the tapped marker carries a Bundle, passing the data of the previously
		// shown popup, not the tapped one.
		private void callPopViewDismiss(Marker marker){
			Bundle bundle  = (Bundle) marker.getObject();
			if(bundle != null){
				if(mOnPopViewDismissListener != null)
				  mOnPopViewDismissListener.onPopViewDismiss(mPopupOverlayData);
			}
		}
	};

	/**
	 * Records the tapped marker's data even when it is null or non-clickable; only clickable data
	 * opens a window. It replaces the map's single info window click listener on each call and
	 * builds a separate popup view for the show listener, while the visible window itself comes
	 * from the adapter in init.
	 */
	private void showBubble(Marker marker) {
		Bundle bundle  = (Bundle) marker.getObject();
		if(bundle != null){
			OverlayData data  = bundle.getParcelable("OverLayData");
			mPopupOverlayData = data;
			if(data != null && data.isClickable()){
				OnInfoWindowClickListener  listener = new OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick(Marker marker) {
					   if(mOnPopWindownClickListener != null){
						   // This reports the data of the marker whose window this listener was
						   // created for.
						   mOnPopWindownClickListener.onPopClick(data.mBundle);
					   }
					}
				};
				View view = mPopupOverlayData.createPopWindow(mContext);
				view.setTag(mPopupOverlayData);
				if(mOnAbPopViewShowListener !=null){
					mOnAbPopViewShowListener.onPopViewShow(view);
				}
				LatLng position = marker.getPosition();
				aMap.setOnInfoWindowClickListener(listener);
				marker.showInfoWindow();
				return;
			}
		}
	}
	
	/**
	 * The radius is passed straight to CircleOptions, and the stroke and fill colours are fixed
	 * ARGB values.
	 */
	public void addCircleOverlay(CircleOverlayData circleOverlayData){
		LatLng latLng = new LatLng(circleOverlayData.mCentrePoint.getLatitude(),
				                   circleOverlayData.mCentrePoint.getLongitude());
		CircleOptions circleOptions = new CircleOptions()
				.center(latLng)  
				.radius(circleOverlayData.mRadius)
				.strokeColor(0x99333399)
				.strokeWidth(2)
				.fillColor(0x336699FF);
		aMap.addCircle(circleOptions);
	}
	
	/**
	 * Only paths of 2 to 1000 points are drawn. A path with 1 point or 1001 points returns without
	 * adding anything.
	 */
	public void addDottedPathOverlay(PathOverlayData pathOverlayData){
		List<LatLng> points = new ArrayList<>();
		if(pathOverlayData.mPoints.size()> 1000 || pathOverlayData.mPoints.size() < 2){
			new StringBuilder().append("path路径的大小异常:").append(pathOverlayData.mPoints.size());
			return;
		}
		points.clear();
		for(GeoPoint  geoP : pathOverlayData.mPoints){
			points.add(new LatLng(geoP.getLatitude(), geoP.getLongitude()));
		}
		PolylineOptions polylineOptions = new PolylineOptions().addAll(points).color(pathOverlayData.mColor).width(pathOverlayData.mWith).setDottedLine(true);
		aMap.addPolyline(polylineOptions);
	}
	
	/**
	 * The icon descriptor is created and stored before overlayData.recycle() is called. Adding
	 * equal data again overwrites both map entries, and the earlier marker stays on the map
	 * untracked.
	 */
	public void  addOverlay (OverlayData overlayData ){
		BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(overlayData);
		addBitmapDescriptors( overlayData, bitmapDescriptor);
		overlayData.recycle();
		
		MarkerOptions options = new MarkerOptions().icon(bitmapDescriptor)
		                                           .position(getLatLng(overlayData.mPosConverted));
		Marker marker = aMap.addMarker(options);
		mOverlays.put(overlayData, marker);
		//在Marker中可以存放数据-----通过Bundle
		Bundle bundle = new Bundle();
		bundle.putParcelable("OverLayData", overlayData);
		marker.setObject(bundle);
	}
	
	/**
	 * A null list is ignored, and each item is added in order.
	 */
	public void addOverlays(List <OverlayData> overlayData){
     if(overlayData == null){
    	 return;
     }
  	 for(OverlayData data: overlayData){
  		 addOverlay(data);
  	 }
	}
	
	/**
	 * Uses the same 2 to 1000 point bounds as addDottedPathOverlay, but draws a solid line.
	 */
	public void addPathOverlay(PathOverlayData pathOverlayData){
		List<LatLng> points = new ArrayList<>();
		if(pathOverlayData.mPoints.size()> 1000 || pathOverlayData.mPoints.size() < 2){
			new StringBuilder().append("path路径的大小异常:").append(pathOverlayData.mPoints.size());
			return;
		}
		points.clear();
		for(GeoPoint  geoP : pathOverlayData.mPoints){
			points.add(new LatLng(geoP.getLatitude(), geoP.getLongitude()));
		}
		PolylineOptions polylineOptions = new PolylineOptions().addAll(points).color(pathOverlayData.mColor).width(pathOverlayData.mWith);
		aMap.addPolyline(polylineOptions);
	}
	
	/**
	 * Removes each item through removeOverlayData, which also recycles its icon.
	 */
	public void clear(List <OverlayData> overlayDatas){
		for(OverlayData data : overlayDatas){
			removeOverlayData(data);
		}
	}
	
	/**
	 * Removes everything on the map, including circles and polylines that were never tracked, then
	 * frees the tracked markers and icons.
	 */
	public void clearAll(){
	    aMap.clear();
	    freeOverlayRes();
	}
	
	/**
	 * Reads the camera target, so during an animation it reflects the camera's position at that
	 * moment.
	 */
	public com.beldatro.citybike.map.GeoPoint getCenter(){
		LatLng centre = aMap.getCameraPosition().target;
	    return new GeoPoint(centre.latitude , centre.longitude);
	 }
	
	public ImageView getLocateQuicklyView(){
		return mLocateQuicklyView;
	}
	
	/**
	 * Returns null when the cached location is not valid by MapUtils' rules.
	 */
	public Location getLocation(){
		if(!MapUtils.isValidLocation(mLocationClient.getLastLocation())){
			return null;
		}
		return mLocationClient.getLastLocation();
	}
	
	public OnPopViewShow getOnPopViewShow(){
		return mOnAbPopViewShowListener;
	}
	
	/**
	 * Returns the live key view of mOverlays, so later adds and removes show through it, and
	 * removing from it untracks entries without removing the markers.
	 */
	public Set<OverlayData> getOverlayDatas(){
		Set<OverlayData> overlayDatas = mOverlays.keySet();
		return overlayDatas;
	}
		
	/**
	 * getMapScreenMarkers limits this to markers currently on screen.
	 */
	public void hideInfoWindow(){
		List<Marker> maps = aMap.getMapScreenMarkers();
		for(Marker marker : maps){
			marker.hideInfoWindow();
		}
	}
	
	public void hidePopupWindow(){
		hideInfoWindow();
	}
	
	/**
	 * Always calls the dismiss listener, even when data is null.
	 */
	public void hidePopupWindownInner(OverlayData data){
		hideInfoWindow();
		if(mOnPopViewDismissListener != null)
		mOnPopViewDismissListener.onPopViewDismiss(data);
	}
	
	public void invalidate(){
		 mMapView.invalidate();
	}
	
	/**
	 * Recycles the two shared descriptors, so neither zoomToSpan nor setMyLocationEnabled should
	 * be used afterwards.
	 */
	public void onDestory(){
		freeOverlayRes();
		mLocationDescriptor.recycle();
		mZoomToSpanDescriptor.recycle();
		aMap.setMyLocationEnabled(false);
	}
	
	/**
	 * Simulates a tap on the marker that addOverlay created for this data, so the data must have
	 * been added first.
	 */
	public void preClickMarker(OverlayData overlayData){
		if(overlayData == null){
			return;
		}
		Marker marker = mOverlays.get(overlayData);
		mOnMarkerClickListener.onMarkerClick(marker);
	}
	
	/**
	 * Hides the windows first, then reopens the bubble for the given data's marker; null data just
	 * hides them.
	 */
	public void refreshBubble(OverlayData overlayData){
		hidePopupWindow();
		if(overlayData == null){
			return;
		}
		Marker marker = mOverlays.get(overlayData);
		showBubble(marker);
	}
	
	/**
	 * Each step is guarded, so data that was never added, or was already removed, does nothing.
	 */
	public void removeOverlayData(OverlayData overlayData){
		Marker marker = mOverlays.get(overlayData);
		if(marker != null){
			mOverlays.remove(overlayData);
			marker.remove();
		}
		
		BitmapDescriptor bitmapDescriptor = mBitmapDescriptors.get(overlayData);
		if(bitmapDescriptor != null){
			mBitmapDescriptors.remove(overlayData);
			bitmapDescriptor.recycle();
		}
	}
	
	/**
	 * Rebuilds the button so that changed offsets or visibility take effect.
	 */
	public void resetLocateQuickly(){
		addLocateQuickly();
	}
	
	public void resetZoomControls(){
		addZoomControls();
	}
	
	/**
	 * Keeps calling itself, showing a toast each time, until a fix arrives with a non-negative
	 * location type. Exceptions thrown while starting the request are printed and dropped.
	 */
	public void setCenter(){
		try{
		  LocationFetcher.forView(mMapView).locate((location) -> {
			if(location == null || location.getLocationType() < 0){
				UIUtils.showShortToastInCenter(mContext, "定位中...");
				setCenter();
				return ;
			}
			GeoPoint  geoPoint = new GeoPoint(location.getLatitude() ,location.getLongitude());
			setCenter(geoPoint);
		  });
		}catch (Exception e) {
		   e.printStackTrace();
	   }
	}
	
	/**
	 * Moves at once, keeping the current zoom; null is ignored.
	 */
	public void setCenter(com.beldatro.citybike.map.GeoPoint geoPoint){
		if(geoPoint == null){
			return;
		}
		LatLng latLng =  new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}
	
	public void setLocateQuicklyCallback(OnLocateListener callback){
		mOnLocateQuicklyListener = callback;
	}
	
	public void setLocateQuicklyEnabled(boolean enable){
		mShowLocateQuickly  = enable;
	}
	
	/**
	 * The offset is in dp and applies on the next build via resetLocateQuickly.
	 */
	public void setLocateQuicklyOffsetY(int offset){
		mLocateQuicklyYPadding = offset;
	} 
	
	/**
	 * 设置我的位置图层样式并按参数开启或关闭定位图层，已有有效定位时将地图移动到该位置
	 */
	public void setMyLocationEnabled(boolean enable){
		aMap.setMyLocationEnabled(enable);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.showMyLocation(true);
		// Sets a location update interval of 5000 ms.
		myLocationStyle.interval(5000l);
		// This mode does not recentre the map on its own, so centring is done by updateMyLocation
		// below when a valid cached fix exists.
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
		myLocationStyle.myLocationIcon(mLocationDescriptor);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(enable);
		Location location = getLocation();
		new StringBuilder().append("location = ").append(location);
		if(location != null){
			updateMyLocation(location);
		}
	}
	
	public void setOnMapClickListener(OnABMapClickListener listener){
		mOnABMapClickListener = listener;
	}
	
	public void setOnMapLoadedCallback(OnABMapLoadedCallback callback){
		mOnMapLoadedCallback = callback;
	}
	
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener){
		mOnMapStatusChangeListener = listener;
	}
	
	public void setOnPopClickListener(OnABPopWindownClickListener listener){
		mOnPopWindownClickListener = listener;
	}
	
	public void setOnPopViewDismiss(OnPopViewDismiss callback){
		mOnPopViewDismissListener = callback;
	}
	
	public void setOnPopViewShowListener(OnPopViewShow callback){
		mOnAbPopViewShowListener = callback;
	}
	
	/**
	 * 缩放地图，超出缩放级别范围时不处理
	 * @param level - 缩放的 Level
	 */
	public void setZoom(float level){
		
		// 最大缩放级别
		float maxZoomLevel = aMap.getMaxZoomLevel();
		// 最小缩放级别
		float minZoomLevel = aMap.getMinZoomLevel();
		// Bounds are inclusive. For example, if the map allows levels 3 to 20, a level of 20 moves
		// the camera while 20.5 is ignored.
		if (level > maxZoomLevel || level < minZoomLevel) {
			return ;
		}
		aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
	}
	
	/**
	 * Applies the same bounds check as setZoom, then moves centre and zoom in one camera update.
	 * The point must be non-null.
	 */
	public void setZoomCentre(float level, GeoPoint point){
		float maxZoomLevel = aMap.getMaxZoomLevel();
		// 最小缩放级别
		float minZoomLevel = aMap.getMinZoomLevel();
		if (level > maxZoomLevel || level < minZoomLevel) {
			return ;
		}
		LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, level));
	}
	
	/**
	 * 设置是否显示放大和缩小按钮。
	 */
	public void setZoomEnable(boolean enable){
		mShowZoomCOntrols = enable;
	}
	
	/**
	 * The offset is in dp and applies on the next build via resetZoomControls.
	 */
	public void setZoomOffsetY(int offset){
		mZoomYPadding = offset;
	}
	
	/**
	 * Moves the camera centre only; the zoom level is unchanged.
	 */
	public void updateMyLocation(Location location){
		if(location == null){
			return;
		}
		GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
		LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}
	
	/**
	 * Steps one zoom level without animation.
	 */
	public void zoomIn(){
		aMap.moveCamera(CameraUpdateFactory.zoomIn());
	}
	
	public void zoomOut(){
		aMap.moveCamera(CameraUpdateFactory.zoomOut());
	}
	
	/**
	 * 借助两个临时标记缩放到包含这两个坐标点的范围
	 */
	public void zoomToSpan(double minLatitude , double minLongitude , double maxLatitude , double maxLongitude){
		
		// Two temporary markers using the launcher icon are placed at the corners, the manager
		// fits the camera to them, and then they are removed.
		List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
		MyOverlayManager manager = new MyOverlayManager(mMapView);
		MarkerOptions badgeMinter = new MarkerOptions().icon(mZoomToSpanDescriptor)
				           .position(new LatLng(minLatitude, minLongitude));
		MarkerOptions AMapsLocatoinicon = new MarkerOptions().icon(mZoomToSpanDescriptor)
						   .position(new LatLng(maxLatitude, maxLongitude));
		overlays.add(badgeMinter);
		overlays.add(AMapsLocatoinicon);
		manager.setData(overlays);
		manager.addToMap();
		manager.zoomToSpan();
		manager.removeFromMap();
		
	}
	
	/**
	 * left and right collect latitudes, while bottom and top collect longitudes. For example,
	 * (30.5, 114.2) and (30.7, 114.4) give the call zoomToSpan(30.5, 114.2, 30.7, 114.4).
	 */
	public void zoomToSpan(List<OverlayData> lists){
		
		double left = Double.MAX_VALUE;
		double bottom = Double.MAX_VALUE;
		double right = 0;
		double top = 0;
		
		for (OverlayData list : lists) {
			left = Math.min(left, list.mPosConverted.getLatitude());
			bottom = Math.min(bottom, list.mPosConverted.getLongitude());
			right = Math.max(right, list.mPosConverted.getLatitude());
			top = Math.max(top, list.mPosConverted.getLongitude());
		}
		zoomToSpan(left, bottom, right, top);
	}
	

}
