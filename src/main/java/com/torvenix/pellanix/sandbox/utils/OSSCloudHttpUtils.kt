package com.torvenix.pellanix.sandbox.utils

import android.util.Log
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.OkHttpHelper
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * 云存档的 OSS 临时密钥：向服务器要游戏存档模块（GAME_ARCHIVE）的上传信息
 * （STS 密钥、存档桶与上传目录），在 IO 线程上交给回调；取不到时回调 null。
 */
object OSSCloudHttpUtils {

    const val GAME_ARCHIVE_MODULE = "GAME_ARCHIVE"

    fun interface OssInfoCallback {
        fun onInfo(info: GVUploadInfo?)
    }

    @JvmStatic
    fun initHttpOss(callback: OssInfoCallback) = initScriptOss(callback, GAME_ARCHIVE_MODULE)

    /** The upload information of another module (the key scripts' "NEW_APP_SHARE", the screenshots' "GAME_ARCHIVE"). */
    @JvmStatic
    fun initScriptOss(callback: OssInfoCallback, systemModule: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val info = try {
                val userId = SystemUserCache.getSystemUserCache()?.id ?: 0L
                BmLayoutDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)
                    .getUploadInfo(userId.toString(), systemModule).data()
            } catch (e: Exception) {
                Log.w("OSSCloudHttpUtils", "upload info failed: ${e.message}")
                null
            }
            callback.onInfo(info)
        }
    }

    /** The text at url (an uploaded key script); empty when it can't be read. Blocks: call it off the main thread. */
    @JvmStatic
    fun get(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return try {
            OkHttpHelper.getSyvimexClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string().orEmpty() else ""
            }
        } catch (e: Exception) {
            Log.w("OSSCloudHttpUtils", "read $url failed: ${e.message}")
            ""
        }
    }
}
