/*
 * Unlike the SDK's view, which renders the map natively and must be driven through its lifecycle
 * calls, this one holds no native state: onResume and onPause do nothing, onDestroy only drops the
 * info window, and the zoom and scale switches are stored but no such controls are ever drawn.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served): the map view. A plain FrameLayout that draws
 * what its BaiduMap keeps (lines, markers, the my-location dot; no base map tiles) in a Web-Mercator
 * projection of the map status, pans on drags, passes taps to the map, shows the info window as a
 * child view, and reports the map loaded after its first layout.
 */
public class MapView extends FrameLayout {
    private static final double TILE = 256;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean loaded;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        showInfoWindow(null);
    }

    void mapChanged() {
        invalidate();
        if (infoView != null) requestLayout();
    }

    void showInfoWindow(InfoWindow window) {
        if (infoView != null) removeView(infoView);
        infoView = window == null ? null : window.view;
        if (infoView != null) {
            if (infoView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && window.position != null) {
            float[] p = toScreen(window.position);
            infoView.setTranslationX(p[0] - infoView.getMeasuredWidth() / 2f - infoView.getLeft());
            infoView.setTranslationY(p[1] + window.yOffset - infoView.getMeasuredHeight() - infoView.getTop());
        }
        if (!loaded) {
            loaded = true;
            post(map::loaded);
        }
    }

    private double world() {
        return TILE * Math.pow(2, map.status.zoom);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    float[] toScreen(LatLng p) {
        LatLng c = map.status.target;
        double w = world();
        return new float[]{(float) (getWidth() / 2.0 + (mercX(p.longitude) - mercX(c.longitude)) * w),
                (float) (getHeight() / 2.0 + (mercY(p.latitude) - mercY(c.latitude)) * w)};
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.status.target;
        double w = world();
        double mx = mercX(c.longitude) + (x - getWidth() / 2.0) / w;
        double my = mercY(c.latitude) + (y - getHeight() / 2.0) / w;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - my) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, mx * 360 - 180);
    }

    /** The highest zoom at which the box fits a view of this size (a 256 px view when not laid out). */
    static float zoomToFit(LatLngBounds bounds, int width, int height) {
        double dx = Math.abs(mercX(bounds.northeast.longitude) - mercX(bounds.southwest.longitude));
        double dy = Math.abs(mercY(bounds.southwest.latitude) - mercY(bounds.northeast.latitude));
        double w = width > 0 ? width * 0.9 : TILE, h = height > 0 ? height * 0.9 : TILE;
        double zx = dx > 0 ? Math.log(w / (dx * TILE)) / Math.log(2) : BaiduMap.MAX_ZOOM;
        double zy = dy > 0 ? Math.log(h / (dy * TILE)) / Math.log(2) : BaiduMap.MAX_ZOOM;
        return (float) Math.min(zx, zy);
    }

    private List<Overlay> byZIndex() {
        List<Overlay> sorted = new ArrayList<>(map.overlays);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
        for (Overlay overlay : byZIndex()) {
            if (overlay instanceof Polyline) drawLine(canvas, (Polyline) overlay);
        }
        for (Overlay overlay : byZIndex()) {
            if (overlay instanceof Marker) drawMarker(canvas, (Marker) overlay);
        }
        MyLocationData me = map.myLocationData;
        // My location is drawn only as a fixed-size dot, with its accuracy and direction ignored,
        // unlike the SDK, which draws an accuracy circle around the position.
        if (map.myLocationEnabled && me != null) {
            float[] p = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private void drawLine(Canvas canvas, Polyline line) {
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            float[] p = toScreen(line.points.get(i));
            if (i == 0) path.moveTo(p[0], p[1]);
            else path.lineTo(p[0], p[1]);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        paint.setPathEffect(line.dotted ? new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0) : null);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] p = toScreen(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.load(getContext());
        if (icon != null) {
            canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** The topmost marker whose image (or, without one, a 24 dp square) covers the point. */
    private Marker markerAt(float x, float y) {
        List<Overlay> sorted = byZIndex();
        float half = 12 * getResources().getDisplayMetrics().density;
        for (int i = sorted.size() - 1; i >= 0; i--) {
            if (!(sorted.get(i) instanceof Marker)) continue;
            Marker marker = (Marker) sorted.get(i);
            float[] p = toScreen(marker.position);
            Bitmap icon = marker.icon == null ? null : marker.icon.load(getContext());
            float w = icon != null ? icon.getWidth() / 2f : half;
            float top = icon != null ? p[1] - icon.getHeight() : p[1] - half;
            float bottom = icon != null ? p[1] : p[1] + half;
            if (x >= p[0] - w && x <= p[0] + w && y >= top && y <= bottom) return marker;
        }
        return null;
    }

    /**
     * Only single-finger drags and taps are handled here, so the SDK's pinch and double-tap zoom
     * gestures do nothing in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    map.status = new MapStatus(target, map.status.zoom);
                    mapChanged();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) map.tapped(markerAt(event.getX(), event.getY()), fromScreen(event.getX(), event.getY()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
