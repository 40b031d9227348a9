package com.torvenix.pellanix.sandbox.utils

import android.util.Log
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
    fun initHttpOss(callback: OssInfoCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val info = try {
                val userId = SystemUserCache.getSystemUserCache()?.id ?: 0L
                BmLayoutDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)
                    .getUploadInfo(userId.toString(), GAME_ARCHIVE_MODULE).data()
            } catch (e: Exception) {
                Log.w("OSSCloudHttpUtils", "upload info failed: ${e.message}")
                null
            }
            callback.onInfo(info)
        }
    }
}
