/*
 * A service that does nothing when started and refuses binding, since onBind returns null.
 */
package com.beldano.nce.ct;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The game's background service, started by MainActivity when it is not already running.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
