package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.bean.AutoClickBean
import com.torvenix.pellanix.sandbox.bean.event.ModDeleteCloudFileEvent
import com.torvenix.pellanix.sandbox.bean.event.ModEditCloudNameEvent
import com.torvenix.pellanix.sandbox.bean.event.ModMyCloudFileEvent
import com.torvenix.pellanix.sandbox.bean.event.ModPlayerCloudFileEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import download.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 沙盒 MOD 插件经 PluginModifierService 交给盒子的请求：连点方案与录制脚本、存档分享、评分、游戏详情与使用上报。
 * 回调都在主线程；请求失败时回调 null（只读状态的回调为 status 0 与失败原因）。
 */
class SandboxReportVM {

    /** 只看结果的请求的回答：status 1 为服务器接受，msg 为服务器（或失败时的）说明 */
    class ReportResult(val status: Int, val msg: String?)

    companion object {
        private const val TAG = "SandboxReportVM"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private fun <T> request(what: String, callback: ResultCallback<T?>?, call: suspend () -> Flow<T?>) {
            scope.launch {
                val value = try {
                    call().firstOrNull()
                } catch (e: Exception) {
                    Log.w(TAG, "$what failed: ${e.message}")
                    null
                }
                callback?.onResult(value)
            }
        }

        private fun status(what: String, callback: ResultCallback<ReportResult>, call: suspend () -> com.torvenix.pellanix.basecommons.network.ApiResponse<Any?>?) {
            scope.launch {
                val result = try {
                    val response = withContext(Dispatchers.IO) { call() }
                    ReportResult(if (response?.isSuccess() == true) 1 else 0, response?.msg)
                } catch (e: Exception) {
                    Log.w(TAG, "$what failed: ${e.message}")
                    ReportResult(0, "网络异常，请稍后重试")
                }
                callback.onResult(result)
            }
        }

        /** 插件上报一次功能使用（json 的各项随公共参数一起提交） */
        fun reportModUse(json: JSONObject) {
            val params = PublicParams.create(BaseApplication.getApp())
            json.keys().forEach { key -> params[key] = json.opt(key)?.toString() ?: "" }
            request<Any>("mod use report", null) { SandboxRepo.reportModUse(params) }
        }

        fun connectSave(params: Map<String, String>, callback: ResultCallback<Any?>) =
            request("connect save", callback) { SandboxRepo.connectSave(params) }

        fun connectList(params: Map<String, String>, callback: ResultCallback<List<AutoClickBean>?>) =
            request("connect list", callback) { SandboxRepo.connectList(params) }

        fun connectDelect(params: Map<String, String>, callback: ResultCallback<Any?>) =
            request("connect delete", callback) { SandboxRepo.connectDelect(params) }

        fun connectReport(params: Map<String, String>) =
            request<Any>("connect report", null) { SandboxRepo.connectReport(params) }

        fun recordSave(params: Map<String, String>, callback: ResultCallback<Any?>) =
            request("record save", callback) { SandboxRepo.recordSave(params) }

        fun recordList(params: Map<String, String>, callback: ResultCallback<Any?>) =
            request("record list", callback) { SandboxRepo.recordList(params) }

        fun recordDelect(params: Map<String, String>, callback: ResultCallback<Any?>) =
            request("record delete", callback) { SandboxRepo.recordDelect(params) }

        fun reportRecord(params: Map<String, String>) =
            request<Any>("record report", null) { SandboxRepo.reportRecord(params) }

        /** 这个游戏用户是否评过分：state 0 为还没评过；失败时为 1 */
        fun checkScore(appId: Long, callback: ResultCallback<Int>) {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getApp())
            params["appId"] = appId
            scope.launch {
                SandboxRepo.checkScore(params).catch(checkScoreCatch(callback)).collect(CheckScoreCollector(callback))
            }
        }

        fun submitScore(appId: Long, score: Int) {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getApp())
            params["appId"] = appId
            params["score"] = score
            scope.launch {
                SandboxRepo.submitScore(params).catch { Log.w(TAG, "score submit failed: ${it.message}") }.collect { }
            }
        }

        /** 游戏详情（温馨提示与加速方式） */
        fun getAppDetailsInfo(appId: Long, callback: ResultCallback<AppInfoEntity?>) {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getApp())
            params["appId"] = appId
            scope.launch { loadAppDetailsInfo(params, callback) }
        }

        fun addCloudShare(params: Map<String, String>, callback: ResultCallback<ShareCloudSuccessBean?>) {
            scope.launch { addCloudShareFlow(params, callback) }
        }

        /** 插件的“我的存档”：用户在这个游戏的云存档，经 ModMyCloudFileEvent 交给 PluginModifierService */
        fun getMyCloudFile(params: Map<String, String>) {
            scope.launch {
                val event = ModMyCloudFileEvent()
                try {
                    event.list = withContext(Dispatchers.IO) { SandboxRepo.bmLayoutRetrofitService.getCloudFileList(params).data() }?.list
                    event.status = 1
                } catch (e: Exception) {
                    Log.w(TAG, "my cloud files failed: ${e.message}")
                    event.msg = e.message ?: "网络异常，请稍后重试"
                }
                EventBus.getDefault().post(event)
            }
        }

        /** 插件的“玩家存档”：别的玩家分享的这个游戏的存档（一页与总数），经 ModPlayerCloudFileEvent 交给 PluginModifierService */
        fun getPlayerCloudFile(params: Map<String, String>) {
            scope.launch {
                val event = ModPlayerCloudFileEvent()
                try {
                    val page = withContext(Dispatchers.IO) { SandboxRepo.bmLayoutRetrofitService.listGameShares(params).data() }
                    event.list = page?.cloudArchiveShareVos
                    event.sum = page?.total ?: 0
                    event.status = 1
                } catch (e: Exception) {
                    Log.w(TAG, "player cloud files failed: ${e.message}")
                    event.msg = e.message ?: "网络异常，请稍后重试"
                }
                EventBus.getDefault().post(event)
            }
        }

        /** 插件删除自己的云存档（ids 为逗号分隔的 id），结果经 ModDeleteCloudFileEvent 交给 PluginModifierService */
        fun deleteCloudFile(params: Map<String, String>) {
            scope.launch {
                val event = ModDeleteCloudFileEvent()
                try {
                    event.msg = withContext(Dispatchers.IO) { SandboxRepo.bmLayoutRetrofitService.deleteCloudFile(params).data() }
                    event.status = 1
                } catch (e: Exception) {
                    event.msg = e.message ?: "删除失败"
                }
                EventBus.getDefault().post(event)
            }
        }

        /** 插件给自己的云存档改名，结果经 ModEditCloudNameEvent 交给 PluginModifierService */
        fun editCloudFileName(params: Map<String, String>) {
            scope.launch {
                val event = ModEditCloudNameEvent()
                try {
                    event.msg = withContext(Dispatchers.IO) { SandboxRepo.bmLayoutRetrofitService.editArchiveName(params).data() }
                    event.status = 1
                } catch (e: Exception) {
                    event.msg = e.message ?: "修改失败"
                }
                EventBus.getDefault().post(event)
            }
        }

        fun updateCloudShare(params: Map<String, String>, callback: ResultCallback<ReportResult>) =
            status("cloud share update", callback) { SandboxRepo.apiDomainRetrofitService.updateCloudShare(params) }

        fun shareCloudFile(params: Map<String, String>, callback: ResultCallback<ReportResult>) =
            status("cloud file share", callback) { SandboxRepo.bmLayoutRetrofitService.shareCloudFile(params) }
    }
}
