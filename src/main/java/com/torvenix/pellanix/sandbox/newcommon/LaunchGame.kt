/*
 * Suspends while the sandbox repository is queried with the common parameters plus the package
 * name.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch

suspend fun launchGame(context: Context,packageName:String,isRemoteApk:Boolean) {
    val mapParams = PublicParams.helper.getCommonParams(context).apply {
        put("packageName", packageName)
    }

    // Upstream errors go to the catch handler, and each value goes to a collector told whether the
    // APK is remote.
    SandboxRepo.sandboxHock(mapParams).catch(launchGameCatch()).collect(launchGameCollector(isRemoteApk,packageName))
}
