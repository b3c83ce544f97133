/*
 * Lets the user pick a place on a Tencent map and hands it back to the caller. The map starts at
 * the "location" extra or, without one, at the first device fix. Each time the map is moved or
 * recentered, reverse geocoding fills poiListView with nearby places. Typing in searchEdit runs a
 * keyword search limited to cityName, and its results reach searchListView through the handler.
 * Picking a suggestion recenters the map and shows the confirm button; confirming geocodes the
 * point again and finishes with result code 200 only when its city begins with cityName.
 */
package com.ralsario.xueyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.POIInfoAdapter;
import com.ralsario.xueyi.adapter.SearchPOIInfoAdapter;
import com.ralsario.xueyi.bean.PoiBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * POI搜索
 */
public class SearchPOIActivity extends BaseActivity implements View.OnTouchListener,
		POIInfoAdapter.AddressClickListener, SearchPOIInfoAdapter.SearchClickListener, TencentLocationListener {
	private String savedSetting;
	private TitleView titleView;
	private MapView mapView;
	private TencentMap map;
	private TencentLocationManager locationManager;
	private TextView confirmButton;
	/**
	 * The chosen place, filled by onAddressSelected or onSearchItemClicked; confirmSelection
	 * parses latitude and longitude, so one of those two must run first.
	 */
	String latitude;
	String longitude;
    String addressName;
    String localAddress;
	private TencentLocation currentLocation;
	ListView poiListView;
	ListView searchListView;
	/**
	 * One buffer shared by reverse-geocode and keyword results; each fill clears it before adding,
	 * so the last response to arrive decides what it holds.
	 */
	ArrayList<Object> poiList = new ArrayList<Object>();
	EditText searchEdit;
	POIInfoAdapter poiAdapter;
	private SearchPOIInfoAdapter searchAdapter;
	private TextWatcher searchTextWatcher;
	TextView searchingText;
	ImageView clearButton;
	TextView emptyText;
	TextView resultHint;
	LinearLayout noDataLayout;
	LinearLayout mapContainer;
	String cityName;
	private TextView mapHint;

	/**
	 * True while a first device fix is awaited to center the map; onLocationChanged acts on a fix
	 * only while this is set and then clears it, so later fixes only refresh currentLocation.
	 */
	private boolean locating = false;


	/**
	 * Read by searchPoi; onSearchItemClicked clears it so its own setText does not start a search,
	 * and the text watcher sets it back to true straight after.
	 */
	boolean searchMode = true;
	/**
	 * Created on the activity's thread, so results posted from the search callback update the
	 * views through that thread's looper.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 搜索结果回调
			case 100000:
				// 100000 is the what value set by searchPoi's callback; messages with any other
				// code are ignored.
				showSearchResults((SearchResultObject) msg.obj);
				break;
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_searchpoi);
	}

	@Override
	public void initData() {
	}

	@Override
	public void findViews() {
		savedSetting = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");


		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setLeftBtnClick(this);
		confirmButton = (TextView) titleView.findViewById(R.id.btn_right);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		confirmButton.setVisibility(View.GONE);
		mapView = (MapView) findViewById(R.id.mapsdkview);
		map = mapView.getMap();
		map.setZoom(14);


		mapView.setOnTouchListener(this);


		mapHint = (TextView) findViewById(R.id.hint);

		clearButton = (ImageView) findViewById(R.id.clear_button);

		emptyText = (TextView) findViewById(R.id.empty);
		resultHint = (TextView) findViewById(R.id.result_hint);
		mapContainer = (LinearLayout) findViewById(R.id.map_container);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		noDataLayout = (LinearLayout) findViewById(R.id.no_data);
		searchingText = (TextView) findViewById(R.id.search_text);
		searchListView = (ListView) findViewById(R.id.search_list);
		poiListView = (ListView) findViewById(R.id.poi_list);

		poiAdapter = new POIInfoAdapter(this, this);
		searchAdapter = new SearchPOIInfoAdapter(this, this);
		searchListView.setAdapter(searchAdapter);
		poiListView.setAdapter(poiAdapter);

		clearButton.setOnClickListener(this);
		searchTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Order matters: searchPoi reads searchMode before it is set to true here, which
				// is how the text set by onSearchItemClicked skips the search while later edits
				// search again.
				searchPoi(s.toString());

				searchMode = true;

				clearButton.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				mapContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		searchEdit.addTextChangedListener(searchTextWatcher);

		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The suggestion list is hidden whenever the field loses focus, so it no longer
				// covers the map and its place list.
				if (!searchEdit.hasFocus()) {
					searchListView.setVisibility(View.GONE);

				}
			}
		});

		locationManager = TencentLocationManager.getInstance(this);
		locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		// The extra is "lng,lat": for "116.4,39.9", index 1 gives lat 39.9 and index 0 gives lng
		// 116.4. reverseGeocode wants latitude first, so the pair is rebuilt in that order below.
		String location = getIntent().getStringExtra("location");
		String lat=null,lng=null;
		if(!TextUtils.isEmpty(location)){
			String[] latLng = location.split(",");
			lat=latLng[1];
			lng=latLng[0];
		}



		cityName = getIntent().getStringExtra("cityName");
		// With a start point the map goes straight there and no fix is awaited; otherwise locating
		// stays true until onLocationChanged uses the first fix.
		if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {

			LatLng latLng=new LatLng(Double.parseDouble(lat),
					Double.parseDouble(lng));
			map.animateTo(latLng);


			reverseGeocode(lat + "," + lng);




			searchListView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			locating = false;
		} else {
			locating = true;
			requestLocation();
		}


	}

	@Override
	public void loadData() {



	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Updates are requested on every resume, but the locating flag stops later fixes from
		// moving the map.
		requestLocation();
	}


	@Override
	public void onPause() {
		super.onPause();
		// Location updates stop while the screen is hidden and are requested again in onResume.
		locationManager.removeUpdates(this);
		pauseMap();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	private void pauseMap() {
		mapView.onPause();
	}

	private void requestLocation() {

		TencentLocationRequest request = TencentLocationRequest.create();

		// Update interval in milliseconds; updates are removed in onPause and requested again
		// in onResume.
		request.setInterval(100);

		locationManager.requestLocationUpdates(request, this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mapView.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
		case R.id.leftButton_iv:
			handleBackPress();
			break;
		case R.id.btn_right:
			confirmSelection();
			break;
		case R.id.clear_button:
			// The watcher is detached around setText("") so clearing the field neither calls
			// searchPoi nor shows the clear button again.
			mapView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);

			mapContainer.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			searchEdit.removeTextChangedListener(searchTextWatcher);
			searchEdit.setText("");
			searchEdit.addTextChangedListener(searchTextWatcher);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onLocationChanged(TencentLocation location, int ec,
			String reason) {
		// Only successful fixes are stored; on an error currentLocation keeps its old value.
		if (ec == TencentLocation.ERROR_OK) {
			currentLocation = location;
			if (currentLocation != null && locating) {
				double lat = currentLocation.getLatitude();
				double lng = currentLocation.getLongitude();

				LatLng latLng=new LatLng(lat, lng);
				map.animateTo(latLng);

				// Same steps as the start-point branch in findViews: center the map, list nearby
				// places, show the map and stop waiting for a fix.
				reverseGeocode(lat + "," + lng);

				searchListView.setVisibility(View.GONE);
				mapView.setVisibility(View.VISIBLE);
				mapContainer.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				locating = false;
			}
		}

	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}



	@Override
	public void onHttpResponse(HttpResponseEvent event, Object pojoObject) {
		switch (event.requestType) {
		// Request type 40 closes the progress dialog and finishes the screen; every other type is
		// ignored.
		case 40:
			dismissProgressDialog();
			finish();

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Lifting the finger geocodes the map center so the list follows where the user dragged,
		// and moving hides the hint. Returning false leaves the event unconsumed so the map still
		// handles the gesture.
		if(event.getAction() == MotionEvent.ACTION_UP){
			LatLng center = map.getMapCenter();

			reverseGeocode(center.getLatitude() + "," + center.getLongitude());
		}
		if(event.getAction()==MotionEvent.ACTION_MOVE){
			mapHint.setVisibility(View.GONE);
		}
		return false;
	}
	// 逆地址解析
	protected void reverseGeocode(String transLocation) {

        // parseLocation shows a toast and returns null for input it cannot read, and then no
        // request is sent.
        final Location locaiton = parseLocation(this, transLocation);
        if (locaiton == null) {
            return;
        }

        TencentSearch tencentSearch = new TencentSearch(this);
        // get_poi(true) asks for the nearby places that fill poiListView.
        final Geo2AddressParam param = new Geo2AddressParam().location(locaiton).get_poi(true);

        HttpResponseListener httpResponseListener = new HttpResponseListener() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, BaseObject arg2) {
                // A null result hides both the map area and the no-data layout and only shows a
                // toast.
                if (arg2 == null) {
                    mapContainer.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    ToastUtil.showToast("对不起，没有搜索到相关数据！");
                    return;
                }
                Geo2AddressResultObject obj = (Geo2AddressResultObject) arg2;
                poiList.clear();
                for (Geo2AddressResultObject.ReverseAddressResult.Poi poi : obj.result.pois) {
                    PoiBean bean = new PoiBean();
                    bean.name = poi.title;
                    bean.address = poi.address;
                    bean.lat = "" + poi.location.lat;
                    bean.lng = "" + poi.location.lng;
                    poiList.add(bean);
                }
                // emptyText or resultHint is shown depending on whether any place came back; the
                // list is refreshed in both cases, so an empty reply clears the old rows.
                if (obj.result.pois.size() <= 0) {
                    resultHint.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    resultHint.setVisibility(View.VISIBLE);
                }
                poiAdapter.setData(poiList);
                poiAdapter.notifyDataSetChanged();
                poiListView.setVisibility(View.VISIBLE);

                searchListView.setVisibility(View.GONE);
                searchingText.setVisibility(View.GONE);



            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

            }
        };
        tencentSearch.geo2address(param, httpResponseListener);
    }

    /**
     * Expects "lat,lng": "39.9,116.4" gives Location(39.9f, 116.4f). With no comma, or a part that
     * Float cannot parse, it shows a toast and returns null. Both values are narrowed to float.
     */
    public static Location parseLocation(Context context, String location) {
        if (!location.contains(",")) {
            Toast.makeText(context, "经纬度用\",\"分割", Toast.LENGTH_SHORT).show();
            return null;
        }
        String[] locs = location.split(",");
        float lat = 0;
        float lng = 0;
        try {
            lat = Float.parseFloat(locs[0]);
            lng = Float.parseFloat(locs[1]);
        } catch (NumberFormatException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            return null;
        }
        return new Location(lat, lng);
    }


	// 搜索POI
	protected void searchPoi(String keyword) {


		// Outside search mode the map is only revealed and no request is made.
		if(!searchMode){
			mapView.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.VISIBLE);
			return;
		}

		SearchParam searchParam;
        // Blank or whitespace-only text hides the suggestions instead of searching.
        if (keyword.trim().length() == 0) {
            searchListView.setVisibility(View.GONE);
        } else {
            TencentSearch tencentSearch = new TencentSearch(this);

            SearchParam.Region region;
            // Results are limited to the region named by cityName from the launching intent.
            region = new SearchParam.Region().poi(cityName);

            searchParam = new SearchParam().keyword(keyword)
                    .boundary(region);





            tencentSearch.search(searchParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, BaseObject arg2) {
                    // The field may have been emptied while the request was running; a late result
                    // is then dropped instead of shown.
                    if (arg2 == null || searchEdit.getText().toString().trim().length() == 0) {
                        searchListView.setVisibility(View.GONE);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = 100000;
                    msg.obj = arg2;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

                }
            });
        }
    }

	/**
	 * 显示poi搜索结果
	 * 
	 * @param poiBeanResponse
	 */
	protected void showSearchResults(SearchResultObject poiBeanResponse) {

        // With no hits the suggestions are hidden and the no-data layout is shown, and the
        // previous poiList is left as it was.
        if (poiBeanResponse.data.size() == 0) {
            searchListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
			return;
		}

        poiList.clear();
        for (SearchResultObject.SearchResultData poi : poiBeanResponse.data) {
            PoiBean bean = new PoiBean();
            bean.name = poi.title;
            bean.address = poi.address;
            bean.lat = "" + poi.location.lat;
            bean.lng = "" + poi.location.lng;
            poiList.add(bean);
        }

        searchAdapter.setData(poiList);
        searchAdapter.notifyDataSetChanged();
        searchListView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);




	}

    @Override
	public void onAddressSelected(String name, String latitude,
			String longitude, String localAddress) {
        // Tapping a nearby place stores it and confirms at once, without the confirm button.
        this.latitude =latitude;
        this.longitude=longitude;
        this.addressName = name;
        this.localAddress= localAddress;

		confirmSelection();
	}

	@Override
	public void onSearchItemClicked(String name, String latitude,
			String longitude, String localAddress) {

		// A picked suggestion is handled like a map move: recenter, reload nearby places, hide the
		// suggestions and show the confirm button.
		LatLng latLng =new LatLng(Double.parseDouble(latitude),
				Double.parseDouble(longitude));
		map.animateTo(latLng);

		reverseGeocode(latitude + "," + longitude);

		searchListView.setVisibility(View.GONE);
		mapView.setVisibility(View.VISIBLE);
		mapContainer.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		confirmButton.setVisibility(View.VISIBLE);

		searchMode = false;

		// searchMode is false at this point, so this setText fills the field without searching
		// again.
		searchEdit.setText(name);

		this.addressName = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.localAddress = localAddress;

	}


	private void confirmSelection() {
		showBlockingLoadingDialog();
		// Reverse geocodes the stored point to find its city; latitude and longitude must hold
		// parseable numbers.
		Geo2AddressParam param = new Geo2AddressParam().location(new Location()
				.lat(Float.parseFloat(latitude))
				.lng(Float.parseFloat(longitude)));
		TencentSearch tencentSearch = new TencentSearch(this);

		HttpResponseListener httpResponseListener = new HttpResponseListener() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, BaseObject arg2) {
				dismissProgressDialog();
				Geo2AddressResultObject obj = (Geo2AddressResultObject) arg2;
				String cityComponent = obj.result.ad_info.city;
				// Prefix match: with cityName "Abc", a city string "Abc City" passes. On a match
				// the result's "location" is "lng,lat", the same order as the incoming extra.
				if (cityComponent.startsWith(cityName)) {
					Intent data = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("location", longitude + "," + latitude);
					bundle.putString("addressName", addressName);
					bundle.putString("localAddr", localAddress);
					data.putExtras(bundle);

					setResult(200, data);
					finish();
				} else {
					// Outside the chosen city, the user is told to pick again and the screen stays
					// open.
					final MyAlertDialog dialog = new MyAlertDialog(
							SearchPOIActivity.this);
					dialog.setTitleText("提示");
					dialog.setMessageText("当前地址不在您选择的城市范围内，");
					dialog.setSubContentText("请重新选择地点~");
					dialog.setSingleButton("我知道了", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				// On failure only the dialog closes; the screen and the stored selection stay.
				dismissProgressDialog();
			}
		};
		tencentSearch.geo2address(param, httpResponseListener);
	}
}
