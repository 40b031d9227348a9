/*
 * Marks a package as started by storing "success" under its name in the shared
 * ModTimerTask.StatusMap each time a status broadcast arrives.
 */
package com.torvenix.pellanix.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import android.util.Log;

import com.torvenix.pellanix.sandbox.utils.ModTimerTask;

public class StartStatusBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String packageName = intent.getStringExtra("packageName");
        // Null or empty package names are ignored, so no map entry is written for them.
        if (!TextUtils.isEmpty(packageName)) {
            ModTimerTask.StatusMap.put(packageName, "success");
            Log.d("janus_test", new StringBuilder("接收启动状态广播: packageName ").append(packageName).append(" ")
                    .append(ModTimerTask.StatusMap.get(packageName)).toString());
        }
    }
}
