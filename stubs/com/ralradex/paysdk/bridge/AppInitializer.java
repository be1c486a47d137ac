/*
 * Stand-in for the SDK's plugin loader (not rebuilt here). The SDK's implementation, the
 * CommandManager stand-in, ships inside the app, so there is nothing to load.
 */
package com.ralradex.paysdk.bridge;

import android.content.Context;

public class AppInitializer {
    public static void init(Context context) {
    }
}
