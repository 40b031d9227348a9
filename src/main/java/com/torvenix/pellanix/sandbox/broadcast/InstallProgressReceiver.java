/*
 * Forwards install-progress broadcasts to the progress callback held by the ModAloneUtils
 * singleton, if a callback is registered.
 */
package com.torvenix.pellanix.sandbox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;

public class InstallProgressReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String path = intent.getStringExtra("bm_add_game_path");
        String installPkg = intent.getStringExtra("bm_add_game_packageName");
        // A missing progress extra yields -1, and missing path or package extras arrive as null
        // and are passed on unchanged.
        int installFlag = intent.getIntExtra("bm_add_game_progress", -1);
        Log.e("lxy_mod_b", "installFlag:" + installFlag + "installPath:" + path + "installPkg:" + installPkg);
        // When no callback is registered, the broadcast is only logged.
        if (ModAloneUtils.Companion.getInstance().getSecondPlayProgress()!=null){
            ModAloneUtils.Companion.getInstance().getSecondPlayProgress().onProgress(path,installPkg,installFlag);
        }
    }
}
