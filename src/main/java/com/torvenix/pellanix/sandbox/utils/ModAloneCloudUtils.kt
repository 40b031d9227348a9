/*
 * Bridges the host to a cloud binder service reached through Hermes, for uploading, downloading,
 * checking and overwriting cloud archives. Callers build a string map with the getMapTo* helpers.
 * cloudUpload or cloudDownload copies that map into a ModCloudMessage and sends it to the service.
 * The service's string result becomes a Mod64CloudEvent status that is posted on EventBus, or
 * passed to FloatCommonStart when its float flag is set. The service and context can be supplied
 * up front through setCloudBinderService; otherwise each call looks the service up from Hermes. If
 * that lookup fails, the call launches the one-pixel activity and gives up.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import cloud.CloudManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.fennonor.aidl.PluginModifierService
import com.fennonor.ipc.ModCloudMessage
import com.fennonor.ipc.service.ICloudBinderService
import app.config.AppConfig
import org.greenrobot.eventbus.EventBus
import app.shared.AppGlobals
import joke.library.hermes.Hermes
import joke.library.hermes.HermesService
import org.json.JSONException
import app.util.KvStore

class ModAloneCloudUtils {
    /**
     * Once non-null, this cached service is reused by cloudUpload, cloudFileExit and cloudDownload
     * without checking Hermes again. uploadCloudFileGrab overwrites it on every call made while
     * Hermes is connected.
     */
    var mICloudBinderService: ICloudBinderService? = null
    /**
     * Used only to start the one-pixel activity when no service is available; while it is null,
     * those fallbacks do nothing.
     */
    var mainContent : Context? = null

    companion object{
        /**
         * The synchronized lazy initializer creates a single shared instance even when it is first
         * reached from several threads.
         */
        val instance: ModAloneCloudUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ModAloneCloudUtils()
        }
    }

    /**
     * Reads the keys userId, strLocalArchivePath, packageName (copied into gamePackageName),
     * coverId, coverName, token and isArchiveEncode, and also type, playTime, title, description,
     * shareArchiveFlag, versionName and versionCode. The keys in the second group are used only
     * when the float flag routes the result to FloatCommonStart.
     */
    fun cloudUpload(
        map: Map<String?, String>
    ) {
        if (mICloudBinderService == null) {
            if (!Hermes.isConnected()) {
                //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
                mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
                return
            }

            mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
            if (mICloudBinderService == null) {
                //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
                mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
                return
            }
        }

        val mModCloudMessage = ModCloudMessage().apply {
            userId = map["userId"]
            strLocalArchivePath = map["strLocalArchivePath"]
            gamePackageName = map["packageName"]
            // An absent cover key gives an empty string rather than null; the getMapToCallUpload
            // helpers leave both cover keys out unless a real cover was given.
            coverId = if (map.containsKey("coverId")) map["coverId"] else ""
            coverName = if (map.containsKey("coverName")) map["coverName"] else ""
            token = map["token"]
            // Only the exact text "true" enables encoding, which matches the Boolean.toString
            // value the map helpers store.
            isArchiveEncode = "true" == map["isArchiveEncode"]
        }

        // A result containing the marker counts as success, and the remaining text, trimmed,
        // becomes the object name. For example, "cloudUploadSuccess save.zip" gives "save.zip"
        // with status 1.
        mICloudBinderService?.cloudUpload(mModCloudMessage) { result: String ->
            Log.w("lxy", "云存档上传$result")
            val modEvent = Mod64CloudEvent()
            if (result.contains("cloudUploadSuccess")) {
                val objecName = result.replace("cloudUploadSuccess", "")
                Log.w("lxy", "result--$objecName")
                modEvent.stauts = 1
                modEvent.objecName = objecName.trim()
                // With the float flag off, EventBus subscribers get the event. With it on,
                // FloatCommonStart gets the extra map fields, with missing ones defaulting to ""
                // and shareArchiveFlag to "0".
                if (!FloatCommonStart.instance.floatCloudDownloadOrUpdate) {
                    EventBus.getDefault().post(modEvent)
                    Log.i("lxy", "floatCloudDownloadOrUpdate: " + map["type"])
                } else {
                    FloatCommonStart.instance.aloneSandboxCloudDownloadOrUpload(
                        modEvent.stauts,
                        modEvent.objecName,
                        map["playTime"] ?: "",
                        map["title"] ?: "",
                        map["description"] ?: "",
                        map["shareArchiveFlag"] ?: "0",
                        map["versionName"] ?: "",
                        map["versionCode"] ?: "",
                        map["type"] ?: ""
                    )
                    Log.i("lxy", "floatCloudDownloadOrUpdate22222: " + map["type"])
                }
            } else {
                // On failure, the whole result string is sent as the object name with status 2, so
                // receivers get the service's message text.
                modEvent.stauts = 2
                modEvent.objecName = result
                if (!FloatCommonStart.instance.floatCloudDownloadOrUpdate) {
                    EventBus.getDefault().post(modEvent)
                } else {
                    FloatCommonStart.instance.aloneSandboxCloudDownloadOrUpload(
                        modEvent.stauts,
                        modEvent.objecName
                    )
                }
                Log.w("lxy", "PluginModifierService.mod64Resluttener:" + PluginModifierService.mod64Resluttener)
            }
        }
    }

    /**
     * Uses the same lazy lookup as cloudUpload but starts the activity from the application
     * context. It also returns false when no service can be obtained, so a false result does not
     * by itself mean the file is absent.
     */
    fun cloudFileExit(strLocalArchivePath: String?): Boolean {
        if (mICloudBinderService == null) {
            if (!Hermes.isConnected()) {

                ModAloneUtils.instance.start64OnePixelActivity(BaseApplication.getBaseApplication())

                return false
            }

            mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
            if (mICloudBinderService == null) {
                ModAloneUtils.instance.start64OnePixelActivity(BaseApplication.getBaseApplication())

                return false
            }
        }
        // The service is non-null here because both branches above return whenever it stays null.
        return mICloudBinderService!!.checkCloudFileExit(strLocalArchivePath)
    }

    /**
     * mod插件云存档下载
     */
    fun cloudDownload(map: Map<String?, String>) {
        if (mICloudBinderService == null) {
            if (Hermes.isConnected(HermesService.HermesService0::class.java)) {
                mICloudBinderService =
                    Hermes.getInstance(ICloudBinderService::class.java)
                if (mICloudBinderService == null) {
                    //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
                    mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
                }
            } else {
                //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
                mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
            }
            // The download below runs only when a service is set on entry or was just obtained.
            if (mICloudBinderService == null) return
        }

        val mModCloudMessage = ModCloudMessage().apply {
            userId = map["userId"]
            strLocalArchivePath = map["strLocalArchivePath"]
            strCloudArchiveUrl = map["strCloudArchiveUrl"]
            isModDown = "true" == map["isModDown"]
            gamePackageName = map["packageName"]
        }
        mICloudBinderService?.cloudDownload(mModCloudMessage) { result: String ->
            Log.w("hermes", "云存档下载$result")
            val modEvent = Mod64CloudEvent()

            // The marker text must match exactly what the service returns. On success, the three
            // cache entries and the bare package-name entry are removed for this game, and its
            // downloaded flag is set to true.
            if (result.contains("cloudDownlodSuccess")) {
                KvStore.remove(mModCloudMessage.gamePackageName + CloudManager.getInstance().firstCacheKey)
                KvStore.remove(mModCloudMessage.gamePackageName + CloudManager.getInstance().secondCacheKey)
                KvStore.remove(mModCloudMessage.gamePackageName + CloudManager.getInstance().thirdCacheKey)
                KvStore.put(mModCloudMessage.gamePackageName + CloudManager.getInstance().downloadedFlagKey, true)
                KvStore.remove(mModCloudMessage.gamePackageName)
                val objecName = result.replace("cloudDownlodSuccess", "")
                // The remainder may hold "name##url". For example, "cloudDownlodSuccessgame##u1"
                // gives object name "game" and url "u1", and "u1" is saved under the
                // APPID-suffixed key. Without "##", the whole remainder becomes the object name
                // and no url is stored.
                if (!TextUtils.isEmpty(objecName) && objecName.contains("##")) {
                    val array = objecName.split("##")
                    if (array.size >= 2) {
                        modEvent.objecName = array[0]
                        modEvent.url = array[1]
                        SPUtils.putValue(
                            BaseApplication.getBaseApplication(),
                            "flag_cloud_file_save_" + CloudFileStrategy.APPID,
                            array[1]
                        )
                        // The saved cloud file id is reset to AppConfig.STRING_ZERO whenever a new url is
                        // stored.
                        SPUtils.putValue(
                            BaseApplication.getBaseApplication(),
                            "flag_cloud_file_save_id_" + CloudFileStrategy.APPID,
                            AppConfig.STRING_ZERO
                        )
                        // This url event is posted on EventBus whatever the float flag is set to.
                        EventBus.getDefault().post(CloudFileDownSuccessEvent(array[1]))
                    }
                } else {
                    modEvent.objecName = objecName
                }
                // Download outcomes use status 3 for success and 4 for failure, which keeps them
                // apart from upload's 1 and 2.
                modEvent.stauts = 3

                if (!FloatCommonStart.instance.floatCloudDownloadOrUpdate) {
                    // The progress dialog is dismissed only on the EventBus path; the float path
                    // leaves it to FloatCommonStart.
                    FloatCommonStart.instance.dismissProgressDialog()
                    EventBus.getDefault().post(modEvent)
                } else {
                    FloatCommonStart.instance.aloneSandboxCloudDownloadOrUpload(modEvent.stauts, modEvent.objecName)
                }
            } else {
                modEvent.stauts = 4
                modEvent.objecName = result
                if (!FloatCommonStart.instance.floatCloudDownloadOrUpdate) {
                    FloatCommonStart.instance.dismissProgressDialog()
                    EventBus.getDefault().post(modEvent)
                } else {
                    FloatCommonStart.instance.aloneSandboxCloudDownloadOrUpload(modEvent.stauts, modEvent.objecName)
                }
            }

        }
    }

    /**
     * Replaces both fields together; passing a null service makes the next call look it up from
     * Hermes again.
     */
    fun setCloudBinderService(ICloudBinderService: ICloudBinderService?, context: Context?) {
        this.mainContent = context
        this.mICloudBinderService = ICloudBinderService
    }


    /**
     * Overwrites an archive and reports the outcome only through the two callbacks. A cached
     * service is never used here: if Hermes is disconnected, the else branch starts the activity
     * and fails even when a service is cached. A missing SystemUserCache throws
     * NullPointerException through the !! calls.
     */
    fun uploadCloudFileGrab(packageName: String?,
                            uploadSuccess: ((cloudId: String) -> Unit)? = null, uploadFail: (() -> Unit)? = null,
                            cloudInfo: CloudEntity?,coverName:String ?=null
                            ) {
        // With no cached service and no Hermes connection, the grab upload fails at once.
        if (this.mICloudBinderService == null && !Hermes.isConnected()) {
            uploadFail?.invoke()
            return
        }
        if (Hermes.isConnected()) {
            this.mICloudBinderService = Hermes.getInstance(ICloudBinderService::class.java)
            if (this.mICloudBinderService == null) {
                //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
                this.mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
                uploadFail?.invoke()
                return
            }
            val mModCloudMessage = ModCloudMessage()
            mModCloudMessage.gamePackageName = packageName
            // A null cloudInfo leaves strLocalArchivePath at whatever default ModCloudMessage has.
            cloudInfo?.let { mModCloudMessage.strLocalArchivePath = it.localArchivePath }
            mModCloudMessage.coverName = coverName
            mModCloudMessage.userId = SystemUserCache.getSystemUserCache()!!.id.toString()
            mModCloudMessage.isArchiveEncode = AppGlobals.accessor.isArchiveEncode()
            mModCloudMessage.token = SystemUserCache.getSystemUserCache()!!.token
            this.mICloudBinderService?.uploadCloudFileGrab(mModCloudMessage){
                Log.w("lxy", "云存档覆盖$it")
                // The cloud id is the text before the first "##". For example,
                // "id42##cloudUploadSuccess" splits into ["id42", "cloudUploadSuccess"], so
                // uploadSuccess receives "id42".
                if (it.contains("##cloudUploadSuccess")) {
                    val params = it.split("##")
                    if (params.size >= 2) {
                        uploadSuccess?.invoke(params[0])
                    } else {
                        uploadFail?.invoke()
                    }
                } else {
                    uploadFail?.invoke()
                }
            }
        } else {
            //直接通过AIDL跳转到任务栈的那个插件APP的切面Activity上来
            this.mainContent?.let { ModAloneUtils.instance.start64OnePixelActivity(it) }
            uploadFail?.invoke()
        }

    }

    /**
     * Passes coverId "0" and an empty coverName, so the resulting map never contains cover keys.
     */
    @Throws(RemoteException::class, JSONException::class)
    fun getMapToCallUpload(strLocalArchivePath: String?, packageName: String?): MutableMap<String?, String?> {
        return this.getMapToCallUpload(strLocalArchivePath, packageName, "0", "")
    }

    /**
     * Builds the manual-upload map with type "0" for cloudUpload. If the user cache is null,
     * userId becomes the text "null" through the nullable toString, and token is stored as null.
     */
    @Throws(RemoteException::class, JSONException::class)
    fun getMapToCallUpload(
        strLocalArchivePath: String?,
        packageName: String?,
        coverId: String,
        coverName: String?
    ): MutableMap<String?, String?> {
        val params = HashMap<String?, String?>()
        params["type"] = "0"
        params["strLocalArchivePath"] = strLocalArchivePath
        params["packageName"] = packageName
        params["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()
        params["token"] = SystemUserCache.getSystemUserCache()?.token
        // Both conditions are required: ("5", "a.png") adds both cover keys, while ("0", "a.png")
        // or ("5", "") adds neither.
        if("0" != coverId && !TextUtils.isEmpty(coverName)){
            params["coverId"] = coverId
            params["coverName"] = coverName
        }
        params["isArchiveEncode"] = AppGlobals.accessor.isArchiveEncode().toString()
        return params
    }


    /**
     * Passes the same default cover values as the manual-upload overload, so no cover keys are
     * added.
     */
    @Throws(RemoteException::class, JSONException::class)
    fun getMapToCallAutoUpload(strLocalArchivePath: String?, packageName: String?): MutableMap<String?, String?> {
        return this.getMapToCallAutoUpload(strLocalArchivePath, packageName, "0", "")
    }

    /**
     * Identical to getMapToCallUpload except that type is "2".
     */
    @Throws(RemoteException::class, JSONException::class)
    fun getMapToCallAutoUpload(
        strLocalArchivePath: String?,
        packageName: String?,
        coverId: String,
        coverName: String?
    ): MutableMap<String?, String?> {
        val params = HashMap<String?, String?>()
        params["type"] = "2"
        params["strLocalArchivePath"] = strLocalArchivePath
        params["packageName"] = packageName
        params["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()
        params["token"] = SystemUserCache.getSystemUserCache()?.token
        if("0" != coverId && !TextUtils.isEmpty(coverName)){
            params["coverId"] = coverId
            params["coverName"] = coverName
        }
        params["isArchiveEncode"] = AppGlobals.accessor.isArchiveEncode().toString()
        return params
    }

    /**
     * Builds the map that cloudDownload reads. Unlike the upload helpers, it includes no token and
     * throws NullPointerException when the user cache is null.
     */
    @Throws(RemoteException::class, JSONException::class)
    fun getMapToCallDown(
        strLocalArchivePath: String,
        strCloudArchiveUrl: String,
        isModDown: String,
        packageName: String
    ): MutableMap<String, String>? {
        val params = HashMap<String, String>()
        params["type"] = "2"
        params["strLocalArchivePath"] = strLocalArchivePath
        params["strCloudArchiveUrl"] = strCloudArchiveUrl
        params["userId"] = SystemUserCache.getSystemUserCache()!!.id.toString()
        // Stored exactly as passed; cloudDownload treats only the exact text "true" as a mod
        // download.
        params["isModDown"] = isModDown
        params["isArchiveEncode"] = AppGlobals.accessor.isArchiveEncode().toString()
        params["packageName"] = packageName
        return params
    }
}
