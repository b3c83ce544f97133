/* Stand-in for the Getui push SDK (a push service of another vendor): only what the app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's push service, which an app subclasses and names in its manifest. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
