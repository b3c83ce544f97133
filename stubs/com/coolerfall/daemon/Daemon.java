/* Stand-in for the coolerfall daemon (not served; its native watcher runs on no JVM). */
package com.coolerfall.daemon;

import android.content.Context;
import android.content.Intent;

/** Keeps a service running: here it starts the service once. */
public class Daemon {
    /**
     * Ignores interval. The library keeps restarting the service; this starts it once.
     */
    public static void run(Context context, Class<?> daemonServiceClazz, int interval) {
        context.startService(new Intent(context, daemonServiceClazz));
    }
}
