/* Stand-in for React Native (its JS engine and renderer load on no JVM): only what the app calls. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The context JS would run in. With no JS engine here, calls to a JS module are kept in
 * {@link #getJSCalls()} in order, each as (module interface, method name, arguments...).
 */
public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<Object[]> jsCalls = Collections.synchronizedList(new ArrayList<Object[]>());
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        // Each call makes a new proxy, where React Native keeps one per interface.
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Object[] call = new Object[2 + (args == null ? 0 : args.length)];
                    call[0] = jsInterface;
                    call[1] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 2, args.length);
                    }
                    jsCalls.add(call);
                    return null;
                }));
    }

    public List<Object[]> getJSCalls() {
        return jsCalls;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        return moduleInterface.cast(nativeModules.get(moduleInterface));
    }

    void addNativeModule(NativeModule module) {
        nativeModules.put(module.getClass(), module);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
