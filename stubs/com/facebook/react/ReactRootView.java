/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Where JS would render; here it shows the name of the module it started. */
public class ReactRootView extends FrameLayout {
    private String moduleName;
    private ReactInstanceManager manager;
    private Bundle launchOptions;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.manager = manager;
        this.moduleName = moduleName;
        this.launchOptions = launchOptions;
        // Made at once, unlike React Native, so a missing bundle throws from this call.
        manager.createReactContext();
        TextView label = new TextView(getContext());
        label.setText(moduleName);
        removeAllViews();
        addView(label);
    }

    public void unmountReactApplication() {
        manager = null;
        removeAllViews();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return manager;
    }

    public String getJSModuleName() {
        return moduleName;
    }

    public Bundle getLaunchOptions() {
        return launchOptions;
    }
}
