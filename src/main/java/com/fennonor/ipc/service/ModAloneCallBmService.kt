/*
 * Serves as a single shared endpoint whose MethodId-tagged methods read and write per-package
 * values in KvStore, build JSON descriptions of the host user and app, and record app launch
 * status in ModTimerTask.StatusMap. Two methods take a base64 image string split into chunks and
 * rebuild it in the shared builder. A status of 0 starts a new image and 2 ends it. The finished
 * string then goes to translation or to OCR, and OCR outcomes return asynchronously through
 * resultBack under the type "record_screen". Chunks must arrive in order, and the two streams must
 * not interleave, because both write to the same builder.
 */
package com.fennonor.ipc.service

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import cloud.CloudManager
import com.syvimex.script.listener.OcrListener
import com.syvimex.script.utils.ScriptOcrUtil
import com.gf.p.bean.GameOnlineBean
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.bean.CloudMKBean
import com.torvenix.pellanix.sandbox.ui.activity.youdao.OcrTranslateUtils
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.fennonor.aidl.PluginModifierService
import joke.library.hermes.annotation.ClassId
import joke.library.hermes.annotation.MethodId
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.KvStore

@ClassId("ModAloneCallBmService")
class ModAloneCallBmService private constructor() {
    /**
     * Accumulates chunks for both hanhuaBitmapToString and screenBitmapToString. It has no
     * locking, so a chunk from either stream lands in whichever image is being assembled.
     */
    var builder  = StringBuilder()

    /**
     * Forwards a typed result to PluginModifierService.mod64Resluttener when one is set. With no
     * listener the call does nothing, and a RemoteException is printed and swallowed rather than
     * rethrown.
     */
    private fun resultBack(type:String, value:String){
        try {
            val netDataCallBack = PluginModifierService.mod64Resluttener
            netDataCallBack?.netDataCallBack(type, value)
        } catch ( e: RemoteException) {
            e.printStackTrace()
        }
    }
    @MethodId("cloudInfoResult")
    public  fun cloudInfoResult(packageName: String):String {
        val qqStatus = KvStore.getString(packageName + CloudManager.getUserCache().qqStatus);
        val sinaStatus =
            KvStore.getBoolean(packageName + CloudManager.getUserCache().sinaStatus);
        val commonRealNameStatus =
            KvStore.getString(packageName + CloudManager.getUserCache().commonRealNameStatus);
        val adultStatus =
            KvStore.getString(packageName + CloudManager.getUserCache().commonAdultStatus);
        val showDialog =
            KvStore.getString(packageName + CloudManager.getUserCache().showDialog);
        val commonCloudRealNameStatus =
            KvStore.getString(packageName);
        val showRecurringDialog =
            KvStore.getBoolean(packageName + CloudManager.getUserCache().showRecurringDialog);
        val bean = CloudMKBean(
            qqStatus,
            sinaStatus,
            commonRealNameStatus,
            adultStatus,
            showDialog,
            commonCloudRealNameStatus,
            showRecurringDialog
        )
        Log.i("ModMainUtils","bean:" + bean)
        return GsonUtils.toJson(bean)
    }

    @MethodId("setAccumulatedPlayTime")
    public  fun setAccumulatedPlayTime(packageName: String, accumulatedPlayTime:String){
        Log.i("ModMainUtils","setAccumulatedPlayTime:" + accumulatedPlayTime)
        // Writes under the same packageName-plus-showDialog key that cloudInfoResult reads back as
        // its showDialog field.
        KvStore.put(packageName + CloudManager.getUserCache().showDialog, accumulatedPlayTime);
    }
    @MethodId("getHostMainUseInfo")
    fun getHostMainUseInfo(): String {
        val gameInfo = GameOnlineBean()
        // The !! throws NullPointerException if no system user is cached, so this method fails
        // rather than returning partial JSON.
        val systemUserCache = SystemUserCache.getSystemUserCache()!!
        gameInfo.userId = systemUserCache.id
        gameInfo.packageName = ConfigManager.getString("sh_package")
        gameInfo.appName = ConfigManager.getString("sh_appName")
        gameInfo.appId = ConfigManager.getString("sh_appId")
        return Gson().toJson(gameInfo)
    }

    @MethodId("miagicStartApp")
    fun miagicStartApp(appId: String, appName: String, packageName: String, isSccuess: Boolean) {
        // The map update runs in a coroutine on the IO dispatcher, so the caller returns before
        // StatusMap holds the new "success" or "fail" value.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Log.w("dev__",  "启动成功失败--"+isSccuess)
                val status = if (isSccuess) "success" else "fail"
                ModTimerTask.StatusMap.put( packageName,status)
            }
        }
    }

    @MethodId("reportUseMagicTime")
    fun reportUseMagicTime(useJson:String) {
        Log.w("janus_test","远程包时长上报：$useJson")
        if (!TextUtils.isEmpty(useJson)){
            val gameInfo = Gson().fromJson(useJson,GameOnlineBean::class.java)
            val allTime = gameInfo.totalTime
        }
    }

    @MethodId("permissionsResult")
    fun permissionsResult(isPermissions: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

     @MethodId("hanhuaBitmapToString")
     fun hanhuaBitmapToString(json: String, status: Int) {
        val tagName = "Transparent"

        // Status 0 clears leftovers and then falls through to append this chunk. For example,
        // calls ("AB",0), ("CD",1) and ("EF",2) send "ABCDEF" to translation. Any status other
        // than 0 or 2 simply appends.
        if (status == 0) {
            builder.clear()
        }
        // 最后一段数据：拼接完成后开始处理
        if (status == 2) {
            Log.e(tagName, "mediaProjectionService 16 开始请求网络")
            builder.append(json)
            // The builder is not cleared here. The next stream's status-0 call is what resets it.
            OcrTranslateUtils.startTranslate( builder.toString())
            return
        }
        builder.append(json)
    }

    @MethodId("screenBitmapToString")
    public  fun screenBitmapToString(json: String, status: Int,rect: Rect?,text: String?, identify : Boolean, perfect : Boolean) {
        val tagName = "Transparent"

        if (status == 0) {
            builder.clear()
        }
        // 最后一段数据：拼接完成后开始处理
        if (status == 2) {
            Log.e(tagName, "截屏 === mediaProjectionService 16 开始请求网络")
            // The final chunk is appended here, then the collected data is decoded and passed to
            // OCR on the main dispatcher. The call returns first, and the outcome arrives through
            // resultBack as "record_screen".
            builder.append(json)
            // The full string is copied before launching, so a new status-0 call that clears the
            // builder cannot alter the data being decoded.
            val data = builder.toString()
            GlobalScope.launch(Dispatchers.Main) {
                val base64String: ByteArray? =
                    Base64.decode(data.toByteArray(), Base64.DEFAULT)
                if (base64String == null) {
                    resultBack("record_screen","")
                } else {
                    val decodedByte = BitmapFactory.decodeByteArray(base64String, 0, base64String.size)
                    // When identify is true, the image is searched for the given text inside rect,
                    // and the matching rectangles are sent back as a JSON list. When it is false,
                    // the text read inside rect is sent back. An image that BitmapFactory cannot
                    // decode, or an empty OCR text, is reported as an empty string.
                    if (identify) {
                        if (decodedByte != null) {
                            ScriptOcrUtil.getRect(
                                decodedByte,
                                text,
                                rect,
                                perfect,
                                object : OcrListener() {
                                    override fun resultList(rectList: MutableList<Rect>) {
                                        val json = Gson().toJson(rectList)
                                        resultBack("record_screen",json)
                                    }
                                })
                        } else {
                            resultBack("record_screen","")
                        }
                    }else {
                        if (decodedByte != null) {
                            ScriptOcrUtil.getText(
                                decodedByte,
                                rect,
                                object : OcrListener() {
                                    override fun result(result: String) {
                                        if (!TextUtils.isEmpty(result)) {
                                            resultBack("record_screen",result)
                                        } else {
                                            resultBack("record_screen","")
                                        }
                                    }
                                })
                        } else {
                            if (PluginModifierService.mod64Resluttener != null) {
                                resultBack("record_screen","")
                            }
                        }
                    }
                }
            }
            return
        }
        builder.append(json)
    }

    companion object {

        @JvmStatic
        val instance: ModAloneCallBmService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModAloneCallBmService() }

    }
}
