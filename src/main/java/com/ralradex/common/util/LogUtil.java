/*
 * Sends SDK errors to Logcat under one fixed tag, and drops them whenever JodoDebugConfig.isDebug
 * is false at call time.
 */
package com.ralradex.common.util;

import android.util.Log;

import com.ralradex.common.JodoDebugConfig;

/**
 * The SDK's log, written to Logcat while JodoDebugConfig says debug is on.
 */
public class LogUtil {
	private static final String TAG = "JodoPlaySDK";

	public static void e(String msg) {
		if (JodoDebugConfig.isDebug()) {
			Log.e(TAG, msg);
		}
	}

	public static void e(Throwable e) {
		if (JodoDebugConfig.isDebug()) {
			Log.e(TAG, e.toString(), e);
		}
	}
}
