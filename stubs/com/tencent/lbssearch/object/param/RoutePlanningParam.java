/* Stand-in for the Tencent place search SDK (a web service that can't be had here): only what the app calls. */
package com.tencent.lbssearch.object.param;

public class RoutePlanningParam {
    public enum DrivingPolicy { LEAST_TIME, LEAST_DISTANCE, AVOID_HIGHWAY, REAL_TRAFFIC }
}
