/*
 * Checks LoginRegisterFactory's request signing: computeSign over a fixed header list, and
 * buildHeaders filling the user and token from stored values, with a sign matching the factory's
 * sign field.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;

import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request is signed over its device headers in name order and carries the stored user. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {
    @Test
    public void theSignCoversTheHeadersSortedByName() {
        List<BasicHeader> headers = new ArrayList<BasicHeader>(Arrays.asList(
                new BasicHeader("timestamp", "9"), new BasicHeader("os", "android"), new BasicHeader("imei", "x")));
        // The headers are given out of order with no parameters, so the expected text shows the
        // sort: imei, os, timestamp, each name followed by its value, after the session key, then
        // MD5.
        String sign = new LoginRegisterFactory().computeSign(headers, new HashMap<String, Object>());
        assertEquals(Md5Util.md5(Constants.sessionKey + "imeixosandroidtimestamp9"), sign);
    }

    @Test
    public void theHeadersCarryTheStoredUserAndTheSign() {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        DJShareFileUtil.getInstance().putString(Constants.userTokenKey, "t-1");
        HashMap<String, String> byName = new HashMap<String, String>();
        LoginRegisterFactory factory = new LoginRegisterFactory();
        // Passing null is accepted here and still yields the user, token and sign headers.
        for (Header header : factory.buildHeaders(null)) {
            byName.put(header.getName(), header.getValue());
        }
        assertEquals("50000000000001", byName.get("customId"));
        assertEquals("t-1", byName.get("token"));
        // After buildHeaders, the sign header must equal the factory's sign field.
        assertEquals(factory.sign, byName.get("sign"));
    }
}
