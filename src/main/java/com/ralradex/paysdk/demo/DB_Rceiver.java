/*
 * Broadcast receiver that only logs an error-level line tagged "djtest", ignoring the intent.
 */
package com.ralradex.paysdk.demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DB_Rceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("djtest", "DB_Rceiver-onReceive");
    }
}
