/*
 * Loads app details from the repository and hands the result to the optional listener. The
 * listener gets null on an upstream error or a null emission.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import download.ResultCallback
import kotlinx.coroutines.flow.catch

internal suspend inline fun loadAppDetailsInfo(
    params: Map<String, Any>,
    listener: ResultCallback<AppInfoEntity?>?
) {
    SandboxRepo
        .appDetailsNoPeriphery(params)
        .catch(appDetailsInfoCatch(listener))
        .collect(AppDetailsInfoCollector(listener))
}
