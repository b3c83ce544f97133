/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    /**
     * A key never put reads as null, so the typed getters throw UnexpectedNativeTypeException for
     * it; React Native throws NoSuchKeyException.
     */
    @Override public boolean getBoolean(String name) { return Values.as(values.get(name), Boolean.class, name); }
    @Override public double getDouble(String name) { return Values.as(values.get(name), Number.class, name).doubleValue(); }
    @Override public int getInt(String name) { return Values.as(values.get(name), Number.class, name).intValue(); }
    @Override public String getString(String name) { return values.get(name) == null ? null : Values.as(values.get(name), String.class, name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }
    @Override public ReadableType getType(String name) { return Values.type(values.get(name)); }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override public boolean hasNextKey() { return keys.hasNext(); }
            @Override public String nextKey() { return keys.next(); }
        };
    }

    @Override public void putNull(String key) { values.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    /**
     * The value stays writable here; React Native consumes it, so reusing it throws
     * ObjectAlreadyConsumedException.
     */
    @Override public void putArray(String key, WritableArray value) { values.put(key, value); }
    @Override public void putMap(String key, WritableMap value) { values.put(key, value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
