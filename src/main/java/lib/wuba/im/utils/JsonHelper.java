/*
 * Converts a MessageBean to a flat JSON object and back. toMap copies only the fields that are
 * set, with the body unescaped so it can nest as an object, and encrypts it only when isDes is
 * true. toJSONString builds on toMap and returns "" on any failure. toMessageBean reads fields
 * leniently and picks the body class from the type.
 */
package lib.wuba.im.utils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.core.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	/**
	 * Passed to DESUtils.encrypt only when isDes is true.
	 */
	static final String key = "DES_KEY_PLACEHOLDER";
	static String				avatar			= "avatar";
	static String				body			= "body";
	static String				type			= "type";
	static String				from_nikename	= "nickname";
	static String				msgid			= "msgid";
	static boolean				isDes			= false; // 是否加密
	
	public static Map toMap(MessageBean msgbean) throws UnsupportedEncodingException {
		Map map = new HashMap();
		if (msgbean.getAvatar() != null) {
			map.put(avatar, msgbean.getAvatar());
		}
		if (msgbean.getBody() != null) {
			// Restores escaped slashes and quotes and drops quotes around braces, so the body
			// string {\"text\":\"hi\"} becomes {"text":"hi"}.
			String string = msgbean.getBodyString().replace("\\\\/", "/").replace("\\/", "/")
					.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
			if (isDes) {
				string = DESUtils.encrypt(string.getBytes("UTF-8"), key);
			}
			map.put(body, string);
		}
		if (msgbean.getType() != null) {
			map.put(type, msgbean.getType().getType());
		}
		// -1 marks an unset id, which is then left out of the map.
		if (msgbean.getMsgid() != -1) {
			map.put(msgid, msgbean.getMsgid());
		}
		if (msgbean.getFrom_nikename() != null) {
			map.put(from_nikename, msgbean.getFrom_nikename());
		}
		return map;
	}
	
	public static String toJSONString(MessageBean msgbean) {
		String json = "";
		try {
			JSONObject jsonObject = new JSONObject(toMap(msgbean));
			// JSONObject re-escapes the body and wraps it in quotes; the same chain undoes that,
			// so the body appears as a nested object.
			json = jsonObject.toString().replace("\\\\/", "/").replace("\\/", "/")
					.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static MessageBean toMessageBean(String Str) throws JSONException {
		MessageBean msgbean = null;
		Gson gson = new Gson();
		JSONObject jsonObject = new JSONObject(Str);
		msgbean = new MessageBean();
		msgbean.setAvatar(jsonObject.optString(JsonHelper.avatar));
		// optInt yields 0 when the type is missing.
		msgbean.setType(MessageBean.Type.getType(jsonObject.optInt(type)));
		
		msgbean.setFrom_nikename(jsonObject.optString(JsonHelper.from_nikename));
		String bodyStr = jsonObject.optString(body);
		
		// A missing msgid reads as 0, not the -1 that toMap skips.
		msgbean.setMsgid(jsonObject.optLong(msgid));
		
		// Any type other than TXT, including an unknown one, is parsed as an image body.
		if (msgbean.getType() == MessageBean.Type.TXT) {
			TextMessageBody body = gson.fromJson(bodyStr, TextMessageBody.class);
			msgbean.addBody(body);
		} else {
			ImageMessageBody body = gson.fromJson(bodyStr, ImageMessageBody.class);
			msgbean.addBody(body);
		}
		return msgbean;
	}
}
