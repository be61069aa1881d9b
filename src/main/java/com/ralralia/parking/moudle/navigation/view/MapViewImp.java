/*
 * Shows parking positions on an AMap map as typed markers, keeps a fixed red marker pinned at the
 * screen centre, and draws berth polylines for "LC" positions. initMapView gets the map and calls
 * initListener, which registers the map, camera and click listeners and then starts a one-shot
 * location fix. addMarkersToMap stores the list in parkList and ends in updateParkType, which
 * clears the map, re-adds the centre marker, filters parkList by the inherited parkTypeStr,
 * redraws markers and lines, then shows either the list or the bottom view. Camera stops update
 * screenLat and trigger a nearby POI lookup, and marker clicks swap icons between "Max" and "Min".
 */
package com.ralralia.parking.moudle.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.activity.LocationListActivity;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.imp.MapviewCallBack;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.map.MapCoordConver;

import java.util.ArrayList;
import java.util.List;

public class MapViewImp extends CustomMapView {

    /**
     * Red centre marker. It is replaced every time the map is cleared and the centre marker is
     * added again.
     */
    private Marker screenMarker = null;
    /**
     * Last camera target, set when a camera move finishes. getDistace measures from currentLat to
     * this point.
     */
    private LatLng screenLat = null;  //屏幕中心点
    /**
     * Id of the current centre marker. It starts as "" so the equals checks in onMarkerClick and
     * updateParkType work before any centre marker exists; those methods use it to skip that
     * marker.
     */
    private String screenMarkerid = "";


    /**
     * Threshold in metres used by getDistace.
     */
    private float DISTACE = 1500; //限制距离中心点1500米
    /**
     * Created in initLocation and stays null if creating it throws, which is why startLocation
     * checks it.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Forwards only fixes with error code 0 to the callback; failed fixes are only logged.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    if (null != onMapviewCallBack) {
                        onMapviewCallBack.onLocationChanged(location);
                    }
                    LogUtil.e("AmapError", "获取定位" + location.toStr());
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };


    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Full, unfiltered set of positions from the last addMarkersToMap call. updateParkType
     * rebuilds the visible markers from it each time.
     */
    public List<PositionList> parkList = new ArrayList<>();

    private MyLocationStyle myLocationStyle;

    public MapViewImp(Context context) {
        super(context);
    }

    public MapViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewImp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapViewImp(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    //绘制单个路线，调用此方法
    private void addPolyLine(List<PositionList.BerthModelsBean> berthModels, LatLng l) {

        if (berthModels == null || berthModels.size() == 0)
            return;
        // Draws one line through the berth coordinates of a single position, in list order.
        Log.e("positonList线", berthModels.size() + "");

        // Only berths that have both a non-blank lat and a non-blank lon are included; the rest
        // are skipped without breaking the line.
        List<LatLng> points = new ArrayList<>();

        for (int i = 0; i < berthModels.size(); i++) {
            if (!TextUtils.isEmpty(berthModels.get(i).getLat()) && berthModels.get(i).getLon() != null && !TextUtils.isEmpty(berthModels.get(i).getLon().trim())) {
                // Coordinates are trimmed, parsed as float, and converted by
                // MapCoordConver.bdToGaoDe. The returned array is read as index 1 for latitude and
                // index 0 for longitude.
                double[] doubles = MapCoordConver.bdToGaoDe(Float.parseFloat(berthModels.get(i).getLat().trim()), Float.parseFloat(berthModels.get(i).getLon().trim()));
                LatLng latLng = new LatLng(doubles[1], doubles[0]);
                points.add(latLng);
            }
        }

        // Blue line of width 10 with full alpha.
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(points).width(10).color(Color.argb(255, 6, 144, 255)));

        // Kept so that removePolyLine can take the line off the map later.
        polylineList.add(polyline);

    }

    /**
     * 根据类型用图片覆盖图标
     */
    private BitmapDescriptor getMarkerIcon(Marker marker, String showTypeStr) {
        // Chooses a "Min" or "Max" icon for a marker that is already on the map, using the
        // PositionList stored as the marker's object. Callers skip the centre marker and untitled
        // markers, because the centre marker carries no such object.
        BitmapDescriptor markerIcon = null;
        PositionList info = (PositionList) marker.getObject();
        String mapParkType = TextUtil.getString(info.getMapParkingType());

        // The mapping for "Min" matches the one in addMarkers. For PR, LC and the BA group, a
        // show-berth-number of "1" or "2" switches to one of four variants picked by berth use
        // type 0 to 3; any other value keeps the base icon.
        if (showTypeStr.equals("Min")) {
            if (mapParkType.equals("PR")) {
                LogUtil.e("mapParkType===", "P+R");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ym);
                    }
                }
            } else if (mapParkType.equals("CS")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_cs);
            } else if (mapParkType.equals("BA") ||
                    mapParkType.equals("YY") ||
                    mapParkType.equals("ZDJQ") ||
                    mapParkType.equals("SQ") ||
                    mapParkType.equals("SN")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    LogUtil.e("mapParkType===", "BA");
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ym);
                    }
                }
            } else if (mapParkType.equals("LC")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    LogUtil.e("mapParkType===", "LC");
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ym);
                    }
                }
            } else if (mapParkType.equals("CS")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_cs);
            }
        } else if (showTypeStr.equals("Max")) {
            // Same mapping as the "Min" branch, but using the larger "Max" images.
            if (mapParkType.equals("PR")) {
                LogUtil.e("mapParkType===", "P+R");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_max_ym);
                    }
                }
            } else if (mapParkType.equals("CS")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_cs);
            } else if (mapParkType.equals("BA") ||
                    mapParkType.equals("YY") ||
                    mapParkType.equals("ZDJQ") ||
                    mapParkType.equals("SQ") ||
                    mapParkType.equals("SN")) {
                LogUtil.e("mapParkType===", "BA");

                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_ym);
                    }
                }
            } else if (mapParkType.equals("LC")) {
                LogUtil.e("mapParkType===", "LC");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max);
                if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max);
                    if (info.getBerthUseType() == 0) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max_ky);
                    } else if (info.getBerthUseType() == 1) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max_sz);
                    } else if (info.getBerthUseType() == 2) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max_jz);
                    } else if (info.getBerthUseType() == 3) {
                        markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_max_ym);
                    }

                }
            } else if (mapParkType.equals("CS")) {
                LogUtil.e("mapParkType===", "CS");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_max_cs);
            }

        }

        // Fallback when nothing matched, for example an unrecognised parking type or a showTypeStr
        // other than "Min" or "Max".
        if (markerIcon == null) {
            markerIcon = getBusBitmapDescriptor(R.mipmap.map_parking_orange_max);
        }
        return markerIcon;


    }


    /**
     * Number of entries passed to the last non-empty addPolyline call.
     */
    private int polyLineSize = 0;
    /**
     * Every polyline currently drawn by addPolyLine, emptied by removePolyLine.
     */
    private List<Polyline> polylineList = new ArrayList<>();

    /**
     * Starts a single location fix and turns on the map's own my-location layer. If the client
     * cannot be created, it returns before either happens.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Asks for a single fix and for the most recent result, so one fix per startLocation call
        // is delivered to mLocationListener.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Stopping first means that a request already in progress is restarted rather than left
        // running.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();

        // The my-location dot rotates with the device without re-centring the camera, refreshes
        // every 2000 ms, and has a transparent ring and fill so only the icon shows.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(true);
        // Needs aMap to be set already, so this must run after initMapView has fetched the map.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 地图中心点marker
     */
    public void addMarkerInScreenCenter() {
        // Adds a marker at the current camera target and then pins it to that pixel position.
        // Because it is pinned by pixels, it stays at the screen centre while the map pans
        // underneath it.
        LogUtil.e("mapParkType===", "addMarkerInScreenCenter" + aMap.getMapScreenMarkers().size() + "");
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_parking_center_red)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Not clickable; its id is stored so marker loops can recognise and skip it.
        screenMarker.setClickable(false);
        screenMarkerid = screenMarker.getId();
    }

    /**
     * Adds one marker for a position, using the small icon chosen from its parking type,
     * show-berth-number and berth use type. An empty type adds nothing. The i argument plays no
     * part in the result.
     */
    public void addMarkers(PositionList info, final int i) {
        String mapParkType = TextUtil.getString(info.getMapParkingType());
        if (TextUtils.isEmpty(mapParkType))
            return;
        BitmapDescriptor markerIcon = null;
        if (mapParkType.equals("PR")) {
            LogUtil.e("mapParkType===", "P+R");
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
            // Only "1" or "2" turns on the berth-use-type variants (0 to 3); any other use type
            // keeps the base icon set above.
            if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                LogUtil.e("mapParkType===", "BA");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min);
                if (info.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ky);
                } else if (info.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_sz);
                } else if (info.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_jz);
                } else if (info.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_pr_min_ym);
                }
            }
        } else if (mapParkType.equals("CS")) {
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_cs);
        } else if (mapParkType.equals("BA") ||
                mapParkType.equals("YY") ||
                mapParkType.equals("ZDJQ") ||
                mapParkType.equals("SQ") ||
                mapParkType.equals("SN")) {
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
            if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                LogUtil.e("mapParkType===", "BA");
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min);
                if (info.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ky);
                } else if (info.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_sz);
                } else if (info.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_jz);
                } else if (info.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_p_min_ym);
                }
            }
        } else if (mapParkType.equals("LC")) {
            LogUtil.e("mapParkType===", "LC");
            markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
            if (info.getShowBerthNum().equals("1") || info.getShowBerthNum().equals("2")) {
                markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min);
                if (info.getBerthUseType() == 0) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ky);
                } else if (info.getBerthUseType() == 1) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_sz);
                } else if (info.getBerthUseType() == 2) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_jz);
                } else if (info.getBerthUseType() == 3) {
                    markerIcon = getBusBitmapDescriptor(R.mipmap.icon_map_lc_min_ym);
                }
            }
        } else {
            // Any other non-empty type is only logged, and the method returns without adding a
            // marker.
            LogUtil.e("mapParkType===", mapParkType);
            getBusBitmapDescriptor(R.mipmap.map_parking_green_min);
            return;
        }

        // The z-index of -2 keeps parking markers below the centre marker. The snippet holds the
        // type string that updateParkType later matches, and the object holds the PositionList
        // that getMarkerIcon reads.
        MarkerOptions options = new MarkerOptions()
                .icon(markerIcon)
                .zIndex(-2)
                .position(new LatLng(info.getLat(), info.getLon()))
                .title(info.getPositionName())
                .snippet(TextUtil.getString(info.getMapParkingType()))
                .draggable(false);
        Marker marker = aMap.addMarker(options);
        marker.setObject(info);


    }


    /**
     * 根据停车场list添加图标
     *
     * @param list
     */
    public void addMarkersToMap(List<PositionList> list) {
        // The old list object is emptied only when a different list is passed. Clearing when the
        // same list is passed again would wipe the input before it is used.
        if (parkList != list) {
            parkList.clear();
        }
        parkList = list;
        // Removes everything from the map, so the centre marker has to be added again right away.
        aMap.clear();
        addMarkerInScreenCenter();
        // An empty list resets nearTitle and hides the bottom view, leaving only the centre
        // marker.
        if (list.size() == 0) {
            nearTitle = "";
            showBottomView(null);
            mapView.invalidate();
            return;
        }
        // nearTitle becomes the name of the first entry with a non-empty name. For entries named
        // "", "A", "B", it becomes "A", and only "A" and "B" are passed to addMarkers.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {

            if (!TextUtils.isEmpty(list.get(i).getPositionName())) {
                count++;
                if (count == 1) {
                    nearTitle = list.get(i).getPositionName();
                }
                addMarkers(list.get(i), 0);
            }

        }
        // currentLat becomes the position of the first on-screen marker whose title equals
        // nearTitle. If no marker matches, currentLat keeps its earlier value.
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            if (nearTitle.equals(aMap.getMapScreenMarkers().get(i).getTitle())) {
                currentLat = aMap.getMapScreenMarkers().get(i).getPosition();
                break;
            }
        }
        // Redraws from parkList using the current type filter, so the markers added above are
        // cleared and rebuilt.
        updateParkType();
    }


    /**
     * 根据请求的提供
     *
     * @param list
     */
    public void addPolyline(List<PositionList> list) {
        // Existing lines are removed first, so even an empty list clears every line from the map.
        removePolyLine();
        if (list.size() == 0)
            return;
        polyLineSize = list.size();
        Log.e("addPoly=listdata", list.size() + "");
        Log.e("addPoly=polylineList", polylineList.size() + "");
        Log.e("addPoly=polyLineSize", polyLineSize + "");

        // Only positions whose type is exactly "LC" get a line, built from their berth models.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getMapParkingType()) &&
                    list.get(i).getMapParkingType().equals("LC")) {
                Double lat = list.get(i).getLat();
                Double lon = list.get(i).getLon();
                LatLng l = new LatLng(lat, lon);
                addPolyLine(list.get(i).getBerthModels(), l);
            }
        }

    }

    /**
     * 搜索道路名称和方向
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private LatLonPoint searchLatlonPoint;

    /**
     * Looks up one POI (page size 1, page 1, empty keyword, type and city) around
     * searchLatlonPoint and shows its text in tv_search. Nothing happens until a camera move has
     * set that point.
     */
    public void doSearchQuery() {
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        if (searchLatlonPoint != null) {
            try {
                poiSearch = new PoiSearch(mContext, query);
            } catch (AMapException e) {
                e.printStackTrace();
                return;
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {

                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {
                            // Only a result whose query equals the current query field is used.
                            // The text shown is the first POI's toString, and it is used only if
                            // it is non-empty.
                            if (result.getQuery().equals(query)) {
                                if (result.getPois() != null && !result.getPois().isEmpty()
                                        && !TextUtils.isEmpty(result.getPois().get(0).toString())) {
                                    tv_search.setText(result.getPois().get(0).toString());

                                    LogUtil.e(TAG, "查找成功=Name" + result.getPois().get(0).toString());
                                    LogUtil.e(TAG, "查找成功=CityName" + result.getPois().get(0).getCityName());
                                    LogUtil.e(TAG, "查找成功=AdName" + result.getPois().get(0).getAdName());
                                    LogUtil.e(TAG, "查找成功=Direction" + result.getPois().get(0).getDirection());
                                }
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "查找失败=" + rCode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
            // Searches within 5000 metres of the point, with the true flag asking for results
            // sorted by distance. The search runs asynchronously, so tv_search changes later,
            // inside the listener.
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 5000, true));  //设置周边搜索的中心点以及区域
            poiSearch.searchPOIAsyn();
        }

    }


    /**
     * 判断距离中心点的举例
     */
    public boolean getDistace() {
        // Null points are only logged. Both currentLat (from addMarkersToMap) and screenLat (from
        // a finished camera move) are expected to be set before this is called.
        if (currentLat == null) {
            LogUtil.e(TAG, "currentLat==null");
        }
        if (screenLat == null) {
            LogUtil.e(TAG, "screenLat==null");
        }

        LogUtil.e(TAG, "距离选中点的距离" + AMapUtils.calculateLineDistance(currentLat, screenLat));
        // Straight-line distance in metres compared with 1500. A map centre 1600 m from the
        // nearest park gives true, and one 1200 m away gives false.
        return AMapUtils.calculateLineDistance(currentLat, screenLat) >= DISTACE;
    }

    @Override
    public void init(Context context) {
        // Inflates the layout into this view itself and then sets up the child views.
        this.mContext = context;
        View.inflate(context, R.layout.custom_mapview_layout, this);
        initView();
    }

    /**
     * Registers the map and view listeners and then starts location. It relies on aMap, so it is
     * called from initMapView after the map has been fetched.
     */
    public void initListener() {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (null != onMapviewCallBack) {
                    onMapviewCallBack.OnMapLoadedListener();
                }

            }
        });
        // This class handles marker clicks through onMarkerClick.
        aMap.setOnMarkerClickListener(this);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished pan or zoom records the new centre for getDistace, notifies the
                // callback, and starts a POI lookup at that centre.
                screenLat = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (null != onMapviewCallBack) {
                    onMapviewCallBack.onCameraChangeFinish(cameraPosition);
                }
                LogUtil.e(TAG, "结束坐标位置" + cameraPosition.target.latitude + cameraPosition.target.longitude);
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                doSearchQuery();

            }
        });

        // Tapping the search text opens LocationListActivity from the view's context.
        tv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LocationListActivity.class));
            }
        });

        initLocation();

    }


    /**
     * Centres the camera on latLng at zoom level 15 and hides the zoom buttons.
     */
    public void initMap(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        AMapOptions aMapOptions = new AMapOptions();

        //地图倾斜手势开关
        aMapOptions.tiltGesturesEnabled(false);
        //地图移动手势开关
        aMapOptions.scrollGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

    }

    /**
     * 加载地图
     *
     * @param savedInstanceState
     */
    @Override
    public void initMapView(Bundle savedInstanceState) {
        // mapView.onCreate must receive the saved state before getMap is called. aMap is fetched
        // only once, so a later call keeps the existing map instance.
        mapView = findViewById(R.id.texturemapview);
        mapView.onCreate(savedInstanceState);// 初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initListener();


    }

    /**
     * 隐藏列表
     *
     * @param showList
     */
    @Override
    public void onHideList(View showList) {
        // With the list flag off, updateParkType shows the bottom view and small icons instead of
        // the list.
        isSHowList = false;
        updateParkType();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks on the centre marker are consumed and change nothing.
        if (screenMarkerid.equals(marker.getId()))
            return true;
        // Marks are matched by title rather than id, so every titled on-screen marker whose title
        // equals the clicked one gets a "Max" icon, and all other titled markers get "Min".
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            if (!aMap.getMapScreenMarkers().get(i).getId().equals(screenMarkerid)) {

                if (!TextUtils.isEmpty(aMap.getMapScreenMarkers().get(i).getTitle())){
                    if (TextUtils.equals(marker.getTitle(), aMap.getMapScreenMarkers().get(i).getTitle())) {
                        aMap.getMapScreenMarkers().get(i).setIcon(getMarkerIcon(aMap.getMapScreenMarkers().get(i), "Max"));
                    } else if (!TextUtils.isEmpty(aMap.getMapScreenMarkers().get(i).getTitle())) {
                        aMap.getMapScreenMarkers().get(i).setIcon(getMarkerIcon(aMap.getMapScreenMarkers().get(i), "Min"));
                    }
                }
            }
        }
        showBottomView(marker);
        mapView.invalidate();
        // Returning true consumes the click after the bottom view has been updated for the clicked
        // marker.
        return true;
    }

    /**
     * 移除线路
     */
    public void removePolyLine() {
        // Removes each stored line from the map and then forgets it, so a later addPolyline starts
        // from an empty list.
        for (int i = 0; i < polylineList.size(); i++) {
            polylineList.get(i).remove();
        }
        polylineList.clear();
        mapView.invalidate();

    }

    /**
     * 重新加载定位监听
     */
    public void startLocation() {
        // Restarts the one-shot fix configured in initLocation; it does nothing if location setup
        // failed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 更改图标停车场类型
     */
    @Override
    public void updateParkType() {
        // Rebuilds all map content for the current parkTypeStr filter: the centre marker, the
        // filtered markers and the LC lines, followed by either the list or the bottom view.
        LogUtil.e("updateParkType==parkTypeStr:", parkTypeStr);
        // Clearing also drops the old centre marker, so a new one is added and screenMarkerid is
        // refreshed before the loops below compare against it.
        aMap.clear();
        addMarkerInScreenCenter();
        List<PositionList> list = new ArrayList<>();
        Marker firstMark = null;
        for (int i = 0; i < parkList.size(); i++) {
            String str = TextUtil.getString(parkList.get(i).getMapParkingType());
            if (!TextUtils.isEmpty(str)) {
                // A position is kept when parkTypeStr contains its type string. For example, with
                // "BA,LC", positions typed "BA" and "LC" are drawn, and a "PR" position is neither
                // drawn nor passed on to the lines or the list.
                if (parkTypeStr.contains(str)) {
                    list.add(parkList.get(i));
                    addMarkers(parkList.get(i), 0);
                }
            }
        }
        mapView.invalidate();
        // firstMark is the first on-screen, non-centre marker whose snippet is contained in
        // parkTypeStr, in the order returned by getMapScreenMarkers.
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            String snippet = aMap.getMapScreenMarkers().get(i).getSnippet();
            if (!screenMarkerid.equals(aMap.getMapScreenMarkers().get(i).getId()) && !TextUtils.isEmpty(snippet)) {
                if (parkTypeStr.contains(snippet)) {
                    if (firstMark == null)
                        firstMark = aMap.getMapScreenMarkers().get(i);
                }
            }
        }

        // Lines are drawn only for the filtered positions, so hiding "LC" removes its lines as
        // well.
        addPolyline(list);
        // In list mode the filtered positions go to initParkList. Otherwise the bottom view shows
        // firstMark, and every titled marker is reset to the small icon.
        if (isSHowList) {
            initParkList(list);
        } else {
            showBottomView(firstMark);
            for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
                if (!aMap.getMapScreenMarkers().get(i).getId().equals(screenMarkerid)) {
                    if (!TextUtils.isEmpty(aMap.getMapScreenMarkers().get(i).getTitle())) {
                        if (TextUtils.isEmpty(aMap.getMapScreenMarkers().get(i).getTitle())) {
                            continue;
                        } else {
                            aMap.getMapScreenMarkers().get(i).setIcon(getMarkerIcon(aMap.getMapScreenMarkers().get(i), "Min"));
                        }
                    }
                }
            }
            mapView.invalidate();

        }

    }
}
