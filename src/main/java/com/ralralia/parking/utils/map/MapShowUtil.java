/*
 * Shows nearby parking positions on an AMap map view. initMap uses a stored "LOCATION" value or,
 * if there is none, a one-shot location fix, and centres the camera there. Three seconds later it
 * posts that point to the server. The returned positions are converted from Baidu to AMap
 * coordinates and drawn as markers whose icons depend on parking type; "LC" entries also get a
 * polyline through their berths. The first position, or null when none came back, goes to the
 * OnBackMap callback. initMap must be called first, since the other methods use the map, view and
 * context it stores.
 */
package com.ralralia.parking.utils.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapShowUtil {
    /**
     * Set from the view in initMap only while still null, so a later initMap with a different view
     * keeps the first map.
     */
    public AMap aMap;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;
    private Context mContext;
    /**
     * Receives the first returned position, or null when the server returns an empty list.
     */
    private OnBackMap onBackImage;
    private TextureMapView mapView;


    /**
     * Error code 0 means success: the fix centres the map and schedules the position request. Any
     * other code only shows a toast and logs the code and info, and a null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    initMapPostion(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    LogUtil.e("AmapError", "获取定位" + aMapLocation.toStr());
                } else {
                    //定位失败
                    Toast.makeText(mContext, "定位失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Holds the size of the last non-empty list passed to addPolyline.
     */
    private int polyLineSize = 0;
    /**
     * Every polyline drawn by addPolyLine is kept here so removePolyLine can take it off the map
     * before the next set is drawn.
     */
    private List<Polyline> polylineList = new ArrayList<>();

    /**
     * Builds one polyline through a position's berths in list order. Berths with an empty latitude
     * or a null or blank longitude are skipped. The rest are parsed as float, converted from Baidu
     * to AMap coordinates and joined by a 10-pixel opaque blue line.
     */
    private void addPolyLine(List<PositionList.BerthModelsBean> positonList, LatLng latLngStart) {
        if (positonList == null || positonList.size() == 0) {
            return;
        }
        Log.e("positonList线", "" + positonList.size());
        List<LatLng> list = new ArrayList<LatLng>();
        for (int i = 0; i < positonList.size(); i++) {
            if (!TextUtils.isEmpty(positonList.get(i).getLat()) && positonList.get(i).getLon() != null
                    && !TextUtils.isEmpty(positonList.get(i).getLon().trim())) {
                double[] doubles = MapCoordConver.bdToGaoDe(Float.parseFloat(positonList.get(i).getLat().trim()),
                        Float.parseFloat(positonList.get(i).getLon().trim()));
                // The converted pair is read with element 1 as latitude and element 0 as
                // longitude, matching LatLng's latitude-first order.
                LatLng lngMap = new LatLng(doubles[1], doubles[0]);
                list.add(lngMap);
            }
        }
        Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(list).width(10).color(Color.argb(255, 6, 144, 255)));
        polylineList.add(polyline);
    }

    /**
     * Any earlier client is destroyed first so only one client reports to the listener. If the new
     * client cannot be created, no fix is requested and the map is never centred or filled.
     */
    private void initLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            mLocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();

        AMapOptions options = new AMapOptions();
        options.tiltGesturesEnabled(false);
        options.scrollGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
    }

    /**
     * Centres at zoom 16 and turns off all gestures so the map is display-only. It then waits 3 s
     * before asking the server for positions around the same point.
     */
    private void initMapPostion(double lat, double lon) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16f));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        aMap.getUiSettings().setLogoPosition(2);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requstMapPostion(lat, lon);
            }
        }, 3000);


    }

    /**
     * Converts the AMap point to Baidu coordinates for the request and sends them as "geo_point"
     * (element 1, a comma, then element 0), with distance 1 and status "new".
     */
    private void requstMapPostion(double lat, double lon) {
        Map<String, String> map = new HashMap<>();
        double[] doublesList = MapCoordConver.gaoDeToBaidu(lon, lat);
        map.put("geo_point", doublesList[1] + "," + doublesList[0]);
        map.put("distance", 1 + "");
        map.put("status", "new");
        // mContext is cast to Activity here, so initMap must be given an Activity or this call
        // throws ClassCastException.
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.GETPOSTITIONS, map, false, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean response) {
                List<PositionList> list = JsonUtil.json2BeanList(response.getData(), PositionList.class);
                // Only the first position is flagged with setOne(true). Each position's
                // coordinates are converted back from Baidu to AMap in place before markers and
                // lines are drawn from them.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            list.get(i).setOne(true);
                        }
                        double[] doublesList = MapCoordConver.bdToGaoDe(list.get(i).getLat(), list.get(i).getLon());
                        list.get(i).setLat(doublesList[1]);
                        list.get(i).setLon(doublesList[0]);
                    }
                    addMarkersToMap(list);
                    addPolyline(list);
                    onBackImage.onBackMapData(list.get(0));
                } else {
                    onBackImage.onBackMapData(null);
                }
            }

            // The failure, error and network callbacks do nothing, so the map keeps its old
            // markers and onBackMapData is not called.
            @Override
            public void onFail(OnResultBean response) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onNetwork(Exception e) {
            }
        });
    }

    /**
     * Chooses the icon by parking type: "PR", the "BA" group and "LC" each have a base icon. When
     * showBerthNum is "1" or "2", berthUseType 0 to 3 selects one of four variants, and any other
     * value keeps the base icon. For example, type "SQ" with showBerthNum "2" and berthUseType 1
     * gets icon_map_p_min_sz. A blank or unlisted type adds no marker.
     */
    public void addMarkers(PositionList position, int strike) {
        LogUtil.e("mapParkType===", "getMapScreenMarkers" + aMap.getMapScreenMarkers().size());
        MarkerOptions markerOption = null;
        String mapParkType = TextUtil.getString(position.getMapParkingType());
        if (TextUtils.isEmpty(mapParkType)) {
            LogUtil.e("mapParkType===", "nulll");
            return;
        }
        BitmapDescriptor markerIcon = null;
        if (mapParkType.equals("PR")) {
            LogUtil.e("mapParkType===", "P+R");
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
            if (position.getShowBerthNum().equals("1") || position.getShowBerthNum().equals("2")) {
                LogUtil.e("mapParkType===", "BA");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
                if (position.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ky);
                } else if (position.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_sz);
                } else if (position.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_jz);
                } else if (position.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ym);
                }
            } else {
                // When berth numbers are not shown, "PR" uses the plain "P" icon rather than its
                // own base icon.
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
            }
        } else if (mapParkType.equals("BA") || mapParkType.equals("YY") || mapParkType.equals("ZDJQ")
                || mapParkType.equals("SQ") || mapParkType.equals("SN")) {
            LogUtil.e("mapParkType===", "BA");
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
            if (position.getShowBerthNum().equals("1") || position.getShowBerthNum().equals("2")) {
                LogUtil.e("mapParkType===", "BA");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
                if (position.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ky);
                } else if (position.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_sz);
                } else if (position.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_jz);
                } else if (position.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ym);
                }
            } else {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
            }
        } else if (mapParkType.equals("CS")) {
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_cs);
        } else if (mapParkType.equals("LC")) {
            LogUtil.e("mapParkType===", "LC");
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
            if (position.getShowBerthNum().equals("1") || position.getShowBerthNum().equals("2")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
                if (position.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ky);
                } else if (position.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_sz);
                } else if (position.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_jz);
                } else if (position.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ym);
                }
            } else {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
            }
        } else {
            LogUtil.e("mapParkType===", mapParkType);
            getBusBitmapDescriptor(R.mipmap.map_parking_green_min);
            // unknown parking types get no marker
            return;
        }
        // zIndex -2 places these markers beneath overlays with a higher z-index, and dragging is
        // turned off.
        markerOption = new MarkerOptions().icon(markerIcon).zIndex(-2).
                position(new LatLng(position.getLat(), position.getLon())).
                title(position.getPositionName()).
                snippet(TextUtil.getString(position.getMapParkingType())).
                draggable(false);
        Marker marker = aMap.addMarker(markerOption);
        // The position bean is attached to the marker so click handlers can read it back with
        // getObject.
        marker.setObject(position);
    }

    /**
     * Clears every on-screen marker, from the last to the first, then adds one marker per position
     * that has a non-empty name. An empty list only clears the markers and redraws the view.
     */
    public void addMarkersToMap(List<PositionList> list) {
        LogUtil.e("mapParkType===", "addMarkersToMap：start" + aMap.getMapScreenMarkers().size());
        for (int i = aMap.getMapScreenMarkers().size() - 1; i >= 0; i--) {
            Marker marker1 = aMap.getMapScreenMarkers().get(i);
            marker1.remove();
        }
        LogUtil.e("mapParkType===", "addMarkersToMap：end" + aMap.getMapScreenMarkers().size());
        if (list.size() == 0) {
            mapView.invalidate();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getPositionName())) {
                continue;
            }
            addMarkers(list.get(i), 0);
        }

        // Returning true marks each marker click as handled, so the map's default click behaviour,
        // such as showing the info window, does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }

        });

    }

    /**
     * Old lines are removed first, even when the new list is empty. Only positions of type "LC"
     * get a line, built from their berth models.
     */
    public void addPolyline(List<PositionList> list) {
        removePolyLine();
        if(list.size() == 0){
            return;
        }
        polyLineSize = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getMapParkingType())) {
                continue;
            } else if (!list.get(i).getMapParkingType().equals("LC")) {
                continue;
            }
            Double aDouble = list.get(i).getLat();
            Double aDouble1 = list.get(i).getLon();
            LatLng latLngStart = new LatLng(aDouble, aDouble1);
            addPolyLine(list.get(i).getBerthModels(), latLngStart);

        }
    }

    /**
     * Loads the drawable resource id as a marker icon.
     */
    public BitmapDescriptor getBusBitmapDescriptor(int id) {
        BitmapDescriptor cc = BitmapDescriptorFactory
                .fromResource(id);
        return cc;
    }


    /**
     * Stores the callback, context and view, then centres the map. A saved "LOCATION" string is
     * split, and its first two parts are parsed as latitude and longitude. When it is empty, a
     * fresh location fix is requested instead.
     */
    public void initMap(Context context, TextureMapView view, OnBackMap onBackImage) {
        this.onBackImage = onBackImage;
        mContext = context;
        mapView = view;
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        String location = (String) SpUtils.getParam(context, "LOCATION", "");
        if (TextUtils.isEmpty(location)) {
            initLocation();
        } else {
            String[] s = TextUtil.convertStrToArray(location);
            initMapPostion(Float.parseFloat(s[0]), Float.parseFloat(s[1]));
        }


    }

    /**
     * Removes each drawn line from the map, empties the list and redraws the view. mapView must
     * already be set by initMap.
     */
    public void removePolyLine() {
        for (int i = 0; i < polylineList.size(); i++) {
            polylineList.get(i).remove();
        }
        polylineList.clear();
        mapView.invalidate();
    }
}
