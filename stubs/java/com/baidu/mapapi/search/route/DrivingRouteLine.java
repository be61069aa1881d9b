package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): a found driving route.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    /**
     * Baidu's driving steps also give instructions and directions; these don't.
     */
    public static class DrivingStep extends RouteStep {
        DrivingStep(List<LatLng> wayPoints, int distance, int duration) {
            super(wayPoints, distance, duration);
        }
    }

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        super(starting, terminal, steps);
    }
}
