/* Stand-in for the Tencent raster map SDK (a map renderer, not served): only what the app calls. */
package com.tencent.mapsdk.raster.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private int color;
    private float width;

    public Polyline(PolylineOptions options) {
        points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Color and width are only stored; the Tencent map redraws the line.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
