/*
 * Waits two seconds, then loads the stored entity for the package and applies its launch settings:
 * the Google-clearing option for remote APKs, or the virtual core tracing flag otherwise. After
 * that it sets the ABI flags and sends a feedback report. Nothing happens when no entity is found
 * or its package name is empty.
 */
package com.torvenix.pellanix.sandbox.newcommon

import abi.AbiUtils
import android.text.TextUtils
import android.util.Log
import com.torvenix.pellanix.basecommons.utils.ModFeedBackUtils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.solrotro.virtualbox_core.VirtualCore
import kotlinx.coroutines.delay

//保存启动则操作
suspend fun savaStartData(packageName: String){
    Log.w("lxy_error","SandboxAppEntity()")
    delay(2000)
    Log.w("lxy_error","SandboxAppEntity()111111")
    val play = SandboxAppDbUtils.getEntity(packageName)

    play?.let { play ->
        if (TextUtils.isEmpty(play.packageName)) {
            return
        }

        // A neddGooglPlay value of 2 turns the setting on, and any other value turns it off.
        if (play.isRemotApk) {
            if (play.neddGooglPlay == 2) {
                Log.w("lxy", "launchClearGoogle = true")
                ModAloneUtils.getInstance().launchClearGoogle(true)
            } else {
                Log.w("lxy", "launchClearGoogle = false")
                ModAloneUtils.getInstance().launchClearGoogle(false);
            }
        } else {
            if (play.neddGooglPlay == 2) {
                Log.w("lxy", "launchClearGoogle = true")
                VirtualCore.getInstance().isTracing = true;
            } else {
                Log.w("lxy", "launchClearGoogle = false")
                VirtualCore.getInstance().isTracing = false;
            }
        }

        // Only a secondPlay of 1 sets the ABI flags and sends play feedback. Other values send
        // plain feedback, with an empty icon URL when iconHttp is null.
        if (play.secondPlay == 1) {
            AbiUtils.isFlagOn = true
            AbiUtils.isFlagOff = false
            ModFeedBackUtils.getInstance().sendPlayFeedback(play.packageName, play.appId.toString(), play.name, play.iconHttp?:"")
        } else {
            ModFeedBackUtils.getInstance().sendFeedback(play.packageName, play.appId.toString(), play.name, play.iconHttp?:"")
        }

    }
}
