/* Stand-in for the Tencent raster map SDK (a map renderer, not served): only what the app calls. */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
