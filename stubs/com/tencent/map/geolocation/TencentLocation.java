/* Stand-in for the Tencent location SDK (a device service, not served): only what the app calls. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
