/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

/** How a map or array entry of the stand-in reads back: numbers as JS numbers, nested maps and arrays as they are. */
final class Values {
    private Values() {
    }

    static ReadableType type(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    static <T> T as(Object value, Class<T> type, String key) {
        if (!type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + key + " is not a " + type.getSimpleName() + ": " + value);
        }
        return type.cast(value);
    }
}
