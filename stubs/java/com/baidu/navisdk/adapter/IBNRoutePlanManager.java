package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK (not served): plans a route for turn-by-turn
 * navigation and reports through the handler's messages (1000 started, 1002 planned, 1003 failed,
 * 8000 ready to navigate).
 */
public interface IBNRoutePlanManager {
    boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
