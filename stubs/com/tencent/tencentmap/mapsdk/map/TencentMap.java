/* Stand-in for the Tencent raster map SDK (a map renderer, not served): only what the app calls. */
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps what is put on the map and where it is centred; it draws nothing. */
public class TencentMap {
    private final List<Object> overlays = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);
    private int zoom;
    private InfoWindowAdapter infoWindowAdapter;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        overlays.add(polyline);
        return polyline;
    }

    /**
     * Jumps at once; the SDK moves the map there in an animation.
     */
    public void animateTo(LatLng point) {
        center = point;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public List<Object> getOverlays() {
        return overlays;
    }

    /** The window the adapter gives a marker whose window is shown, as the map shows it; null otherwise. */
    public View getInfoWindow(Marker marker) {
        return infoWindowAdapter != null && marker.isInfoWindowShown() ? infoWindowAdapter.getInfoWindow(marker) : null;
    }

    void remove(Object overlay) {
        overlays.remove(overlay);
    }
}
