package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): a found walking route; each leg says
 * which way it heads (degrees clockwise from north) and what to do.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteStep {
        private final int direction;
        private final String instructions;

        WalkingStep(List<LatLng> wayPoints, int distance, int duration, int direction, String instructions) {
            super(wayPoints, distance, duration);
            this.direction = direction;
            this.instructions = instructions;
        }

        public int getDirection() {
            return direction;
        }

        public String getInstructions() {
            return instructions;
        }
    }

    WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
        super(starting, terminal, steps);
    }
}
