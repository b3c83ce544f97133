/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    @Override public boolean getBoolean(int index) { return Values.as(values.get(index), Boolean.class, "#" + index); }
    @Override public double getDouble(int index) { return Values.as(values.get(index), Number.class, "#" + index).doubleValue(); }
    @Override public int getInt(int index) { return Values.as(values.get(index), Number.class, "#" + index).intValue(); }
    @Override public String getString(int index) { return values.get(index) == null ? null : Values.as(values.get(index), String.class, "#" + index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
    @Override public ReadableType getType(int index) { return Values.type(values.get(index)); }

    @Override public void pushNull() { values.add(null); }
    @Override public void pushBoolean(boolean value) { values.add(value); }
    @Override public void pushDouble(double value) { values.add(value); }
    @Override public void pushInt(int value) { values.add(value); }
    @Override public void pushString(String value) { values.add(value); }
    /**
     * The pushed array or map is kept as it is and stays writable; React Native consumes it, so
     * reusing it throws ObjectAlreadyConsumedException.
     */
    @Override public void pushArray(WritableArray array) { values.add(array); }
    @Override public void pushMap(WritableMap map) { values.add(map); }

    @Override
    public String toString() {
        return values.toString();
    }
}
