/*
 * Supplies the header and signature logic that the request factories inherit. buildHeaders
 * collects six device and time headers, hashes them through computeSign, then appends token,
 * customId and the resulting sign. computeSign also stores the hash in the public sign field, so
 * that field holds the last value computed on this instance. createParams returns empty
 * RequestParams, and CourserFactory overrides it.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.TXSysInfoUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class BaseFactory extends TXRequestFactory {
    /**
     * Last signature produced by computeSign; each call overwrites it.
     */
    public String sign;

    public Header[] buildHeaders(HashMap<String, Object> stringParams) {
        // Sized for exactly the nine headers added below, six before signing and three after;
        // adding a header means enlarging this array, or the copy loop will overrun it.
        BasicHeader[] headers = new BasicHeader[9];
        List<BasicHeader> list = new ArrayList<BasicHeader>();
        list.add(new BasicHeader("os","android"));
        list.add(new BasicHeader("model", Build.MODEL));
        list.add(new BasicHeader("osVersion", TXSysInfoUtils.getSysInfo(DJApplication.getInstance())));
        // The current time in milliseconds is part of the signed set, so the sign changes with the
        // time of the call.
        list.add(new BasicHeader("timestamp", String.valueOf(System.currentTimeMillis())));
        // Integer division drops the last digit of the version code, so 123 becomes "12".
        list.add(new BasicHeader("appVersion", AndroidUtil.getVersionCode(DJApplication.getInstance()) / 10 + ""));
        list.add(new BasicHeader("imei", TXSysInfoUtils.getSysInfo(DJApplication.getInstance())));
        // the sign covers only the headers added so far
        String sign = computeSign(list, stringParams);

        // token and customId default to an empty string when nothing is stored.
        list.add(new BasicHeader("token", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, "")));
        list.add(new BasicHeader("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "")));
        list.add(new BasicHeader("sign", sign));

        for (int i=0;i<list.size();i++) {
            BasicHeader header =list.get(i);
            headers[i] = header ;
        }
        return headers;
    }


    /**
     * Orders headers by name and treats a null header or a null name as equal to anything.
     */
    private Comparator<Header> headerComparator = new Comparator<Header>() {

        @Override
        public int compare(Header lhs, Header rhs) {
            if (lhs == null || rhs == null || lhs.getName() == null
                    || rhs.getName() == null) {
                return 0;
            }

            return lhs.getName().compareTo(rhs.getName());
        }

    };
    private Comparator<String> stringComparator = new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            if (lhs == null || rhs == null) {
                return 0;
            }

            return lhs.compareTo(rhs);
        }

    };
    public String computeSign(List<BasicHeader> mergeHeaders, HashMap<String, Object> stringParams) {
        // Takes each non-empty header name in ascending String order, appends the values of every
        // header with that name, then returns Md5Util.md5 of Constants.sessionKey plus that
        // string; headers model=X and os=android give md5(sessionKey + "modelXosandroid"). A name
        // that occurs twice in the list also occurs twice in keys, so its values are appended
        // twice.
        List<String> keys = new ArrayList<String>();

        for (BasicHeader h : mergeHeaders) {
            if(!TextUtils.isEmpty(h.getName())) {
                keys.add(h.getName());
            }
        }

        Collections.sort(keys, stringComparator);

        StringBuilder headerValueBuilder = new StringBuilder();

        for (String key : keys) {
            headerValueBuilder.append(key);

            for (BasicHeader h : mergeHeaders) {
                if(!TextUtils.isEmpty(h.getName())) {
                    if(h.getName().equals(key)){
                        headerValueBuilder.append(h.getValue());
                    }
                }
            }
        }
        String source = headerValueBuilder.toString();
        sign = Md5Util.md5(Constants.sessionKey + source);
        return sign;
    }



    public RequestParams createParams(Context context) {
        return new RequestParams();
    }





}
