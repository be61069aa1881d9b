/*
 * Takes one location fix, centres the map on it and posts the coordinates to the server to fetch
 * parking positions. It then adds a marker for each returned position whose name is not already on
 * screen, screenshots the map and writes the image to a PNG on external storage. The file path, or
 * "fail", is passed to OnBackImage. getImageFile starts the chain: it stores the context, map and
 * callback fields that every later asynchronous step reads. The location listener calls initMap,
 * and the success branch of initMap's request calls addMarkersToMap and then getMapImage, so the
 * markers are on the map before the screenshot.
 */
package com.ralralia.parking.moudle.navigation.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralralia.parking.R;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.navigation.imp.OnBackImage;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapScreenShot {

    private Context mContext;
    /**
     * Set only when still null, so a later getImageFile call with a different map view keeps using
     * the first view's map.
     */
    public AMap aMap;
    private TextureMapView mapView;
    /**
     * Receives either the saved file path or the literal "fail".
     */
    private OnBackImage onBackImage;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored. Error code 0 means success. Any other code only shows a
            // toast and logs, and onBackImage is not called.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    initMap(amapLocation);
                    LogUtil.e("AmapError", "获取定位" + amapLocation.toStr());
                } else {
                    //定位失败:
                    Toast.makeText(mContext, "定位失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //初始化定位
    private void initLocation() throws Exception {
        // Destroys a client left over from an earlier getImageFile call, so two clients never
        // deliver fixes to the same listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        // Stops any request still running before starting, so the new options take effect for this
        // request.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();

        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.tiltGesturesEnabled(false);//不开启倾斜手势
        aMapOptions.scrollGesturesEnabled(false);//不可用手势滑动地图
        //获取UiSettings
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        //不显示缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //地图加载完毕
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Toast.makeText(mContext, "地图加载完毕", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化地图
    private void initMap(AMapLocation amapLocation) {
        // The camera and the request both use the located point.
        LatLng mapLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        // Zoom level 13 is fixed, so the screenshot always covers the same span around the located
        // point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLatLng, 13));
        Map<String, String> params = new HashMap<>();
        // String concatenation uses Double.toString, so a latitude of 39.9 is sent as "39.9".
        params.put("lat", "" + amapLocation.getLatitude());
        params.put("lon", "" + amapLocation.getLongitude());
        // mContext must be an Activity here, or this cast throws. On error, network or fail
        // results no markers are added, no screenshot is taken and onBackImage receives "fail".
        Okhttp.postOkhttp((Activity) mContext, UrlBuild.GETPOSTITIONS, params, false, new OnResult<OnResultBean>() {
            @Override
            public void onError(Exception e) {
                onBackImage.onBackImage("fail");
            }

            @Override
            public void onNetwork(Exception e) {
                onBackImage.onBackImage("fail");
            }

            @Override
            public void onFail(OnResultBean onResultBean) {
                onBackImage.onBackImage("fail");
            }

            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // The response content is parsed as a list of PositionList. Markers are added
                // before the screenshot is requested, so they appear in the image.
                List<PositionList> positionLists = JsonUtil.json2BeanList(onResultBean.getContent(), PositionList.class);
                addMarkersToMap(positionLists);
                getMapImage();
            }
        });
    }

    //创建Marker添加到地图上
    public void addMarkers(PositionList markerEntity) {
        //按车位使用类型选择图标
        BitmapDescriptor bitmapDescriptor = null;
        // Types 0 and 1 both get the green icon and type 2 gets the red one. Any other value
        // leaves the descriptor null.
        if (markerEntity.getBerthUseType() == 0) {
            bitmapDescriptor = getBusBitmapDescriptor(R.mipmap.map_parking_green_min);
        } else if (markerEntity.getBerthUseType() == 1) {
            bitmapDescriptor = getBusBitmapDescriptor(R.mipmap.map_parking_green_min);
        } else if (markerEntity.getBerthUseType() == 2) {
            bitmapDescriptor = getBusBitmapDescriptor(R.mipmap.map_parking_red_min);
        }
        // The title is the position name, which addMarkersToMap compares to decide whether a
        // marker already exists.
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(bitmapDescriptor)
                .zIndex(-2)
                .position(new LatLng(markerEntity.getLat(), markerEntity.getLon()))
                .title(markerEntity.getPositionName())
                .draggable(true);
        // Attaching the entity lets code that reads the marker's object get the full position data
        // back.
        aMap.addMarker(markerOptions).setObject(markerEntity);
    }

    //只添加屏幕上尚无同名Marker的点
    public void addMarkersToMap(List<PositionList> positionLists) {
        // An empty list adds nothing, but initMap still takes the screenshot afterwards.
        if (positionLists.size() == 0) {
            return;
        }
        boolean isExist;
        // The on-screen marker list is read once before the loop. Markers added during the loop
        // are not in it, so two entries named "A" in one response both get markers, while an "A"
        // already on screen is skipped.
        List<Marker> mMapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < positionLists.size(); i++) {
            // Entries with an empty or null name are never drawn.
            if (!TextUtils.isEmpty(positionLists.get(i).getPositionName())) {
                isExist = false;
                for (int j = 0; j < mMapScreenMarkers.size(); j++) {
                    if (positionLists.get(i).getPositionName().equals(mMapScreenMarkers.get(j).getTitle())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    addMarkers(positionLists.get(i));
                }
            }
        }
    }

    public BitmapDescriptor getBusBitmapDescriptor(int viewId) {
        return BitmapDescriptorFactory.fromResource(viewId);
    }

    /**
     * Entry point: the fields must be stored before initLocation, because every callback in the
     * chain reads them.
     */
    public void getImageFile(Context mContext, TextureMapView mapView, OnBackImage onBackImage) {
        this.onBackImage = onBackImage;
        this.mContext = mContext;
        this.mapView = mapView;
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // If initLocation throws, the trace is printed and onBackImage is not called.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous: the result arrives on one of the two listener overloads below.
     */
    public void getMapImage() {
        aMap.getMapScreenShot(
                new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        Toast.makeText(mContext, "结果", Toast.LENGTH_SHORT).show();
                        // The pattern gives a 14-digit timestamp to the second, so two screenshots
                        // in the same second write to the same file name.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // A null bitmap returns after a toast, without calling onBackImage.
                        if (null == bitmap) {
                            Toast.makeText(mContext, "bitMap==null", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String fileName = Environment.getExternalStorageDirectory() + "/test_"
                                + sdf.format(new Date()) + ".png";
                        try {
                            FileOutputStream out = new FileOutputStream(fileName);
                            // PNG is lossless, so the quality value of 100 has no effect. The
                            // result of compress alone decides between the path and "fail".
                            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            try {
                                out.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            StringBuffer buffer = new StringBuffer();
                            if (b) {
                                buffer.append("截屏成功 ");
                                onBackImage.onBackImage(fileName);
                            } else {
                                onBackImage.onBackImage("fail");
                                buffer.append("截屏失败 ");
                            }
                            // Per the toast texts, a nonzero status means rendering had finished,
                            // and 0 means the image may still show unloaded grid tiles.
                            if (status != 0) {
                                buffer.append("地图渲染完成，截屏无网格");
                            } else {
                                buffer.append("地图未渲染完成，截屏有网格");
                            }
                            Toast.makeText(mContext,
                                    buffer.toString(), Toast.LENGTH_SHORT).show();
                        } catch (FileNotFoundException e) {
                            // When the file cannot be opened, onBackImage receives "fail".
                            onBackImage.onBackImage("fail");
                            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            return;
                        }
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        Toast.makeText(mContext, "结果", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
