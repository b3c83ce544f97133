/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    /** Called by the instance manager as its host activity changes. */
    public void onHostChanged(Activity activity) {
        setCurrentActivity(activity);
    }

    /** Called by the instance manager with each module its packages create. */
    public void registerNativeModule(NativeModule module) {
        addNativeModule(module);
    }
}
