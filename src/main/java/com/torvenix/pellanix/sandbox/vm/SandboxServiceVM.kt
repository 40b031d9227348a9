package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 云存档下载工具（CloudFileDownload、LocalCloudFileDownload）不等回答的请求：存档下载的上报
 * （action 1 开始下载、2 下载成功）。失败只记日志。
 */
object SandboxServiceVM {
    private const val TAG = "SandboxServiceVM"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun cloudFileDownReport(params: Map<String, Any>) {
        scope.launch {
            try {
                SandboxRepo.cloudFileDownReport(params).firstOrNull()
            } catch (e: Exception) {
                Log.w(TAG, "cloud file download report failed: ${e.message}")
            }
        }
    }
}
