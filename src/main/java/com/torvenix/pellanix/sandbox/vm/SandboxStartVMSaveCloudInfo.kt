/*
 * Sends the params to SandboxRepo.updateCloudInfo, then collects the result through a transform
 * and collector both bound to this SandboxStartVM.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.FlowKt

suspend fun SandboxStartVM.saveCloudInfoBody(params: HashMap<String, String>) {
    val cloudInfo = SandboxRepo.updateCloudInfo(params)
    val flow = FlowKt.u(cloudInfo, saveCloudInfoTransform(this))
    flow.collect(saveCloudInfoCollector(this))
}
