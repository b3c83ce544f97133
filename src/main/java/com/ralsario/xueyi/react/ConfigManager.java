/*
 * Fetches the RN switch settings with one blocking HTTP GET to the config center, sending app code
 * 501 and the stored user id. It parses the JSON reply and, when its code is 0, stores the order
 * and goods flags in preferences, each true only when its value is 1. It returns true after an
 * HTTP 200 reply unless reading or parsing throws, and false otherwise.
 */
package com.ralsario.xueyi.react;

import android.content.Context;
import android.util.Log;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.wuba.im.utils.PreferenceUtil;

import org.json.JSONObject;

public class ConfigManager {
	
	// Loads the RN switch config and stores the order/goods flags in preferences.
	public static boolean fetchRnSwitchConfig(Context context) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		PrintWriter pw = null;
		try {
			// With no stored id, the request still goes out with an empty uid.
			String uid = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
			URL cfgUrl = new URL(Constants.rnServerUrl + "/guest/configcenter?appCode=501&uid=" + uid);
			conn = (HttpURLConnection) cfgUrl.openConnection();
			// Connect and read timeouts are 600000 ms, ten minutes each.
			conn.setConnectTimeout(600000);
			conn.setReadTimeout(600000);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Accept", "application/json");
			conn.connect();
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line;
				StringBuffer sb = new StringBuffer();
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				JSONObject json = new JSONObject(sb.toString());
				int ret = json.getInt("code");
				// A nonzero code leaves the earlier preference values as they were, yet the method
				// still returns true.
				if (ret == 0) {
					JSONObject data = json.getJSONObject("data");
					JSONObject incrConfig = data.getJSONObject("incrConfig");
					JSONObject switches = incrConfig.getJSONObject("rn_switch");
					// A missing data, incrConfig or rn_switch key throws into the catch and
					// returns false. Order is written before goods, so a missing goods key leaves
					// order already updated.
					PreferenceUtil.WriteBoolean(context, "rn_switch_order", switches.getInt("order") == 1);
					PreferenceUtil.WriteBoolean(context, "rn_switch_goods", switches.getInt("goods") == 1);
				}
				return true;
			}
			else {
				Log.e("RN", "Fetch RN switch config failed");
			}
		} catch (Exception ex) {
			Log.e("RN", ex.getMessage(), ex);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (br != null) {
					br.close();
				}
				if (pw != null) {
					pw.close();
				}
			} catch (Exception ex) {
				Log.e("RN", ex.getMessage(), ex);
			}
		}
		return false;
	}
	
}
