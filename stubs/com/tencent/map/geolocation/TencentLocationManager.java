/* Stand-in for the Tencent location SDK (a device service, not served): only what the app calls. */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Answers each request once with the device's last known position, from the platform's location
 * service; with none it reports an error.
 */
public final class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private final Context context;
    private int coordinateType;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public void setCoordinateType(int type) {
        coordinateType = type;
    }

    /**
     * Answers once from the GPS provider's last fix and registers nothing, unlike the Tencent SDK,
     * which keeps calling the listener until removeUpdates; the stored coordinate type is never
     * applied to the position.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            listener.onLocationChanged(null, 1, "no location permission");
            return 0;
        }
        if (last == null) {
            listener.onLocationChanged(null, 1, "no location yet");
            return 0;
        }
        final double lat = last.getLatitude();
        final double lng = last.getLongitude();
        listener.onLocationChanged(new TencentLocation() {
            @Override
            public double getLatitude() {
                return lat;
            }

            @Override
            public double getLongitude() {
                return lng;
            }
        }, TencentLocation.ERROR_OK, "OK");
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
    }
}
