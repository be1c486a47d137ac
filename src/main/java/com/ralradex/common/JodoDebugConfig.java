/*
 * Keeps one static logging switch that LogUtil reads on every call; call readConfig with any
 * Context once, early, for the switch to follow the build.
 */
package com.ralradex.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the SDK logs. It is on until readConfig runs, so appInit's first lines are logged, and
 * after that it follows the app's debuggable flag.
 */
public class JodoDebugConfig implements IPublic {
	private static boolean debug = true;

	public static void readConfig(Context context) {
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean isDebug() {
		return debug;
	}
}
