package com.torvenix.pellanix.sandbox.utils

import android.os.RemoteException
import android.util.Log
import com.fennonor.aidl.IResultListener
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 沙盒 MOD 插件要的名单：向服务器取一张黑名单（type 2 为加速黑名单），以 key 交回插件；取不到时交回空串。
 */
object ModHttpUtil {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getBlackList(key: String, type: Int, listener: IResultListener?) {
        val params = PublicParams.create(BaseApplication.getApp())
        params["type"] = type.toString()
        scope.launch {
            val list = try {
                SandboxRepo.getBlackList(params).firstOrNull()
            } catch (e: Exception) {
                Log.w("ModHttpUtil", "black list $type failed: ${e.message}")
                null
            }
            try {
                listener?.netDataCallBack(key, if (list == null) "" else GsonUtils.toJson(list))
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
