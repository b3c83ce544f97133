/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the packages it is handed; the first root view that starts an application creates the
 * context and the packages' modules, so a run can call a module's methods as JS would.
 */
public class ReactInstanceManager {
    private final Application application;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private LifecycleState lifecycleState;
    private ReactApplicationContext currentReactContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private Activity currentActivity;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        jsBundleFile = builder.jsBundleFile;
        packages = builder.packages;
        lifecycleState = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /** Null until a root view has started an application. */
    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    /**
     * The context and modules are built at once on the calling thread, where React Native builds
     * them in the background.
     */
    void createReactContext() {
        if (currentReactContext != null) {
            return;
        }
        // as React Native's file loader, which cannot open a bundle that is not there
        if (jsBundleFile != null && !new java.io.File(jsBundleFile).isFile()) {
            throw new RuntimeException("Could not open file " + jsBundleFile);
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        context.onHostChanged(currentActivity);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.registerNativeModule(module);
            }
        }
        currentReactContext = context;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        currentActivity = activity;
        backBtnHandler = handler;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostChanged(activity);
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        currentActivity = null;
        if (currentReactContext != null) {
            currentReactContext.onHostChanged(null);
        }
    }

    public void destroy() {
        onHostDestroy();
        currentReactContext = null;
    }

    /** With no JS to take the back press, the host's default handling runs, as in React Native. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /**
     * Does nothing, even with developer support on, where React Native opens its developer menu.
     */
    public void showDevOptionsDialog() {
    }

    public static class Builder {
        private final List<ReactPackage> packages = new ArrayList<>();
        private Application application;
        private String jsBundleFile;
        private boolean useDeveloperSupport;
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /**
         * The activity is ignored until onHostResume, unlike React Native, which keeps it as the
         * first host.
         */
        public Builder setCurrentActivity(Activity activity) {
            return this;
        }

        public Builder setJSMainModuleName(String moduleName) {
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            this.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            initialLifecycleState = state;
            return this;
        }

        public ReactInstanceManager build() {
            // without the development server, the script comes from a bundle file
            if (!useDeveloperSupport && jsBundleFile == null) {
                throw new AssertionError("JS Bundle File has to be provided when dev support is disabled");
            }
            return new ReactInstanceManager(this);
        }
    }
}
