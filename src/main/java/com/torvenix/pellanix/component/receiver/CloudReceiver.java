/*
 * Receives a broadcast and reads its "phoneNum" string extra, doing nothing else with it.
 */
package com.torvenix.pellanix.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloudReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("phoneNum");
    }
}
