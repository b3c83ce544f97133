/* Stand-in for the Tencent place search SDK (a web service that can't be had here): only what the app calls. */
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;

/** The search service can't be reached from here: every request fails with that message. */
public class TencentSearch {
    private static final String UNREACHABLE = "The place search service can't be reached";

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        listener.onFailure(0, null, UNREACHABLE, null);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        listener.onFailure(0, null, UNREACHABLE, null);
    }

    public void getDirection(DrivingParam param, HttpResponseListener listener) {
        listener.onFailure(0, null, UNREACHABLE, null);
    }
}
