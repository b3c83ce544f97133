/*
 * Stores one string, the camera image URI, in private SharedPreferences so it persists across
 * process restarts. getString and WriteString are the general helpers, and each uses the key as
 * both the preferences file name and the entry key.
 */
package org.dortefen.photolib.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ImageTemp {
	
	public static void setCarmerUriTemp(Context context, String temp){
		WriteString(context,"photolib_camer_image_uri",temp);
	}
	
	public static String getCarmerUriTemp(Context context){
		return getString(context,"photolib_camer_image_uri");
	}
	
	public static String getString(Context context,String keyWord){
		// Any failure, such as a null context, returns an empty string, the same result as a
		// missing entry.
		String value="";
		try {
			SharedPreferences sp = context.getSharedPreferences(
					keyWord, Activity.MODE_PRIVATE);
			value = sp.getString(keyWord , "");
		} catch (Exception e) {
		}
		return value;
	}

	public static void WriteString(Context context,String keyWord,String value){
		try {
			
			SharedPreferences sp = context.getSharedPreferences(
					keyWord, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(keyWord,  value);
			// commit writes synchronously. Its result and any exception are ignored, so a failed
			// write goes unnoticed.
			editor.commit();
			
		} catch (Exception e) {
		}
	}
	
}
