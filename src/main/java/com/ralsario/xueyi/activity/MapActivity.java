/*
 * Shows a destination on a Tencent raster map and can plan a driving route to it from the device's
 * position. The destination comes in as an "address" label and a "longitude,latitude" string.
 * findViews builds the map and the destination marker, hides the locate button, and starts a
 * location request. The first fix from that request stores the position in the shared latitude and
 * longitude fields and shows the button. Tapping the destination's info window starts a second
 * request, handled inside CustInfoWindow, whose fix drives a shortest-distance route search; the
 * first route is drawn as a polyline with a marker at its start.
 */
package com.ralsario.xueyi.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam.DrivingPolicy;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class MapActivity extends BaseActivity {

    MapView mapView;
    TencentMap tencentMap;
    TencentLocationManager locationManager;
    TencentLocationRequest locationRequest;
    ImageView locateButton;
    /**
     * Last fix from either location listener; the locate button and the route's start marker both
     * read these.
     */
    float latitude;
    float longitude;
    String address;
    String location;
    /**
     * The current-position marker. Both the locate button and a successful route search remove the
     * old one before adding a new one, so at most one is on the map.
     */
    Marker currentMarker;
    PolylineOptions polylineOptions;
    /**
     * The last drawn route, removed before the next one is drawn.
     */
    Polyline polyline;
    /**
     * Installed on the map in showDestinationMarker; the route callback also registers its new
     * marker here.
     */
    CustInfoWindow infoWindowAdapter;
    private ImageView backButton;

    private void initMapView() {
        // If the "location" extra is missing, location is null and the split in
        // showDestinationMarker throws.
        address = getIntent().getStringExtra("address");
        location = getIntent().getStringExtra("location");
        // 初始化地图
        mapView = (MapView) findViewById(R.id.mapview);
        tencentMap = mapView.getMap();
        tencentMap.setZoom(14);
        showDestinationMarker();
    }

    /**
     * The adapter is set and the marker registered as type 1 before showInfoWindow, so the lookup
     * in getInfoWindow finds this marker and builds its address view.
     */
    private void showDestinationMarker() {
        infoWindowAdapter = new CustInfoWindow();
        tencentMap.setInfoWindowAdapter(infoWindowAdapter);

        // "location" is "longitude,latitude"
        String[] locationStrs = location.split(",");
        // Index 1 is latitude and index 0 is longitude. For example, "116.4,39.9" gives
        // LatLng(39.9, 116.4).
        LatLng latLng = new LatLng(Double.parseDouble(locationStrs[1]), Double.parseDouble(locationStrs[0]));
        Marker marker = tencentMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                .position(latLng).title("郑州"));
        infoWindowAdapter.setWindowType(marker, 1);
        marker.showInfoWindow();
        tencentMap.animateTo(latLng);
    }

    /**
     * A one-shot listener for the request started in findViews. Inside CustInfoWindow, a field
     * with the same name shadows this one.
     */
    TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            latitude = (float) tencentLocation.getLatitude();
            longitude = (float) tencentLocation.getLongitude();
            locateButton.setVisibility(View.VISIBLE);
            // Removing updates after the first fix means the button is shown once, and later fixes
            // don't overwrite the coordinates.
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {

        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object obj) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void findViews() {
        // Runs first so that tencentMap and mapView exist before the locate handler can use them.
        initMapView();
        backButton = (ImageView) findViewById(R.id.back_btn);
        locateButton = (ImageView) findViewById(R.id.locate_btn);
        // Stays hidden until the first fix arrives, so a tap can't place a marker at the fields'
        // default 0,0.
        locateButton.setVisibility(View.GONE);
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the previous marker so that repeated taps don't stack markers.
                if (currentMarker != null) {
                    mapView.removeOverlay(currentMarker);
                }
                LatLng latLng = new LatLng(latitude, longitude);
                currentMarker = tencentMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                        .position(latLng));

                latLng = new LatLng(latitude, longitude);
                tencentMap.animateTo(latLng);//移动到制定的某个点处
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Allows cached fixes. The type 1 info window reuses this same request object until a type
        // 2 tap replaces it.
        locationRequest = TencentLocationRequest.create();
        locationRequest.setAllowCache(true);
        locationManager = TencentLocationManager.getInstance(this);
        // Requested last, after locateButton is assigned, because the listener changes its
        // visibility.
        locationManager.requestLocationUpdates(locationRequest, locationListener);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    /**
     * Gives type 1 (destination) and type 2 (route start) markers an info view showing the
     * address. For any other marker, getInfoWindow returns null.
     */
    class CustInfoWindow implements TencentMap.InfoWindowAdapter {

        // Plans a driving route from the current location to the destination
        TencentLocationListener locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                latitude = (float) tencentLocation.getLatitude();
                longitude = (float) tencentLocation.getLongitude();
                TencentSearch tencentSearch = new TencentSearch(MapActivity.this);
                DrivingParam drivingParam = new DrivingParam();
                drivingParam.from(new Location(latitude, longitude));
                // Parses the destination again in the same "longitude,latitude" order, taking
                // latitude from index 1.
                String[] locationStrs = location.split(",");
                drivingParam.to(new Location(Float.parseFloat(locationStrs[1]), Float.parseFloat(locationStrs[0])));
                drivingParam.policy(DrivingPolicy.LEAST_DISTANCE);
                // The search replies asynchronously. The old drawing is removed only once a result
                // with at least one route arrives, so a null or routeless reply keeps the previous
                // route.
                tencentSearch.getDirection(drivingParam, new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseObject baseObject) {
                        if (baseObject != null && !((DrivingResultObject) baseObject).result.routes.isEmpty()) {
                            if (currentMarker != null) {
                                mapView.removeOverlay(currentMarker);
                            }
                            if (polyline != null) {
                                mapView.removeOverlay(polyline);
                            }

                            // Only the first route is drawn; an empty route list leaves the map as it is.
                            List<Location> locations = ((DrivingResultObject) baseObject).result.routes.get(0).polyline;
                            polylineOptions = new PolylineOptions();
                            // Converts each route point to a LatLng in order, so the polyline
                            // follows the route's sequence.
                            for (int i = 0; i < locations.size(); i++) {
                                final LatLng latLng = new LatLng(locations.get(i).lat, locations.get(i).lng);
                                polylineOptions.add(latLng);
                            }
                            polyline = tencentMap.addPolyline(polylineOptions);
                            polyline.setColor(getResources().getColor(R.color.color_e6454a));
                            polyline.setWidth(10);

                            LatLng latLng = new LatLng(latitude, longitude);
                            currentMarker = tencentMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                                    .position(latLng));
                            // Registered as type 2, so tapping this marker's info window plans the
                            // route again.
                            infoWindowAdapter.setWindowType(currentMarker, 2);
                        }
                    }

                    // A failed search changes nothing on the map.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
                // Updates are removed right after the search is sent, without waiting for its
                // reply. Each tap therefore leads to one fix and one search.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };

        /**
         * type is set by setWindowType. holder and view are filled the first time getInfoWindow
         * needs them, then reused.
         */
        class InfoWindowWrapper {
            int type;
            Object holder;
            View view;
        }

        private HashMap<Marker, InfoWindowWrapper> wrappers;

        public CustInfoWindow() {
            wrappers = new HashMap<Marker, InfoWindowWrapper>();
        }

        /**
         * Replaces any existing wrapper for the marker, dropping its cached view, so the next
         * getInfoWindow builds a fresh one.
         */
        public void setWindowType(Marker key, int type) {
            InfoWindowWrapper wrapper = new InfoWindowWrapper();
            wrapper.type = type;
            wrappers.put(key, wrapper);
        }

        @Override
        public View getInfoWindow(Marker key) {
            View view;
            InfoWindowWrapper wrapper = wrappers.get(key);
            if (wrapper == null) {
                view = null;
            } else if (wrapper.type == 1 || wrapper.type == 2) {
                if (wrapper.type == 1 && wrapper.view == null) {
                    wrapper.holder = new WindowViewHolder1();
                    ((WindowViewHolder1) (wrapper.holder)).label.setText(address);
                    ((WindowViewHolder1) (wrapper.holder)).container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the shared request from findViews, which allows cached fixes.
                            locationManager.requestLocationUpdates(locationRequest, locationListener);
                        }
                    });
                    wrapper.view = ((WindowViewHolder1) (wrapper.holder)).view;
                }
                if (wrapper.type == 2) {
                    if (wrapper.view == null) {
                        wrapper.holder = new WindowViewHolder1();
                        ((WindowViewHolder1) (wrapper.holder)).label.setText(address);
                        ((WindowViewHolder1) (wrapper.holder)).container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Replaces the shared request with one that refuses cached fixes,
                                // so the new route starts from a fresh position. Later type 1 taps
                                // then use this request too.
                                locationRequest = TencentLocationRequest.create();
                                locationRequest.setAllowCache(false);
                                locationManager = TencentLocationManager.getInstance(MapActivity.this);
                                locationManager.requestLocationUpdates(locationRequest, locationListener);
                            }
                        });
                        wrapper.view = ((WindowViewHolder1) (wrapper.holder)).view;
                    }
                    view = wrapper.view;
                } else {
                    // For type 1, this is the view cached on the first call.
                    view = wrapper.view;
                }
            } else {
                view = null;
            }
            return view;
        }

        @Override
        public void onInfoWindowDettached(Marker marker, View view) {

        }

        /**
         * Inflates map_info_window without a parent and finds the clickable container and the
         * address label.
         */
        class WindowViewHolder1 {
            View view;
            RelativeLayout container;
            TextView label;

            public WindowViewHolder1() {
                view = LayoutInflater.from(MapActivity.this).inflate(R.layout.map_info_window, null);
                container = (RelativeLayout) view.findViewById(R.id.container);
                label = (TextView) view.findViewById(R.id.address);
            }
        }
    }
}
