package com.torvenix.pellanix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An app installed or removed (or the list's refresh action): every one-key row shows its state again. */
public class PackageChangeReceiver extends BroadcastReceiver {
    private final SyvimexActivity activity;

    public PackageChangeReceiver(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SyvimexActivity.forceRefresh(null);
    }
}
