/*
 * Only driving and walking searches exist here. Baidu's RoutePlanSearch also runs transit, mass
 * transit and biking searches, so this stub never calls the listener's callbacks for those kinds.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): plans driving and walking routes by its
 * own computation, with no road data: the route follows a street grid, first east or west along the
 * start's latitude, then north or south along the end's longitude, with a way point about every 100 m.
 * Lengths are great-circle metres; travel times take 30 km/h driving and 5 km/h walking. Start and end
 * closer than 10 m give ST_EN_TOO_NEAR, a missing point RESULT_NOT_FOUND. Answers reach the listener
 * on the main thread, as Baidu's do.
 */
public class RoutePlanSearch {
    private static final double DRIVE_METRES_PER_SECOND = 30000 / 3600.0;
    private static final double WALK_METRES_PER_SECOND = 5000 / 3600.0;
    private static final double WAY_POINT_EVERY_METRES = 100;
    private static final double TOO_NEAR_METRES = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        DrivingRouteResult result;
        SearchResult.ERRORNO error = check(option.from, option.to);
        if (error != SearchResult.ERRORNO.NO_ERROR) {
            result = new DrivingRouteResult(error, null);
        } else {
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
            for (Leg leg : legs(option.from.location, option.to.location)) {
                steps.add(new DrivingRouteLine.DrivingStep(leg.points, leg.length(),
                        (int) Math.round(leg.length() / DRIVE_METRES_PER_SECOND)));
            }
            // Baidu's answer can hold several route lines; this stub always gives exactly one.
            result = new DrivingRouteResult(error, Collections.singletonList(new DrivingRouteLine(
                    new RouteNode(option.from.location), new RouteNode(option.to.location), steps)));
        }
        final DrivingRouteResult answer = result;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetDrivingRouteResult(answer);
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        WalkingRouteResult result;
        SearchResult.ERRORNO error = check(option.from, option.to);
        if (error != SearchResult.ERRORNO.NO_ERROR) {
            result = new WalkingRouteResult(error, null);
        } else {
            List<Leg> legs = legs(option.from.location, option.to.location);
            List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
            for (int i = 0; i < legs.size(); i++) {
                Leg leg = legs.get(i);
                // Walking instructions are built here from each leg's heading and rounded length:
                // a last leg of 250 m heading east reads "向东步行250米，到达终点". Baidu's instructions
                // come from its route service and name roads and turns.
                String text = "向" + leg.heading() + "步行" + leg.length() + "米" + (i == legs.size() - 1 ? "，到达终点" : "");
                steps.add(new WalkingRouteLine.WalkingStep(leg.points, leg.length(),
                        (int) Math.round(leg.length() / WALK_METRES_PER_SECOND), leg.direction, text));
            }
            result = new WalkingRouteResult(error, Collections.singletonList(new WalkingRouteLine(
                    new RouteNode(option.from.location), new RouteNode(option.to.location), steps)));
        }
        final WalkingRouteResult answer = result;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetWalkingRouteResult(answer);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static SearchResult.ERRORNO check(PlanNode from, PlanNode to) {
        if (from == null || to == null || from.location == null || to.location == null) {
            return SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        if (metres(from.location, to.location) < TOO_NEAR_METRES) return SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        return SearchResult.ERRORNO.NO_ERROR;
    }

    /** The east-west leg, then the north-south leg; a leg of no length is left out. */
    private static List<Leg> legs(LatLng from, LatLng to) {
        LatLng corner = new LatLng(from.latitude, to.longitude);
        List<Leg> legs = new ArrayList<>();
        if (from.longitude != to.longitude) legs.add(new Leg(from, corner, to.longitude > from.longitude ? 90 : 270));
        if (from.latitude != to.latitude) legs.add(new Leg(corner, to, to.latitude > from.latitude ? 0 : 180));
        return legs;
    }

    static double metres(LatLng a, LatLng b) {
        double r1 = Math.toRadians(a.latitude), r2 = Math.toRadians(b.latitude);
        double dLat = r2 - r1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(r1) * Math.cos(r2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static final class Leg {
        final List<LatLng> points = new ArrayList<>();
        final int direction;

        Leg(LatLng from, LatLng to, int direction) {
            this.direction = direction;
            int parts = Math.max(1, (int) Math.ceil(metres(from, to) / WAY_POINT_EVERY_METRES));
            for (int i = 0; i <= parts; i++) {
                double f = (double) i / parts;
                points.add(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                        from.longitude + (to.longitude - from.longitude) * f));
            }
        }

        int length() {
            return (int) Math.round(metres(points.get(0), points.get(points.size() - 1)));
        }

        String heading() {
            return direction == 0 ? "北" : direction == 90 ? "东" : direction == 180 ? "南" : "西";
        }
    }
}
