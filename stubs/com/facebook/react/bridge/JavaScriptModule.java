/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

/** An interface whose calls go to JS. */
public interface JavaScriptModule {
}
