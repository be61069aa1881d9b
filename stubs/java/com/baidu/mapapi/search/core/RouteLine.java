package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK (not served): a found route: start, end, its legs, and
 * its length and travel time (the sums of the legs').
 */
public class RouteLine<T extends RouteStep> {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;

    public RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /** Metres. */
    public int getDistance() {
        int sum = 0;
        for (T step : steps) sum += step.getDistance();
        return sum;
    }

    /** Seconds. */
    public int getDuration() {
        int sum = 0;
        for (T step : steps) sum += step.getDuration();
        return sum;
    }
}
