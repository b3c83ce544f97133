/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.uimanager;

/** A native view JS may place; the app adds none. */
public abstract class ViewManager {
    public abstract String getName();
}
