/*
 * Wraps an AMap MapView so callers can add markers, polylines and circles, move and zoom the
 * camera, and get map events through this class's own listener interfaces. The constructor calls
 * init, which wires marker clicks, map clicks, camera changes, the info-window adapter and a
 * map-loaded hook. The locate button and the custom zoom buttons are laid over the view only when
 * the map reports it has loaded. Each marker added by addOverlay carries its OverlayData in a
 * Bundle under the key "OverLayData", and the click, bubble and info-window code read it back from
 * there. mOverlays and mBitmapDescriptors, both keyed by OverlayData, track markers and icons so
 * removeOverlayData, clearAll and onDestory can remove them and recycle the icons.
 */
package com.beldatro.walking.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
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
import com.beldatro.citybike.map.CircleOverlayData;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.citybike.map.MyOverlayManager;
import com.beldatro.citybike.map.OverlayData;
import com.beldatro.citybike.map.PathOverlayData;
import com.beldatro.walking.R;
import com.beldatro.walking.config.WalkingApplication;
import com.beldatro.walking.map.location.AbLocationClient;
import com.beldatro.walking.map.location.Address;
import com.beldatro.walking.map.location.Locator;
import com.beldatro.walking.map.location.LocatorListener;
import com.beldatro.walking.utils.MapUtils;
import com.beldatro.walking.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import location.LocationFetcher;

public class MapHelper {
	/**
	 * Paddings are in dp; the getter methods below convert them to pixels with UIUtils.dpi2px on
	 * every call.
	 */
	private static int LOCATE_QUICKLY_X_PADDING = 10;
    public static int LOCATE_QUICKLY_Y_PADDING = 13;
	private static final int ZOOM_X_PADDING = 10;
	public static final int ZOOM_Y_PADDING = 13;

    private LinearLayout mZoomControls;
    private ImageView mLocateQuicklyView;
    
	private MapView mMapView;
	private AMap aMap;
	private Context mContext;
	/**
	 * Taken from the application singleton when the helper is built, so
	 * WalkingApplication.mINSTANCE must already be set by then.
	 */
	private AbLocationClient mLocationClient = WalkingApplication.mINSTANCE.getAbLocationClient();
	
	private BitmapDescriptor mZoomToSpanDescriptor;
	private BitmapDescriptor mLocationDescriptor;
	private OnLocateListener mOnLocateQuicklyListener;
	private OnABMapLoadedCallback mOnMapLoadedCallback;
	private OnPopViewShow mOnAbPopViewShowListener;
	private OnPopViewDismiss mOnPopViewDismissListener;
	private OnABPopWindownClickListener mOnPopWindownClickListener;
	/**
	 * OverlayData of the marker whose bubble was last shown by showBubble; map clicks and the next
	 * marker click pass it to the dismiss listener.
	 */
	public OverlayData mPopupOverlayData;
	
	private OnABMapClickListener mOnABMapClickListener;
	private OnMapStatusChangeListener mOnMapStatusChangeListener;
	
	
	/**
	 * Registered on the map in init, and also called directly by preClickMarker to replay a tap
	 * from code.
	 */
	private AMap.OnMarkerClickListener mOnMarkerClickListener = new AMap.OnMarkerClickListener() {
		/*移动到中心处*/
		private void animateToCentre(Marker marker){
          // The object is the Bundle set in addOverlay; the null check covers markers that were
          // given no Bundle.
          Bundle bundle = (Bundle) marker.getObject();
          if(null != bundle){
              OverlayData goal = bundle.getParcelable("OverLayData");
              // Overlays marked not clickable leave the camera where it is.
              if(null != goal && goal.isClickable()){
                  setCenter(goal.mPosConverted);
              }
          }
		}
		/*
		 * 回调gone的接口
		 */
		private void callPopViewDismiss(Marker marker){
            // This still reports the previous mPopupOverlayData, because showBubble replaces it
            // only after this call.
            Bundle bundle = (Bundle) marker.getObject();
            if(null != bundle){
				if(mOnPopViewDismissListener != null){
					mOnPopViewDismissListener.onPopViewDismiss(mPopupOverlayData);
				}
			}	
		}
		@Override
		public boolean onMarkerClick(Marker marker) {
			// Order matters: recentre, report the old bubble as dismissed, then show the new one.
			// Returning true consumes the tap so AMap skips its own default marker-click handling.
			animateToCentre(marker);
			callPopViewDismiss(marker);
			showBubble(marker);
			return true;
		}
		
	};
	
	/*显示marker的气泡*/
	private void  showBubble(Marker marker){
		Bundle bundle = (Bundle) marker.getObject();
        if(null != bundle){
            // Replaced even when the new overlay is not clickable, so a later dismiss reports this
            // overlay and not the earlier one.
            mPopupOverlayData = bundle.getParcelable("OverLayData");
            if(mPopupOverlayData != null){
                if(mPopupOverlayData.isClickable()){
                    // Final copy captured so the info-window click reports this marker's bundle
                    // even after mPopupOverlayData changes.
                    final OverlayData data = mPopupOverlayData;
                    AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {
                            if(null != mOnPopWindownClickListener){
                                mOnPopWindownClickListener.onPopClick(data.mBundle);
                            }
                        }
                    };
                    // This view goes only to the OnPopViewShow listener; the window drawn on the
                    // map comes from the InfoWindowAdapter in init, which calls createPopWindow
                    // again.
                    View popView = mPopupOverlayData.createPopWindow(mContext);
                    popView.setTag(mPopupOverlayData);
                    if(null != mOnAbPopViewShowListener){
                        mOnAbPopViewShowListener.onPopViewShow(popView);
                    }
                    LatLng showAt = marker.getPosition();
                    // The map holds a single info-window click listener, replaced on each bubble,
                    // so onPopClick always receives the data of the most recently shown bubble.
                    aMap.setOnInfoWindowClickListener(infoWindowClickListener);
                    marker.showInfoWindow();
                }
            }
        }

	}
	
	/**
	 * Icon created for each overlay; entries may be null when the overlay has neither a resource
	 * id nor a bitmap.
	 */
	private HashMap<OverlayData, BitmapDescriptor> mBitmapDescriptors = new HashMap();
	/**
	 * Lookups rely on OverlayData's equals and hashCode, so callers must pass the same or an equal
	 * object to remove or refresh a marker.
	 */
	private HashMap<OverlayData,Marker> mOverlays = new HashMap<OverlayData,Marker>();
	private boolean mShowLocateQuickly = true;
	/**
	 * Per-instance copies of the defaults; the Y setters change them, but the views pick them up
	 * only when rebuilt.
	 */
	private int mLocateQuicklyXPadding = LOCATE_QUICKLY_X_PADDING;
	private int mLocateQuicklyYPadding = LOCATE_QUICKLY_Y_PADDING;
	private int mZoomXPadding = ZOOM_X_PADDING;
	private int mZoomYPadding = ZOOM_Y_PADDING;
	private boolean mShowZoomCOntrols = true;
 	private Button switchButton;
	private Button guideButton;
	
	
    /**
     * Builds on the map the MapView already owns; init runs last because it needs aMap and
     * mContext set.
     */
    public MapHelper(MapView mapView) {
		mMapView = mapView;
		// The application context outlives the activity and is used for resources, toasts and the
		// zoom-control views.
		mContext = mMapView.getContext().getApplicationContext();
        aMap = mapView.getMap();
        init();
	}

	/**
	 * The camera listener in init fires onMapStatusChange and onMapStatusChangeFinish.
	 */
	public interface OnMapStatusChangeListener
	{
		public void onMapStatusChangeStart(GeoPoint point);
		public void onMapStatusChange(GeoPoint point);
		public void onMapStatusChangeFinish(GeoPoint point);
	}
	
	public interface OnABMapClickListener
	{
		public void onMapClick(LatLng geoPoint);
	}
	
	/**
	 * 地图加载完成后回调
	 *
	 */
	public interface OnABMapLoadedCallback
	{
		public void onMapLoaded();
	}
	
	/**
	 * 点击标注窗口
	 *
	 */
	public interface OnABPopWindownClickListener
	{
		public void onPopClick(Bundle obj);
	}
	
	public interface OnPopViewShow{
		public void onPopViewShow(View view);
	}
	
	public interface OnPopViewDismiss{
		public void onPopViewDismiss(OverlayData overlayData);
	}
	
	/**
	 * 定位监听
	 */
	public interface OnLocateListener
    {
        public void onLocate(Location location);
    }

	private void addBitmapDescriptors(OverlayData od, BitmapDescriptor obj){
        mBitmapDescriptors.put(od, obj);
	}
	
	/**
	 * 缩放到合适的视角看到所有标注
	 * @param ods
	 */
	public void zoomToSpan(List<OverlayData> ods){
		// Slots hold min latitude, min longitude, max latitude and max longitude. Example: points
		// (30.1, 120.5) and (30.3, 120.2) end as {30.1, 120.2, 30.3, 120.5}.
		double dDistance[] = {Double.MAX_VALUE,Double.MAX_VALUE,0,0};
		for (OverlayData od : ods) {
			dDistance[0] = Math.min(dDistance[0], od.mPosConverted.getLatitude());
			dDistance[1] = Math.min(dDistance[1], od.mPosConverted.getLongitude());
			dDistance[2] = Math.max(dDistance[2], od.mPosConverted.getLatitude());
			dDistance[3] = Math.max(dDistance[3], od.mPosConverted.getLongitude());
			
		}
		zoomToSpan(dDistance[0],dDistance[1],dDistance[2],dDistance[3]);
	}
	
	/**
	 * Places two temporary markers at opposite corners of the box and hands them to
	 * MyOverlayManager, calling addToMap, zoomToSpan and removeFromMap in that order so that only
	 * the camera change remains.
	 */
	public void zoomToSpan(double startLatitude,double startLongitude,double endLatitude,double endLongitude){
		List<MarkerOptions> list = new ArrayList<MarkerOptions>();
		MyOverlayManager myOverlayManager = new MyOverlayManager(mMapView);
		MarkerOptions moStart = new MarkerOptions().icon(mZoomToSpanDescriptor).position(new LatLng(startLatitude,startLongitude));
		MarkerOptions moEnd = new MarkerOptions().icon(mZoomToSpanDescriptor).position(new LatLng(endLatitude,endLongitude));
		
		list.add(moStart);
		list.add(moEnd);
		myOverlayManager.setData(list);
		myOverlayManager.addToMap();
		myOverlayManager.zoomToSpan();
		myOverlayManager.removeFromMap();
	}

	/**
	 * Runs on map load and from resetLocateQuickly; the old button is removed first so repeated
	 * calls do not stack buttons.
	 */
	private void addLocateQuickly() {
        // AMap's built-in zoom buttons are turned off because addZoomControls supplies its own.
        mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
		mMapView.removeView(mLocateQuicklyView);
		int zoomBottom = mMapView.getHeight();
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.gravity = Gravity.BOTTOM;
		// Bottom margin is twice the X padding plus 80dp; with the default 10dp that is 100dp,
		// which puts the button level with the zoom column.
		flp.setMargins(getLocateQuicklyXPadding(),
				0, 
				0, getLocateQuicklyXPadding()*2+ UIUtils.dpi2px(mContext, 80));
		
		mLocateQuicklyView = new ImageView(mMapView.getContext());
		
		mLocateQuicklyView.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				doQuickLocate();
			}

			private void doQuickLocate() {
				// Fast path: a valid cached fix recentres the map at once, with no new request.
				Location location = mLocationClient.getLastLocation();
				if(MapUtils.isValidLocation(location)){
					GeoPoint center = new GeoPoint(location.getLatitude(),location.getLongitude());
					setCenter(center);
					updateMyLocation(location);
				}
				else {
                    // No valid fix yet, so a toast is shown and a fresh fix is requested.
                    UIUtils.showShortToastInCenter(mMapView.getContext(),"正在定位...");
					mLocationClient.requestLocation(new LocatorListener() {
						@Override
						public void onReceiveLocation(Location location,Locator locator) {
							if (!MapUtils.isValidLocation(location)) {
								return;
							}
							// The fresh fix moves the camera only when a quick-locate listener has
							// been set, and invalid fixes are dropped.
							if (null != mOnLocateQuicklyListener) {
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
		mMapView.addView(mLocateQuicklyView, flp);
		// Visibility is read only while the view is built; a later setLocateQuicklyEnabled takes
		// effect at the next resetLocateQuickly.
		if(!mShowLocateQuickly){
			mLocateQuicklyView.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Builds a vertical column of zoom-in icon, 1px divider and zoom-out icon, both icons sharing
	 * height by weight 1.
	 */
	private void addZoomControls() {
		mMapView.removeView(mZoomControls);
		mZoomControls = new LinearLayout(mContext);
		mZoomControls.setGravity(Gravity.CENTER_HORIZONTAL);
		mZoomControls.setOrientation(LinearLayout.VERTICAL);
		ImageView iv;
		iv = new ImageView(mContext);
		iv.setImageResource(R.drawable.ic_zoom_in);
		iv.setClickable(true);
		iv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				zoomIn();
			}
			
		});
		LinearLayout.LayoutParams lp01 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,1f);
		mZoomControls.addView(iv,lp01);
		
		View imageView = new LinearLayout(mContext);
		imageView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
		
		// Divider is 14dp narrower than the zoom-in icon so it sits inset between the two buttons.
		int w = mContext.getResources().getDrawable(R.drawable.ic_zoom_in).getIntrinsicWidth()
				- UIUtils.dpi2px(mContext, 14);
		
		LinearLayout.LayoutParams lp02 = new LinearLayout.LayoutParams(
				w,
				1);
		mZoomControls.addView(imageView,lp02);
		
		iv = new ImageView(mContext);
		iv.setImageResource(R.drawable.ic_zoom_out);
		iv.setClickable(true);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomOut();
			}
		});
		LinearLayout.LayoutParams lp03 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,1f);
		mZoomControls.addView(iv,lp03);

		
		// Example: width 1080px, icon 120px, density 3 (14dp = 42px, padding 30px) gives w = 78
		// and left margin 1080 - 78 - 42 - 30 = 930, so the 120px icon ends 30px from the right
		// edge.
		int zoomBottom = mMapView.getMeasuredHeight();
		int zoomLeft = mMapView.getMeasuredWidth();
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.gravity = Gravity.BOTTOM;
		flp.setMargins(zoomLeft
				- w
				- UIUtils.dpi2px(mContext, 14)
				- getLocateQuicklyXPadding(), 
				0, 
				0, getLocateQuicklyXPadding()*2+UIUtils.dpi2px(mContext,80) );
		mMapView.addView(mZoomControls, flp);
		// Like the locate button, setZoomEnable only matters before the column is built or rebuilt
		// by resetZoomControls.
		if(!mShowZoomCOntrols){
			mZoomControls.setVisibility(View.GONE);
		}
		
	}
	
	private void destoryBitmapDescriptors() {
        // Null entries are skipped; every entry, null or not, is dropped by the clear below.
        for (BitmapDescriptor descriptor : mBitmapDescriptors.values()) {
            if (descriptor != null) {
                descriptor.recycle();
            }
        }
        mBitmapDescriptors.clear();
	}
	
	/**
	 * Only forgets tracking and recycles icons; markers themselves are removed by aMap.clear in
	 * clearAll, or with the map in onDestory.
	 */
	private void freeOverlayRes(){
		mOverlays.clear();
		destoryBitmapDescriptors();
	}

	private BitmapDescriptor getBitmapDescriptor(OverlayData od){
        // A positive resource id wins over a bitmap; null is returned when the overlay has
        // neither.
        if(od.mIconResId > 0){
            return BitmapDescriptorFactory.fromResource(od.mIconResId);
        }
		else if(od.mIcon != null){
            return BitmapDescriptorFactory.fromBitmap(od.mIcon);
		}
		return null;
	}
	
	private LatLng getLatLng(GeoPoint geoPoint){
		return new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude());
	}
	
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
	

	private void init() {
		// Both descriptors come from the same drawable; onDestory recycles both.
		mZoomToSpanDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
		mLocationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
		// Hides any ZoomControls child the MapView has at this point.
		setBuiltInZoomControls(false);
		
		aMap.setOnMarkerClickListener(mOnMarkerClickListener);
        aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addLocateQuickly();
                addZoomControls();
                if (mOnMapLoadedCallback != null) {
                    mOnMapLoadedCallback.onMapLoaded();
                }
            }
        });

        // The app's listener runs first, then every on-screen bubble is hidden and the last popup
        // data is reported as dismissed.
        aMap.setOnMapClickListener(latLng -> {
            if(null != mOnABMapClickListener){
                mOnABMapClickListener.onMapClick(latLng);
            }
            hidePopupWindownInner(mPopupOverlayData);
        });

        aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // One GeoPoint lives in the listener and is passed through set for each camera event,
            // so a receiver that keeps it should copy the coordinates.
            public GeoPoint geoPoint = new GeoPoint(0, 0);
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(null != mOnMapStatusChangeListener){
                    mOnMapStatusChangeListener.onMapStatusChange(geoPoint.set(cameraPosition.target.latitude,cameraPosition.target.longitude));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if(null != mOnMapStatusChangeListener){
                    mOnMapStatusChangeListener.onMapStatusChangeFinish(geoPoint.set(cameraPosition.target.latitude,cameraPosition.target.longitude));
                }
            }
        });

        // getInfoWindow supplies the whole window: the marker's OverlayData builds it when
        // present, otherwise the layout map_marker_info_window is inflated; getInfoContents
        // returns null.
        AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = null;

                Bundle obj = (Bundle) marker.getObject();
                OverlayData overlayData = (OverlayData) obj.get("OverLayData");
                if (overlayData != null) {
                    // 自定义infowindow窗口
                    infoWindow = overlayData.createPopWindow(WalkingApplication.getContext());

                }else {
                    //布局文件实现的infowindow
                    infoWindow = LayoutInflater.from(WalkingApplication.getContext()).inflate(R.layout.map_marker_info_window,null);
                }
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };


        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }
	
	private void setBuiltInZoomControls(boolean enabled) {
		int count = mMapView.getChildCount();
		for (int iChild = 0; iChild < count; iChild++) {
			View child = mMapView.getChildAt(iChild);
			if (child instanceof ZoomControls) {
				if (enabled) {
					child.setVisibility(View.VISIBLE);
				} else {
					child.setVisibility(View.GONE);
				}
			}
		}
	}
	
	
	/**
	 * 画一条折线（点数须在2到1000之间）
	 * @param pathOverlayData
	 */
	public void addPathOverlay(PathOverlayData pathOverlayData){
		List<LatLng> points = new ArrayList<LatLng>();

		// 路径点数异常时不绘制
		if (!(pathOverlayData.mPoints.size() <= 1000)||!(pathOverlayData.mPoints.size() >= 2)) {
			return;
		}
		points.clear();
		for (GeoPoint p : pathOverlayData.mPoints) {
			LatLng b = new LatLng(p.getLatitude(),p.getLongitude());
			points.add(b);
		}
		PolylineOptions polylineOptions =new PolylineOptions().addAll(points).color(pathOverlayData.mColor).width(pathOverlayData.mWith);
		aMap.addPolyline(polylineOptions);
	}
	
	/**
	 * 画折虚线（点数须在2到1000之间）
	 * @param pathOverlayData
	 */
	public void addDottedPathOverlay(PathOverlayData pathOverlayData){
		List<LatLng> points = new ArrayList<LatLng>();

		// 路径点数异常时不绘制
		if (!(pathOverlayData.mPoints.size() <= 1000)||!(pathOverlayData.mPoints.size() >= 2)) {
			return;
		}
		points.clear();
		for (GeoPoint p : pathOverlayData.mPoints) {
			LatLng b = new LatLng(p.getLatitude(),p.getLongitude());
			points.add(b);
		}
		PolylineOptions polylineOptions =new PolylineOptions().addAll(points).color(pathOverlayData.mColor).width(pathOverlayData.mWith).setDottedLine(true);
		aMap.addPolyline(polylineOptions);
	}

	/**
	 * 画圆形
	 * @param circleOverlay
	 */
	public void addCircleOverlay(CircleOverlayData circleOverlay){
		LatLng geoPoint = new LatLng(circleOverlay.mCentrePoint.getLatitude(),circleOverlay.mCentrePoint.getLongitude());
		// Only the centre and radius come from the data; stroke colour, stroke width and fill
		// colour are fixed here.
		CircleOptions circleOptions = new CircleOptions().center(
                geoPoint).radius(circleOverlay.mRadius).strokeColor(
                0x99333399).strokeWidth(2).fillColor(0x336699FF);
		aMap.addCircle(circleOptions);
	}
	
	/**添加标注**/
	public void addOverlay(OverlayData od) {
		// getBitmapDescriptor reads od.mIcon, so it must run before od.recycle() below.
		BitmapDescriptor bd = getBitmapDescriptor(od);
		addBitmapDescriptors(od, bd);
		od.recycle();
        MarkerOptions option = new MarkerOptions().icon(bd).position(getLatLng(od.mPosConverted));
        Marker marker = aMap.addMarker(option);
        mOverlays.put(od, marker);
        Bundle bundle = new Bundle();
        // The key "OverLayData" must match what the click listener, showBubble and the info-window
        // adapter read.
        bundle.putParcelable("OverLayData",od);
        marker.setObject(bundle);
	}

	/**
	 * 批量添加
	 * @param ods
	 */
	public void addOverlays(List<OverlayData> ods){
		// A null list adds nothing; null entries inside a list are not checked.
		if(ods == null){
			return;
		}
		for (OverlayData od : ods) {
			addOverlay(od);
		}
	}
	/*
	 * 更改缩放的级别
	 */
	public void setZoom(float level){
        // Levels outside the map's min and max are ignored; if the max were 19, a level of 25
        // leaves the camera unchanged.
        float maxZoomLevel = aMap.getMaxZoomLevel();
        float minZoomLevel = aMap.getMinZoomLevel();
		if(level > maxZoomLevel){
		}
		else if(level < minZoomLevel){

		}
		else{
            aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
		}
	}
	/**
	 * 
	 * @param level
	 * @param geoPoint 缩放的中心点
	 */
	public void setZoomCentre(float level,GeoPoint geoPoint){
        // Same range rule as setZoom, but centre and zoom change in one camera move.
        float maxZoomLevel = aMap.getMaxZoomLevel();
        float minZoomLevel = aMap.getMinZoomLevel();
        if(level > maxZoomLevel){
        }
        else if(level < minZoomLevel){
        }
        else{
            LatLng centerLatLng = new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng,level));
        }

	}
	public void clear(List<OverlayData> ods){
		for (OverlayData od : ods) {
			removeOverlayData(od);
		}
	}
	public void clearAll() {
		// aMap.clear removes every overlay on the map, including polylines and circles, before
		// tracking and icons are freed.
		aMap.clear();
		freeOverlayRes();
	}
	public GeoPoint getCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
		return new GeoPoint(latLng.latitude,latLng.longitude);
	}
	public ImageView getLocateQuicklyView() {
		return mLocateQuicklyView;
	}
	public Location getLocation() {
		// Returns null unless MapUtils accepts the client's last fix.
		if(!MapUtils.isValidLocation(mLocationClient.getLastLocation())){
			return null;
		}
		return mLocationClient.getLastLocation();
	}
	public OnPopViewShow getOnPopViewShow(){
		return mOnAbPopViewShowListener;
	}
	
	public Set<OverlayData> getOverlayDatas(){
		// A live view of the HashMap's keys; it changes as overlays are added or removed.
		return mOverlays.keySet();
	}

    public void hideInfoWindow(){
        // Only markers currently on screen are hidden.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }

	public void hidePopupWindow() {
		hideInfoWindow();
	}

	/**
	 * Used by the map-click handler; the given data is reported to the dismiss listener after the
	 * windows close.
	 */
	public void hidePopupWindownInner(OverlayData overlayData) {
		hideInfoWindow();
		if(mOnPopViewDismissListener != null){
			mOnPopViewDismissListener.onPopViewDismiss(overlayData);
		}
		
	}
	public void invalidate() {
		mMapView.invalidate();
	}
	
	/**
	 * Icons and both shared descriptors are recycled here, so the helper must not add markers or
	 * enable my-location afterwards.
	 */
	public void onDestory() {
		freeOverlayRes();
		mLocationDescriptor.recycle();
		mZoomToSpanDescriptor.recycle();
        aMap.setMyLocationEnabled(false);
	}
	/**
	 * Replays the tap path for the marker added for mod: recentre, dismiss callback, then bubble.
	 */
	public void preClickMarker(OverlayData mod) {
		if(null == mod){
			return;
		}
        Marker marker = mOverlays.get(mod);
        mOnMarkerClickListener.onMarkerClick(marker);
	}

	/**
	 * 刷新气泡（如果之前已显示过气泡，需要用此法刷新内容）
	 * @param mod
	 */
	public void refreshBubble(OverlayData mod) {
		// All on-screen windows are hidden first so showBubble rebuilds and reopens the window
		// with the current data.
		hidePopupWindow();
		if(mod == null){
			return;
		}
		Marker marker = mOverlays.get(mod);
		showBubble(marker);

	}
	
	/**
	 * Marker and icon are handled separately, so an overlay tracked in only one of the maps is
	 * still cleaned up.
	 */
	public void removeOverlayData(OverlayData od) {
        Marker marker = mOverlays.get(od);
		if(marker != null){
			mOverlays.remove(od);
            marker.remove();
		}
        BitmapDescriptor remove = mBitmapDescriptors.get(od);
        if(remove != null){
            mBitmapDescriptors.remove(od);
            remove.recycle();
        }
	}
	
	/**
	 * Rebuilding picks up the current padding and visibility flags.
	 */
	public void resetLocateQuickly() {
		addLocateQuickly();
	}
	
	public void resetZoomControls() {
		addZoomControls();
	}
	/*
	 * 设置为定位中心
	 */
	public void setCenter() {
            try {
                // On a null fix or a negative location type, a toast is shown and this method
                // calls itself to start a new request, repeating until an accepted fix arrives.
                LocationFetcher.forView(mMapView).locate(new LocationFetcher.Callback() {
                    @Override
                    public void locationCallback(AMapLocation mapLocation) {
                        if(mapLocation != null && mapLocation.getLocationType() >= 0 ){
							setCenter(new GeoPoint(mapLocation.getLatitude(),mapLocation.getLongitude()));
						}
						else {
							UIUtils.showShortToastInCenter(mContext,"定位中...");
							setCenter();
						}

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
	}
	
	public void setCenter(GeoPoint p) {
        if(p == null){
            return;
        }
		LatLng geoPoint = new LatLng(p.getLatitude(),p.getLongitude());
        // changeLatLng moves the centre only and keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(geoPoint));
	}
	

	
	public void setLocateQuicklyCallback(OnLocateListener onLocateQuicklyListener) {
		mOnLocateQuicklyListener = onLocateQuicklyListener;
	}
	public void setLocateQuicklyEnabled(boolean show) {
		mShowLocateQuickly = show;
	}
	public void setLocateQuicklyOffsetY(int y) {
		mLocateQuicklyYPadding = y;
	}
	/**
	 * Style: 5000ms update interval, rotating icon that does not recentre, custom icon, and
	 * Color.alpha(0), which is 0 and so fully transparent, for the accuracy circle.
	 */
	public void setMyLocationEnabled(boolean enable) {
        aMap.setMyLocationEnabled(enable);
        MyLocationStyle style = new MyLocationStyle();
        style.showMyLocation(true);
        style.interval(5000);
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        style.myLocationIcon(mLocationDescriptor);
        style.strokeColor(Color.alpha(0));
        style.radiusFillColor(Color.alpha(0));

        aMap.setMyLocationStyle(style);
        aMap.setMyLocationEnabled(enable);
		// Then jumps the camera to the last valid cached fix, if there is one.
		Location location = getLocation();
		if(location != null){
			updateMyLocation(location);
		}
	}
	
	public void setOnMapClickListener(OnABMapClickListener onMapClickListener) {
		mOnABMapClickListener = onMapClickListener;
	}
	
	public void setOnMapLoadedCallback(OnABMapLoadedCallback onMapLoadedCallback) {
		mOnMapLoadedCallback = onMapLoadedCallback;
	}
	
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener){
		mOnMapStatusChangeListener = listener;
	}
	
	public void setOnPopClickListener(OnABPopWindownClickListener onPopWindownClickListener) {
		mOnPopWindownClickListener = onPopWindownClickListener;
	}
	
	/**
	 * 设置气泡显示时回调该函数
	 * @param onABPopViewShowListener
	 */
	public void setOnPopViewShowListener(OnPopViewShow onABPopViewShowListener){
		mOnAbPopViewShowListener = onABPopViewShowListener;
	}
	
	public void setOnPopViewDismiss(OnPopViewDismiss onABPopViewDismiss){
		mOnPopViewDismissListener = onABPopViewDismiss;
	}
	
	/**
	 * 是否显示缩放按钮
	 * @param enable
	 */
	public void setZoomEnable( boolean enable){
		mShowZoomCOntrols = enable;
	}
    public void setZoomOffsetY(int y) {
        mZoomYPadding = y;
    }

	/**
	 * Null is ignored; otherwise only the centre changes and the zoom stays as it is.
	 */
	public void updateMyLocation(Location location) {
		if(null == location){
			return ;
		}
        GeoPoint locationBd = new GeoPoint(location.getLatitude(), location.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locationBd.getLatitude(),locationBd.getLongitude())));
		
	}

	/**
	 * Steps one zoom level with moveCamera, which jumps without animation.
	 */
	public void zoomIn() {
        aMap.moveCamera(CameraUpdateFactory.zoomIn());
	}
	public void zoomOut() {
        aMap.moveCamera(CameraUpdateFactory.zoomOut());
	}

}
