/*
 * Converts between objects and string maps or JSON by reflection on the class's own declared
 * methods. Getters feed toMap(Object) and toJSON, and setters are filled by toJavaBean. A property
 * name is the method name with its prefix removed and the first letter lowered, e.g. getUserName
 * becomes userName.
 */
package org.dortefen.photolib.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map toMap(Object bean) {
		Map m = new HashMap();
		// getDeclaredMethods leaves out inherited getters. A method named just get gives an empty
		// name, so charAt(0) throws and the method is skipped. Getters that take parameters fail
		// on invoke and are skipped the same way.
		Method[] methods = bean.getClass().getDeclaredMethods();
		for (Method method : methods) {
			try {
				if (method.getName().startsWith("get")) {
					String field = method.getName();
					field = field.substring(field.indexOf("get") + 3);
					field = field.toLowerCase().charAt(0) + field.substring(1);
					Object value = method.invoke(bean, (Object[]) null);
					// Null values are stored as empty strings and other values as their toString
					// text.
					m.put(field, null == value ? "" : value.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return m;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map toMap(String json) throws JSONException{
		JSONObject jobj = new JSONObject(json);
		Map m = new HashMap();
		Iterator<String> it = (Iterator<String>) jobj.keys();
		while(it.hasNext()){
			String key = it.next();
			// getString turns any value into text, so numbers and nested objects arrive as
			// strings.
			String value = jobj.getString(key);
			m.put(key, value);
		}
		return m;
	}
	
	public static JSONObject toJSON(Object bean){
		return new JSONObject(toMap(bean));
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object toJavaBean(Object javabean, Map data) {
		Method[] methods = javabean.getClass().getDeclaredMethods();
		for (Method method : methods) {
			try {
				if (method.getName().startsWith("set")) {
					String field = method.getName();
					field = field.substring(field.indexOf("set") + 3);
					field = field.toLowerCase().charAt(0) + field.substring(1);
					// A key missing from the map passes null, which fails for primitive setters. A
					// value whose type the setter does not accept also fails. Both failures are
					// skipped silently.
					method.invoke(javabean, (data.get(field)) );
				}
			} catch (Exception e) {
			} 
		}
		return javabean;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object toJavaBean(Object javabean, String json) throws JSONException{
		// Parses the JSON and writes it out again before building the map, so malformed input
		// throws JSONException here.
		Map data = toMap(new JSONObject(json).toString());
		return toJavaBean(javabean,data);
	}
	
}
