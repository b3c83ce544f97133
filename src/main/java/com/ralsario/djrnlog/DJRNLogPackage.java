/*
 * Registers one native module, a DJRNLogModule built on the given React context, and supplies
 * neither JavaScript modules nor view managers.
 */
package com.ralsario.djrnlog;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands the log module to the React instance.
 */
public class DJRNLogPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module on each call, bound to the context passed in; the returned list cannot be
        // changed.
        return Collections.<NativeModule>singletonList(new DJRNLogModule(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
