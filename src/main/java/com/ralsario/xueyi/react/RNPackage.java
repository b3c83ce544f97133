/*
 * Gives the React Native bridge six native modules, all built with the same application context,
 * and registers no JS modules and no view managers.
 */
package com.ralsario.xueyi.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's native modules, handed to the React instance.
 */
public class RNPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new list and new module instances, so modules are not shared between
        // the contexts they are created for.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DispatchManager(reactContext));
        modules.add(new CommonDispatcher(reactContext));
        modules.add(new GoodsDispatcher(reactContext));
        modules.add(new MyInfoDispatcher(reactContext));
        modules.add(new CommentDispatcher(reactContext));
        modules.add(new NativeContainer(reactContext));
        return modules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // The empty lists mean this package adds no JS-side modules and no native UI components.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
