/* Stand-in for the Tencent place search SDK (a web service that can't be had here): only what the app calls. */
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers place searches and reverse geocoding from a small table of places on this machine;
 * route planning, with no road network here, gives a plain straight route.
 */
public class TencentSearch {
    /** Title, address, city, latitude, longitude. */
    private static final String[][] PLACES = {
            {"天安门广场", "北京市东城区东长安街", "北京市", "39.9055", "116.3976"},
            {"王府井大街", "北京市东城区王府井大街", "北京市", "39.9148", "116.4108"},
            {"北京大学", "北京市海淀区颐和园路5号", "北京市", "39.9869", "116.3059"},
            {"中关村图书大厦", "北京市海淀区北四环西路68号", "北京市", "39.9834", "116.3072"},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "31.2400", "121.4900"},
            {"上海图书馆", "上海市徐汇区淮海中路1555号", "上海市", "31.2077", "121.4420"},
    };
    /** Places within this many degrees of a point are its nearby places. */
    private static final double NEARBY = 0.03;

    public TencentSearch(Context context) {
    }

    /** The places whose title or address holds the keyword, in the boundary's city when one is given. */
    public void search(SearchParam param, HttpResponseListener listener) {
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<SearchResultObject.SearchResultData>();
        String city = param.boundary == null ? null : param.boundary.city;
        for (String[] place : PLACES) {
            boolean named = param.keyword != null && (place[0].contains(param.keyword) || place[1].contains(param.keyword));
            if (named && (city == null || place[2].startsWith(city) || city.startsWith(place[2]))) {
                SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                data.title = place[0];
                data.address = place[1];
                data.location = locationOf(place);
                result.data.add(data);
            }
        }
        // The listener is called at once, on the caller's thread, and never with onFailure; the
        // Tencent SDK answers after a web request.
        listener.onSuccess(200, null, result);
    }

    /** The city of the nearest place, and the places near the point, nearest first. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        final Location at = param.location;
        List<String[]> byDistance = new ArrayList<String[]>();
        Collections.addAll(byDistance, PLACES);
        Collections.sort(byDistance, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Double.compare(distance(a, at), distance(b, at));
            }
        });
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        result.result.ad_info = new Geo2AddressResultObject.ReverseAddressResult.AdInfo();
        result.result.ad_info.city = byDistance.get(0)[2];
        result.result.pois = new ArrayList<Geo2AddressResultObject.ReverseAddressResult.Poi>();
        for (String[] place : byDistance) {
            if (param.getPoi && distance(place, at) <= NEARBY) {
                Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.title = place[0];
                poi.address = place[1];
                poi.location = locationOf(place);
                result.result.pois.add(poi);
            }
        }
        listener.onSuccess(200, null, result);
    }

    public void getDirection(DrivingParam param, HttpResponseListener listener) {
        DrivingResultObject.Route route = new DrivingResultObject.Route();
        route.polyline = new ArrayList<Location>(Arrays.asList(param.from, param.to));
        DrivingResultObject result = new DrivingResultObject();
        result.result = new DrivingResultObject.Result();
        result.result.routes = new ArrayList<DrivingResultObject.Route>(Arrays.asList(route));
        listener.onSuccess(200, null, result);
    }

    private static Location locationOf(String[] place) {
        return new Location(Float.parseFloat(place[3]), Float.parseFloat(place[4]));
    }

    private static double distance(String[] place, Location at) {
        return Math.hypot(Double.parseDouble(place[3]) - at.lat, Double.parseDouble(place[4]) - at.lng);
    }
}
