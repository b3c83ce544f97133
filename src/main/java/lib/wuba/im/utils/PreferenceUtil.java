/*
 * Static wrappers over SharedPreferences in which each key gets its own preference file, named
 * after the key itself. Getters return false, "" or 0 when the value is absent or anything throws.
 * Writers commit synchronously and swallow all exceptions. Lists are stored as a size entry plus
 * one entry per index, and getArrayList reads that layout back.
 */
package lib.wuba.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

public class PreferenceUtil {
	/**
	 * The preference file and the entry share the name strKey; a missing entry reads as false.
	 */
	public static boolean getBoolean(Context mContext, String strKey) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			return preferences.getBoolean(strKey, false);
		} catch (Exception e) {
			return false;
		}
	}

	public static void WriteBoolean(Context mContext, String strKey, boolean value) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(strKey, value);
			// commit writes synchronously; its success flag is not checked.
			editor.commit();
		} catch (Exception e) {

		}
	}

	public static String getString(Context mContext, String strKey) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			return preferences.getString(strKey, "");
		} catch (Exception e) {
			return "";
		}
	}

	public static void WriteString(Context mContext, String strKey, String value) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(strKey, value);
			editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * A null value fails when unboxed for putLong; the exception is caught and nothing is written.
	 */
	public static void WriteLong(Context mContext, String strKey, Long value) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(strKey, value);
			editor.commit();
		} catch (Exception e) {

		}
	}

	public static Long getLong(Context mContext, String strKey) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			// The long default is boxed into the Long result.
			return preferences.getLong(strKey, 0);
		} catch (Exception e) {
			return 0L;
		}
	}

	public static void WriteInt(Context mContext, String strKey, int value) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(strKey, value);
			editor.commit();
		} catch (Exception e) {

		}
	}

	public static int getInt(Context mContext, String strKey) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			return preferences.getInt(strKey, 0);
		} catch (Exception e) {
			return 0;

		}
	}

	/**
	 * Unlike the other getters, this one has no try/catch, so a failing context throws to the
	 * caller.
	 */
	public static CopyOnWriteArrayList<String> getArrayList(Context mContext, String strKey) {
		SharedPreferences prefs = mContext.getSharedPreferences(strKey, Context.MODE_PRIVATE);
		CopyOnWriteArrayList<String> data = new CopyOnWriteArrayList<String>();
		data.clear();
		int size = prefs.getInt(strKey + "_size", 0);
		for (int i = 0; i < size; i++) {
			// An index without an entry adds null; a size of 2 reads strKey0 and strKey1.
			data.add(prefs.getString(strKey + i, null));
		}
		return data;
	}

	public static void setArrayList(Context mContext, String strKey,
			CopyOnWriteArrayList<String> datalist) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(strKey,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// For key "hist" and list [a, b], this writes hist_size=2, hist0=a and hist1=b;
			// entries left past the new size stay stored but are not read back.
			editor.putInt(strKey + "_size", datalist.size());
			for (int i = 0; i < datalist.size(); i++) {
				editor.remove(strKey + i);
				editor.putString(strKey + i, datalist.get(i));
			}
			editor.commit();
		} catch (Exception e) {
		}
	}
}
