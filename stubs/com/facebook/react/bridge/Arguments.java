/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A Java array of strings, numbers or booleans as a JS array. */
    public static WritableArray fromArray(Object array) {
        WritableArray out = createArray();
        int n = java.lang.reflect.Array.getLength(array);
        for (int i = 0; i < n; i++) {
            Object v = java.lang.reflect.Array.get(array, i);
            if (v == null) {
                out.pushNull();
            } else if (v instanceof String) {
                out.pushString((String) v);
            } else if (v instanceof Boolean) {
                out.pushBoolean((Boolean) v);
            } else if (v instanceof Integer) {
                out.pushInt((Integer) v);
            } else if (v instanceof Number) {
                out.pushDouble(((Number) v).doubleValue());
            } else {
                // Each element is typed on its own here, so a Bundle element lands in this throw;
                // React Native's fromArray turns a Bundle array into an array of maps.
                throw new IllegalArgumentException("Unknown array type " + v.getClass());
            }
        }
        return out;
    }

    /** A JS object as a Bundle: numbers become doubles, nested objects Bundles, arrays ArrayLists. */
    public static Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = map.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (map.getType(key)) {
                case Null: bundle.putString(key, null); break;
                case Boolean: bundle.putBoolean(key, map.getBoolean(key)); break;
                case Number: bundle.putDouble(key, map.getDouble(key)); break;
                case String: bundle.putString(key, map.getString(key)); break;
                case Map: bundle.putBundle(key, toBundle(map.getMap(key))); break;
                case Array: bundle.putSerializable(key, toList(map.getArray(key))); break;
            }
        }
        return bundle;
    }

    private static ArrayList<Object> toList(ReadableArray array) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null: list.add(null); break;
                case Boolean: list.add(array.getBoolean(i)); break;
                case Number: list.add(array.getDouble(i)); break;
                case String: list.add(array.getString(i)); break;
                case Map: list.add(toBundle(array.getMap(i))); break;
                case Array: list.add(toList(array.getArray(i))); break;
            }
        }
        return list;
    }
}
