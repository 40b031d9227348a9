/*
 * Checks installed apps against the server for newer packages and turns each hit into a queued
 * download in the shared app cache. After the permission callback, onStartCommand snapshots
 * GetAppListUtils.appInfoCache, posts the eligible package names, MD5s and ids through
 * HomeBaseRepo, and hands the returned map to processUpdateMap. processUpdateMap picks an update
 * mode for each package and calls applyUpdate. applyUpdate rewrites or creates the AppCache entry
 * and raises ProgressEvent and DownloadStartEvent through the companion handler, after which
 * processUpdateMap prunes other cached entries whose ids the response did not list. The service
 * stops itself two seconds after the response or the error arrives.
 */
package com.torvenix.pellanix.appcenter.ui.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.UpdateAppEntity
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.eventbus.app.AppCacheDeleteEvent
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.data.model.appinfo.AppListInfo
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.DownloadHelper
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.downframework.utils.GameUpdateUtils
import app.config.AppConfig
import app.download.AppDownloadManager
import event.DownloadStartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import event.ProgressEvent
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

/**
 * onBind returns null, so binding is not supported; the service ends its work only through the
 * stopSelf calls posted in onStartCommand.
 */
class UpdateAppPackageService : Service() {
    /**
     * Limits DownloadStartEvent to the first applied update in a processUpdateMap run. applyUpdate
     * sets it when posting, and processUpdateMap clears it after a non-empty response.
     */
    private var isSend = false

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Returns at once with the default start mode. The check, request and processing run on
     * background coroutines, so each start runs its own pass, and processUpdateMap being
     * synchronized keeps the passes from overlapping.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CoroutineScope(Dispatchers.Default).launch {
            // Everything below runs only if checkUpdatePermission invokes this callback; otherwise
            // this method sends no request and schedules no stopSelf.
            DownloadHelper.checkUpdatePermission(this@UpdateAppPackageService){
                CoroutineScope(Dispatchers.Default).launch {
                    Log.e("svc_per", "convertPackageInfoToAppDataDown -走这里:")
                    // Reading the cache and building the params happen on the main thread. The
                    // block's value is the params object returned by apply, which becomes the
                    // request body.
                    val json = withContext(Dispatchers.Main) {
                        val values = GetAppListUtils.appInfoCache.values

                        // Copies the values into a list so the loop indexes a fixed snapshot of
                        // the cache.
                        val arrayList = ArrayList(values)
                        val size = arrayList.size
                        // buildParams supplies the base request fields, and apply adds the package
                        // list to that same object.
                        PublicParams.helper.buildParams(this@UpdateAppPackageService).apply {


                                val list = arrayListOf<UpdateAppEntity>().apply {

                                    for (index in 0 until size) {
                                        // The isAutoResume check only logs; such entries are still
                                        // sent like the rest.
                                        if (arrayList[index].isAutoResume) {
                                            Log.w(
                                                "svc_update", "MOD 数据 ${arrayList[index].apppackagename} - > ${arrayList[index].appname}"
                                            )
                                        }
                                        // A package whose ConfigManager flag "u_" plus its package
                                        // name is true is left out of the request entirely.
                                        if (!ConfigManager.getBoolean("u_${arrayList[index].apppackagename}")) {
                                            // A missing package name or MD5 is sent as an empty
                                            // string, and an appid of 0 is sent as empty rather
                                            // than "0"; appid 57 is sent as "57".
                                            add(
                                                UpdateAppEntity(
                                                    arrayList[index].apppackagename ?: "", arrayList[index].appMd5 ?: "", if (arrayList[index].appid != 0L) "${arrayList[index].appid}" else ""
                                                )
                                            )
                                        }

                                    }

                                }
                                put("appPackageNameDtoList", list)
                            }
                    }

                    withContext(Dispatchers.Default) {
                        // Gson serializes the whole params object, which is sent as an
                        // application/json body.
                        val encryptedJson = GsonUtils.toJson(json).toRequestBody("application/json".toMediaType())
                        // On failure a null map is processed, so nothing is pruned, and the
                        // service stops 2 s later as on success.
                        HomeBaseRepo.instance.fetchUpdateApps(encryptedJson).catch {
                            it.printStackTrace()
                            processUpdateMap(null)
                            mainHandler.postDelayed({
                                stopSelf()
                            }, 2000)
                        }.collect {
                            // A successful null payload is turned into an empty map, so it takes
                            // the pruning path instead of the early return a null map gets.
                            processUpdateMap(it ?: hashMapOf())
                            mainHandler.postDelayed({
                                stopSelf()
                            }, 2000)
                        }
                    }

                }
            }
        }
        // Nothing above blocks, so this default result is returned before any network work
        // finishes.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Lists the ids of cached apps that may be pruned: every AppCache entry except the three
     * excluded package names and entries whose modListId equals AppConfig.sortMode.
     */
    private fun getUpdateAppIds(): MutableList<Long> {
        val appInfos = AppCache.getAppMap()
        val appList = appInfos.values.toMutableList()
        // Sorting by state only fixes the order of the returned ids; which ids are returned does
        // not depend on it.
        appList.sortBy { it.state }
        val size = appList.size
        var startUpdate: AppInfo
        val ids: MutableList<Long> = mutableListOf()
        for (index in 0 until size) {
            startUpdate = appList[index]
            if (startUpdate.apppackagename != "com.android.vending"
                && startUpdate.apppackagename != "com.google.android.gms"
                && startUpdate.apppackagename != "com.google.android.gsf"
                && startUpdate.modListId != AppConfig.sortMode.toLong()
            ) {
                // A positive historyId wins over appid: historyId 0 with appid 55 yields 55, while
                // historyId 12 yields 12. These ids are later compared with the server's
                // listInfo.id values.
                val appId = if (startUpdate.historyId > 0) startUpdate.historyId else startUpdate.appid
                ids.add(appId)
            }
        }
        return ids
    }


    /**
     * Synchronized on the service instance, so responses from separate starts run one at a time
     * and do not interleave isSend or cache writes.
     */
    @Synchronized
    private fun processUpdateMap(updateMap: HashMap<String, out List<AppListInfo?>?>?) {

        // Collects every non-zero server id seen in the loop; cached ids missing from this list
        // are removed at the end.
        val updatingAppIds: MutableList<Long> = mutableListOf()
        // A null map passes this check and then returns at the next line before any pruning. An
        // empty map skips the loop but still prunes below, removing every cached entry that
        // getUpdateAppIds returns.
        if (updateMap?.size != 0) {
            for ((key, updateList) in updateMap?.entries ?: return) {
                // Keys with no entry in GetAppListUtils.appInfoCache are skipped, so their ids are
                // never recorded and the matching cached apps can be pruned.
                val targetAppInfo: AppInfo = GetAppListUtils.appInfoCache[key] ?: continue

                // 第0条为主包数据，第1条与本地版本、MD5比较后决定更新方式
                var updateApplied = false
                // Only indexes 0 and 1 can trigger an update, and entries from index 2 on only add
                // their ids. Once index 0 applies an update, the loop breaks before index 1, so
                // index 1's id is not recorded.
                for (index in 0 until (updateList?.size ?: 0)) {
                    if (updateApplied) break // 一个包只有一条数据
                    var listInfo = updateList?.get(index)
                    // The id is recorded before any skip, so an entry that is skipped or not newer
                    // still keeps its cache entry.
                    if (listInfo != null && listInfo.id != 0) {
                        updatingAppIds.add(listInfo.id.toLong()) // MOD已存在 不移除
                    }
                    if (index == 0) {
                        if (listInfo != null) if (TextUtils.isEmpty(listInfo.packageName).not()) {
                            val packageName = listInfo.packageName
                            // When GameUpdateUtils reports an upload for this package whose
                            // version matches the remote version code, the entry is skipped.
                            if (GameUpdateUtils.isModUploaded(packageName)) {
                                val uploadVersionCode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                                val uploadVersionMatch =
                                    GameUpdateUtils.isModUploadVersionMatch(packageName, uploadVersionCode)
                                if (uploadVersionMatch) {
                                    continue
                                }
                            }
                            // An unparseable version code becomes 0 and so never counts as newer.
                            // Index 0 needs a strictly higher code than the local versioncode; for
                            // example, remote "12" against local 11 applies mode 1.
                            if (CommonUtils.parseIntOrDefault(listInfo.versionCode, 0) > targetAppInfo.versioncode) {
                                applyUpdate(targetAppInfo, listInfo, 1)
                                updateApplied = true
                            }
                        }
                    } else {
                        // Index 1 picks mode 2 for auto-resume apps and mode 3 otherwise. Which
                        // MD5s are present decides whether an equal version code can also qualify.
                        if (index == 1 && listInfo != null && TextUtils.isEmpty(listInfo.packageName).not()) {
                            val packageName = listInfo.packageName
                            if (GameUpdateUtils.isModUploaded(packageName)) {
                                val uploadVersionCode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                                val uploadVersionMatch =
                                    GameUpdateUtils.isModUploadVersionMatch(packageName, uploadVersionCode)
                                if (uploadVersionMatch) {
                                    continue
                                }
                            }
                            val parseInt = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                            val appMd5 = targetAppInfo.appMd5
                            val versionCode: Int = targetAppInfo.versioncode
                            // With no local MD5, only a strictly newer version code updates.
                            if (TextUtils.isEmpty(appMd5)) {
                                if (parseInt > versionCode) {
                                    if (targetAppInfo.isAutoResume) {
                                        applyUpdate(targetAppInfo, listInfo, 2)
                                    } else {
                                        applyUpdate(targetAppInfo, listInfo, 3)
                                    }
                                }
                            } else if (TextUtils.isEmpty(listInfo.appMd5).not()) {
                                // When both MD5s are present, auto-resume apps still need a newer
                                // code, but other apps also update when the code is equal and the
                                // index 0 entry is null or older.
                                if (targetAppInfo.isAutoResume) {
                                    if (parseInt > versionCode) {
                                        applyUpdate(targetAppInfo, listInfo, 2)
                                    }
                                } else {
                                    if (parseInt > versionCode) {
                                        applyUpdate(targetAppInfo, listInfo, 3)
                                    } else {
                                        val mainPackageInfo = updateList?.get(0)
                                        // Example: local 10 and index 1 at 10 with index 0 at 9
                                        // gives 9 < 10, so mode 3 is applied; with index 0 at 10,
                                        // nothing is applied.
                                        if (parseInt == versionCode) {
                                            if (mainPackageInfo == null) {
                                                applyUpdate(targetAppInfo, listInfo, 3)
                                            } else {
                                                if (CommonUtils.parseIntOrDefault(mainPackageInfo.versionCode, 0) < parseInt) {
                                                    applyUpdate(targetAppInfo, listInfo, 3)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // When the remote MD5 is empty but the local one is set, the same
                                // rule applies as in the no-local-MD5 case.
                                if (parseInt > versionCode) {
                                    if (targetAppInfo.isAutoResume) {
                                        applyUpdate(targetAppInfo, listInfo, 2)
                                    } else {
                                        applyUpdate(targetAppInfo, listInfo, 3)
                                    }

                                }
                            }
                        }
                    }
                }
            }
            // Clearing the flag lets the next response post one DownloadStartEvent again.
            isSend = false
        }
        // 删除不在本次更新列表中的缓存
        val updateAppIds = getUpdateAppIds()
        // AppCacheDeleteEvent is posted whenever any candidate id existed, even if every one was
        // still in the response and nothing was removed.
        if (updateAppIds.isEmpty().not()) {
            for (updateAppId in updateAppIds) {
                if (updatingAppIds.contains(updateAppId).not()) {
                    // The lookup uses the historyId-or-appid value from getUpdateAppIds, not
                    // necessarily the entry's appid.
                    AppCache.removeAppInfo(AppCache.getAppInfo(updateAppId))
                }
            }
            EventBus.getDefault().post(AppCacheDeleteEvent())
        }

    }
    /**
     * Marks one app for update with listMoudId, which becomes the entry's modListId. A cache entry
     * already keyed by the server id is refreshed first. Otherwise the first cached entry with the
     * same package name is refreshed. If none matches, targetAppInfo itself is rewritten into a
     * new entry and registered with the download manager.
     */
    private fun applyUpdate(targetAppInfo: AppInfo, listInfo: AppListInfo, listMoudId: Int) {

        if (AppCache.hasApp(listInfo.id.toLong())) {
            val appInfo = AppCache.getAppInfo(listInfo.id.toLong())

            appInfo?.isAutoResume = targetAppInfo.isAutoResume
            // The shown version text is the updateapp_version string followed by the old and new
            // versions, such as prefix + "1.2->1.3".
            appInfo?.version = getString(R.string.updateapp_version) + targetAppInfo.version + "->" + listInfo.version
            appInfo?.appMd5 = listInfo.appMd5
            // Auto-resume apps get sign "4" and secondPlay 1; other apps get sign "0" and
            // AppConfig.sortMode.
            appInfo?.sign = if (targetAppInfo.isAutoResume) "4" else "0"
            appInfo?.secondPlay = if (targetAppInfo.isAutoResume) 1 else AppConfig.sortMode
            appInfo?.fileMd5 = ""
            var isNeedStart = true
            // An entry already at appstatus 3 in state 7, 5, 2 or 4 keeps its state and progress
            // and is not restarted. Any other entry is reset to appstatus 3, state 7 and progress
            // 0.
            if (appInfo?.appstatus == 3) {
                if (appInfo.state == 7) {
                    isNeedStart = false
                } else if (appInfo.state == 5) {
                    isNeedStart = false
                } else if (appInfo.state == 2) {
                    isNeedStart = false
                } else if (appInfo.state == 4) {
                    isNeedStart = false
                }
            }
            if (isNeedStart) {
                appInfo?.appstatus = 3
                appInfo?.state = 7
                appInfo?.progress = 0
            }
            // gameSize is replaced only while it holds 1; any other stored size is kept.
            if (appInfo?.gameSize == 1L) {
                appInfo.gameSize = listInfo.size
            }
            appInfo?.modListId = listMoudId.toLong()
            appInfo?.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
            appInfo?.modDetailsId = listInfo.id.toLong()
            appInfo?.downloadUrl = listInfo.downloadUrl
            // The same object goes to updateAppInfo and then saveAppInfo before any event is sent.
            AppCache.updateAppInfo(appInfo)

            AppCache.saveAppInfo(appInfo)
            // 开始更新（重新下载）
            if (isNeedStart) {
                // Message what 0 becomes a ProgressEvent on the handler's thread, and it is sent
                // only for entries reset above.
                val msg: Message = Message()
                msg.what = 0
                msg.obj = appInfo
                mainHandler.sendMessage(msg)
            }
            // Message what 1 becomes a DownloadStartEvent, and isSend keeps it to once per
            // processUpdateMap run.
            if (!isSend) {
                isSend = true
                val msg: Message = Message()
                msg.what = 1
                msg.obj = appInfo
                mainHandler.sendMessage(msg)
            }
        } else {
            // Searches a snapshot of the cache for the first entry whose package name equals the
            // server's.
            val vals = AppCache.getAppMap()
            val mutableList = vals?.values?.let { ArrayList(it) }
            var isloddNew = false
            for (i in mutableList.orEmpty()) {
                if (TextUtils.equals(listInfo.packageName, (i as AppInfo).apppackagename).not()) {
                    continue
                }
                val appInfo = AppCache.getAppInfo(i.appid)
                // If the matched entry cannot be fetched by its appid, isloddNew becomes true and
                // the method ends without any change.
                if (appInfo == null) {
                    isloddNew = true
                    break
                }
                appInfo.isAutoResume = targetAppInfo.isAutoResume
                appInfo.sign = if (targetAppInfo.isAutoResume) "4" else "0"
                appInfo.secondPlay = if (targetAppInfo.isAutoResume) 1 else AppConfig.sortMode
                // The prefix is added only when the stored version text lacks it, so an entry
                // already labelled keeps its existing text.
                if (TextUtils.isEmpty(appInfo.version).not()) {
                    if (appInfo.version?.contains(getString(R.string.updateapp_version)) == false) {
                        appInfo.version = getString(R.string.updateapp_version) + targetAppInfo.version + "->" + listInfo.version
                    }
                } else {
                    appInfo.version = getString(R.string.updateapp_version) + targetAppInfo.version + "->" + listInfo.version
                }
                appInfo.appMd5 = listInfo.appMd5
                if (appInfo.gameSize == 1L) {
                    appInfo.gameSize = listInfo.size
                }
                // A save path is built only when none is stored, so an existing file location is
                // kept.
                if (TextUtils.isEmpty(appInfo.apksavedpath)) {
                    appInfo.apksavedpath = AppDownloadManager.buildSavePath(appInfo.appname, appInfo.appid, appInfo.downloadUrl)
                }
                appInfo.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                appInfo.modDetailsId = listInfo.id.toLong()
                // Package name, icon and URL are overwritten with the server's values here, unlike
                // in the first branch.
                appInfo.apppackagename = listInfo.packageName
                appInfo.icon = listInfo.icon
                appInfo.downloadUrl = listInfo.downloadUrl
                val listmodId = listMoudId
                appInfo.modListId = listmodId.toLong()
                appInfo.fileMd5 = ""
                // The restart rule is the same as in the first branch: only an entry at appstatus
                // 3 in state 7, 5, 2 or 4 is left as is.
                var isNeedStart = true
                if (appInfo.appstatus != 3) {
                    isNeedStart = true
                } else if (appInfo.state == 7) {
                    isNeedStart = false
                } else if (appInfo.state == 5) {
                    isNeedStart = false
                } else if (appInfo.state == 2) {
                    isNeedStart = false
                } else if (appInfo.state == 4) {
                    isNeedStart = false
                }
                if (isNeedStart) {
                    appInfo.appstatus = 3
                    appInfo.state = 7
                    appInfo.progress = 0
                }

                AppCache.updateAppInfo(appInfo)
                AppCache.saveAppInfo(appInfo)
                if (isNeedStart) {
                    val msg: Message = Message()
                    msg.what = 0
                    msg.obj = appInfo
                    mainHandler.sendMessage(msg)
                }
                if (!isSend) {
                    isSend = true
                    val msg: Message = Message()
                    msg.what = 1
                    msg.obj = appInfo
                    mainHandler.sendMessage(msg)
                }
                // Only the first package match is updated.
                return
            }
            // Reached when no cached entry shares the package name. The target from
            // GetAppListUtils.appInfoCache is then turned in place into a fresh download record,
            // taking the server's id, name, package, icon, URL and size.
            if (!isloddNew) {

                if (TextUtils.isEmpty(targetAppInfo.version).not()) {
                    if (targetAppInfo.version?.contains(getString(R.string.updateapp_version)) == false) {
                        targetAppInfo.version =
                            getString(R.string.updateapp_version) + targetAppInfo.version + "->" + listInfo.version
                    }
                } else {
                    targetAppInfo.version =
                        getString(R.string.updateapp_version) + targetAppInfo.version + "->" + listInfo.version
                }
                targetAppInfo.appMd5 = listInfo.appMd5
                targetAppInfo.sign = if (targetAppInfo.isAutoResume) "4" else "0"
                targetAppInfo.secondPlay = if (targetAppInfo.isAutoResume) 1 else AppConfig.sortMode
                targetAppInfo.appstatus = 3
                targetAppInfo.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                targetAppInfo.state = 7
                targetAppInfo.progress = 0
                // appid changes to the server id here, so the save path and the duplicate check
                // below use the new id.
                targetAppInfo.appid = listInfo.id.toLong()
                targetAppInfo.apksavedpath = AppDownloadManager.buildSavePath(listInfo.name, listInfo.id.toLong(), listInfo.downloadUrl)
                targetAppInfo.appname = listInfo.name
                targetAppInfo.apppackagename = listInfo.packageName
                targetAppInfo.icon = listInfo.icon
                targetAppInfo.downloadUrl = listInfo.downloadUrl
                targetAppInfo.modListId = listMoudId.toLong()
                targetAppInfo.gameSize = listInfo.size
                targetAppInfo.modDetailsId = listInfo.id.toLong()
                targetAppInfo.fileMd5 = ""
                AppDownloadUtils.applyModTag(listInfo, targetAppInfo)
                // If getDownloadManager returns null, the entry is still cached and announced,
                // just not added to the manager's list.
                val downloadManager: AppDownloadManager? = BMDownloadService.getDownloadManager(applicationContext)
                if (downloadManager != null) {
                    var isAdd = false
                    // The manager's list gets the entry only if no item there already has the same
                    // appid.
                    for (item in downloadManager.getAppInfos()) {
                        if (item.appid == targetAppInfo.appid) {
                            isAdd = true
                            break
                        }
                    }
                    if (isAdd.not()) {
                        downloadManager.getAppInfos().add(targetAppInfo)
                    }
                }
                AppCache.updateAppInfo(targetAppInfo)
                AppCache.saveAppInfo(targetAppInfo)

                // Unlike the other paths, no ProgressEvent is sent here, only the once-per-run
                // DownloadStartEvent.
                if (!isSend) {
                    isSend = true
                    val msg: Message = Message()
                    msg.what = 1
                    msg.obj = targetAppInfo
                    mainHandler.sendMessage(msg)
                }
            }
        }

    }

    companion object {
        /**
         * Handler() binds to the Looper of the thread that initializes the companion. Background
         * code sends messages here so the EventBus posts happen on that looper's thread, and
         * messages with other what values are ignored.
         */
        private val mainHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        EventBus.getDefault().post(ProgressEvent(msg.obj))
                    }

                    1 -> {
                        EventBus.getDefault().post(DownloadStartEvent(msg.obj))
                    }
                }
            }
        }

    }
}
