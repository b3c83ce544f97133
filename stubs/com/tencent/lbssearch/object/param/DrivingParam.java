/* Stand-in for the Tencent place search SDK (a web service that can't be had here): only what the app calls. */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class DrivingParam extends RoutePlanningParam {
    public Location from;
    public Location to;
    public DrivingPolicy policy;

    public DrivingParam from(Location from) {
        this.from = from;
        return this;
    }

    public DrivingParam to(Location to) {
        this.to = to;
        return this;
    }

    public DrivingParam policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
