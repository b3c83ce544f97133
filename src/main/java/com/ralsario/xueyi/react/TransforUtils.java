/*
 * Converts between React Native bridge maps and Java data. A flat JS object becomes a map of
 * strings, a JS object becomes a writable deep copy by recursing over nested maps and arrays, and
 * an AddressBean becomes a writable map with fixed keys.
 */
package com.ralsario.xueyi.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.ralsario.xueyi.bean.AddressBean;

import java.util.Map;

/**
 * Native data to JS maps and back.
 */
public class TransforUtils {

    /** Puts each entry of the JS object into map as text (numbers as JS shows them). */
    public static Map<String, String> toStringMap(ReadableMap readableMap, Map<String, String> map) {
        // Entries are added to the caller's map, which is also returned; an existing key is
        // overwritten, and null, map and array values are skipped.
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            ReadableType type = readableMap.getType(key);
            if (type == ReadableType.String) {
                map.put(key, readableMap.getString(key));
            } else if (type == ReadableType.Number) {
                double number = readableMap.getDouble(key);
                // Whole numbers lose their fraction, so 3.0 becomes "3" and 2.5 stays "2.5"; a
                // whole value beyond the long range is clamped by the cast to Long.MAX_VALUE or
                // Long.MIN_VALUE.
                map.put(key, number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number));
            } else if (type == ReadableType.Boolean) {
                map.put(key, String.valueOf(readableMap.getBoolean(key)));
            }
        }
        return map;
    }

    /** A copy of the JS object, nested objects included. */
    public static WritableMap toWritableMap(ReadableMap readableMap) {
        WritableMap map = Arguments.createMap();
        // A null input gives an empty map rather than null, so the result can always be passed on.
        if (readableMap == null) {
            return map;
        }
        ReadableMapKeySetIterator it = readableMap.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (readableMap.getType(key)) {
                case Null: map.putNull(key); break;
                case Boolean: map.putBoolean(key, readableMap.getBoolean(key)); break;
                // Numbers are copied as doubles, the bridge's single number type, so nothing is
                // lost in the copy.
                case Number: map.putDouble(key, readableMap.getDouble(key)); break;
                case String: map.putString(key, readableMap.getString(key)); break;
                // Nested maps and arrays recurse, so the copy is as deep as the input and uses one
                // stack frame per level of nesting.
                case Map: map.putMap(key, toWritableMap(readableMap.getMap(key))); break;
                case Array: map.putArray(key, toWritableArray(readableMap.getArray(key))); break;
                // Any other type is skipped, so that key is left out of the copy.
                default: break;
            }
        }
        return map;
    }

    /**
     * Mirrors toWritableMap for arrays and keeps the element order; a null element is pushed as
     * null, so later positions do not shift.
     */
    private static WritableArray toWritableArray(ReadableArray readableArray) {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Null: array.pushNull(); break;
                case Boolean: array.pushBoolean(readableArray.getBoolean(i)); break;
                case Number: array.pushDouble(readableArray.getDouble(i)); break;
                case String: array.pushString(readableArray.getString(i)); break;
                case Map: array.pushMap(toWritableMap(readableArray.getMap(i))); break;
                case Array: array.pushArray(toWritableArray(readableArray.getArray(i))); break;
                default: break;
            }
        }
        return array;
    }

    /** The address as JS reads it. */
    public static WritableMap toWritableMap(AddressBean address) {
        WritableMap map = Arguments.createMap();
        // addressId is written as a double, so JS gets a plain number whatever its Java numeric
        // type; the code fields go as ints.
        map.putDouble("addressId", address.addressId);
        map.putString("detailAddress", address.detailAddress);
        map.putString("street", address.street);
        map.putString("doorplate", address.doorplate);
        map.putString("location", address.location);
        map.putInt("cityId", address.cityId);
        map.putString("cityName", address.cityName);
        map.putInt("addressType", address.addressType);
        map.putInt("isCommon", address.isCommon);
        map.putString("commonAddressDesc", address.commonAddressDesc);
        map.putString("localAddr", address.localAddr);
        return map;
    }
}
