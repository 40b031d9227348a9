/*
 * Sends the cloud save map to the repository and collects the flow, ignoring both its errors and
 * its values.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch

/**
 * FloatCommonStart Kt 层方法：保存云存档信息
 */
internal suspend fun FloatCommonStart.floatCommonStartHttpSaveCloudInfo(map: Map<String, String>) {
    SandboxRepo.updateCloudInfo(map).catch {
    }.collect{
    }
}
