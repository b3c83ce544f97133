/* Stand-in for a hidden platform interface that Fresco 0.11 links against and Android 15 no longer has. */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
