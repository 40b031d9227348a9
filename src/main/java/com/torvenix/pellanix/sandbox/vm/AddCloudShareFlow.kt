/*
 * Runs the cloud-share upload and sends its outcome to a single listener.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import download.ResultCallback
import kotlinx.coroutines.flow.catch

internal suspend inline fun addCloudShareFlow(
    params: Map<String, String>,
    listener: ResultCallback<ShareCloudSuccessBean?>
) {
    // The catch handler covers only upstream errors. An exception thrown by the listener inside
    // collect goes on to the caller.
    SandboxRepo.addCloudShare(params)
        .catch(addCloudShareCatch(listener))
        .collect(AddCloudShareCollector(listener))
}
