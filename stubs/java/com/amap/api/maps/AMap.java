/*
 * Keeps the overlays, camera and listeners in memory and paints them itself on the host view. The
 * my-location dot comes from the stub AMapLocationClient. Camera listeners hear of a moveCamera
 * change one main-loop turn later, and of a drag step at once. The load callbacks fire once, after
 * the first layout that gives the view a non-zero size.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK (not served): the map controller of a MapView or
 * TextureMapView. It renders no tiles; it keeps the markers, lines and circles the code adds and the
 * camera it sets, draws them on the view (plain background), reports camera changes, map load, taps
 * on the map and on markers, and shows marker info windows as child views of the map view.
 */
public final class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    /** AMap opens on Beijing (Tiananmen) at zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private final FrameLayout view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<OnMapLoadedListener> loadedListeners = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private CameraPosition camera = DEFAULT_CAMERA;
    private boolean loaded;
    private int nextId;

    private Marker infoMarker;
    private View infoView;

    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient myLocationClient;
    private AMapLocation myLocation;
    private boolean myLocationCentred;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    private final OverlayHost host = new OverlayHost() {
        @Override
        public void removeOverlay(Object overlay) {
            if (overlay == infoMarker) hideInfo();
            markers.remove(overlay);
            polylines.remove(overlay);
            circles.remove(overlay);
            view.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            showInfo(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoMarker) hideInfo();
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoMarker && infoView != null;
        }

        @Override
        public void redraw() {
            placeInfoView();
            view.invalidate();
        }
    };

    AMap(FrameLayout view) {
        this.view = view;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (++nextId), options, host);
        // kept sorted by zIndex (stable), so drawing and hit-testing follow it
        int i = markers.size();
        while (i > 0 && markers.get(i - 1).getZIndex() > marker.getZIndex()) i--;
        markers.add(i, marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline("Polyline" + (++nextId), options, host);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle("Circle" + (++nextId), options, host);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    /** Removes every marker, line and circle (the my-location dot stays). */
    public void clear() {
        hideInfo();
        markers.clear();
        polylines.clear();
        circles.clear();
        view.invalidate();
    }

    /** The markers whose position is inside the view (all of them while the view has no size). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        int w = view.getWidth(), h = view.getHeight();
        Projection projection = getProjection();
        for (Marker m : markers) {
            if (!m.isVisible()) continue;
            if (w <= 0 || h <= 0 || m.isFixedOnScreen()) {
                result.add(m);
                continue;
            }
            if (m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (p.x >= 0 && p.x <= w && p.y >= 0 && p.y <= h) result.add(m);
        }
        return result;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight(), density());
        if (next == null || next.target == null) return;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        placeInfoView();
        view.invalidate();
        CameraPosition reported = camera;
        // as on the real map, the listeners hear of the change after the call returns
        main.post(() -> {
            fireCameraChange(reported);
            fireCameraChangeFinish(reported);
        });
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void addOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) loadedListeners.add(listener);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null) cameraListeners.add(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- my location ----

    /** Shows the device position (from the AMap location client) as a dot; some styles follow it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
            myLocation = null;
            view.invalidate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style == null) return;
        myLocationStyle = style;
        if (myLocationEnabled) {
            // the interval may have changed
            stopMyLocation();
            startMyLocation();
        }
        view.invalidate();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    private final AMapLocationListener myLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null || location.getErrorCode() != 0) return;
            myLocation = location;
            int type = myLocationStyle.getMyLocationType();
            // The two rotate types only recentre the map here. The camera keeps its bearing, so,
            // unlike the real SDK, neither the map nor the dot turns with the device heading.
            boolean follow = type == MyLocationStyle.LOCATION_TYPE_FOLLOW || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                    || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
            boolean once = type == MyLocationStyle.LOCATION_TYPE_LOCATE && !myLocationCentred;
            if (follow || once) {
                myLocationCentred = true;
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            view.invalidate();
        }
    };

    private void startMyLocation() {
        if (!myLocationStyle.isMyLocationShowing() && myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_SHOW) {
            return;
        }
        try {
            myLocationClient = new AMapLocationClient(view.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(myLocationStyle.getInterval());
            myLocationClient.setLocationOption(option);
            myLocationClient.setLocationListener(myLocationListener);
            myLocationClient.startLocation();
        } catch (Exception e) {
            myLocationClient = null;
        }
    }

    private void stopMyLocation() {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }

    // ---- called by the map views ----

    void onViewLaidOut() {
        placeInfoView();
        if (loaded || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        loaded = true;
        // after the layout pass, so listeners may add views to the map view
        main.post(() -> {
            if (loadedListener != null) loadedListener.onMapLoaded();
            for (OnMapLoadedListener l : new ArrayList<>(loadedListeners)) l.onMapLoaded();
        });
    }

    void onViewDestroyed() {
        stopMyLocation();
        hideInfo();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(camera.target.latitude))
                / Math.pow(2, camera.zoom) / density();
        for (Circle c : circles) {
            if (c.getCenter() == null) continue;
            Point p = projection.toScreenLocation(c.getCenter());
            float r = (float) (c.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle(p.x, p.y, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : polylines) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth() * 2}, 0) : null);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        if (myLocationEnabled && myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            float accuracy = (float) (myLocation.getAccuracy() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, accuracy, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(myLocationStyle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, accuracy, paint);
            Bitmap icon = iconOf(myLocationStyle.getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xff1e88e5);
                canvas.drawCircle(p.x, p.y, 8 * density(), paint);
            }
        }
        for (Marker m : markers) {
            Rect r = markerRect(m, projection);
            if (r == null) continue;
            Bitmap icon = iconOf(m.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, r.left, r.top, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xffe53935);
                canvas.drawOval(r.left, r.top, r.right, r.bottom, paint);
            }
        }
    }

    /**
     * Only one-finger drags (pan) and taps (click) are handled, and extra pointers fall to the
     * default case. Pinch and double-tap zoom and two-finger rotation, which change the camera on
     * the real map, do nothing in this stub.
     */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragging = true;
                if (dragging && uiSettings.isScrollGesturesEnabled()) {
                    panBy(lastX - event.getX(), lastY - event.getY());
                    fireCameraChange(camera);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (uiSettings.isScrollGesturesEnabled()) fireCameraChangeFinish(camera);
                } else {
                    tap((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // ---- inside ----

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private Bitmap iconOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(view.getContext());
    }

    /** Where a marker's icon is drawn, or null if it is hidden or has no position. */
    private Rect markerRect(Marker m, Projection projection) {
        if (!m.isVisible()) return null;
        Point p;
        if (m.isFixedOnScreen()) {
            p = new Point(m.getScreenX(), m.getScreenY());
        } else if (m.getPosition() != null) {
            p = projection.toScreenLocation(m.getPosition());
        } else {
            return null;
        }
        Bitmap icon = iconOf(m.getIcon());
        int w = icon != null ? icon.getWidth() : (int) (20 * density());
        int h = icon != null ? icon.getHeight() : (int) (20 * density());
        int left = Math.round(p.x - m.getAnchorU() * w), top = Math.round(p.y - m.getAnchorV() * h);
        return new Rect(left, top, left + w, top + h);
    }

    private void panBy(float dx, float dy) {
        double world = Mercator.worldSize(camera.zoom, density());
        double x = Mercator.x(camera.target.longitude) + dx / world;
        double y = Math.max(0, Math.min(1, Mercator.y(camera.target.latitude) + dy / world));
        camera = new CameraPosition(new LatLng(Mercator.lat(y), Mercator.lng(x)), camera.zoom, camera.tilt, camera.bearing);
        placeInfoView();
        view.invalidate();
    }

    private void tap(int x, int y) {
        Projection projection = getProjection();
        int slop = (int) (8 * density());
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Rect r = markerRect(m, projection);
            if (r == null || !m.isClickable()) continue;
            r.inset(-slop, -slop);
            if (!r.contains(x, y)) continue;
            if (markerClickListener != null && markerClickListener.onMarkerClick(m)) return;
            // the map's own reaction: centre on the marker and show its info window
            if (!m.isFixedOnScreen() && m.getPosition() != null) moveCamera(CameraUpdateFactory.changeLatLng(m.getPosition()));
            m.showInfoWindow();
            return;
        }
        hideInfo();
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
    }

    private void fireCameraChange(CameraPosition position) {
        if (cameraListener != null) cameraListener.onCameraChange(position);
        for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) l.onCameraChange(position);
    }

    private void fireCameraChangeFinish(CameraPosition position) {
        if (cameraListener != null) cameraListener.onCameraChangeFinish(position);
        for (OnCameraChangeListener l : new ArrayList<>(cameraListeners)) l.onCameraChangeFinish(position);
    }

    private void showInfo(Marker marker) {
        if (marker == null || !markers.contains(marker)) return;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) window = frame(contents);
            }
        } else if (marker.getTitle() != null || marker.getSnippet() != null) {
            window = defaultWindow(marker);
        }
        hideInfo();
        if (window == null) return;
        infoMarker = marker;
        infoView = window;
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null && infoMarker != null) infoWindowClickListener.onInfoWindowClick(infoMarker);
        });
        if (window.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) window.getParent()).removeView(window);
        }
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        placeInfoView();
    }

    private void hideInfo() {
        if (infoView != null) view.removeView(infoView);
        infoView = null;
        infoMarker = null;
    }

    /** Puts the info window above its marker's icon. */
    private void placeInfoView() {
        if (infoView == null || infoMarker == null) return;
        Rect r = markerRect(infoMarker, getProjection());
        if (r == null) return;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoView.measure(unspecified, unspecified);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) infoView.getLayoutParams();
        if (lp == null) return;
        lp.leftMargin = r.centerX() - infoView.getMeasuredWidth() / 2;
        lp.topMargin = r.top - infoView.getMeasuredHeight();
        infoView.setLayoutParams(lp);
    }

    private View frame(View contents) {
        Context context = view.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setBackgroundColor(0xffffffff);
        int pad = (int) (8 * density());
        box.setPadding(pad, pad, pad, pad);
        box.addView(contents);
        return box;
    }

    private View defaultWindow(Marker marker) {
        TextView text = new TextView(view.getContext());
        text.setTextColor(0xff212121);
        StringBuilder sb = new StringBuilder();
        if (marker.getTitle() != null) sb.append(marker.getTitle());
        if (marker.getSnippet() != null) sb.append(sb.length() > 0 ? "\n" : "").append(marker.getSnippet());
        text.setText(sb);
        return frame(text);
    }
}
