/*
 * Starts the payment SDK once per process, when Android creates the application object.
 */
package com.beldano.nce.ct;

import android.app.Application;

import com.ralradex.paysdk.JodoPlaySDKManager;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK's app-level init belongs in the Application's onCreate, before any activity.
        JodoPlaySDKManager.appInit(this);
    }
}
