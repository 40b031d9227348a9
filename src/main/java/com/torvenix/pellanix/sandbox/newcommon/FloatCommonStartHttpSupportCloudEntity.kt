/*
 * Turns a mod start response into a RESPONSE_CLOUD_SHOW result string with two parts. A leading 1
 * comes only from an archive with backupStatus 1 and cloudArchiveFlag 1. In that case the
 * receiver's cloudEntity is replaced and filled, the archive path is stored in KvStore, and the
 * second part follows shareSwitch. Every other case, including null, sends "0##0".
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.util.Log
import cloud.CloudManager
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.fennonor.aidl.IResultListener
import app.util.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FloatCommonStart Kt 层方法：处理云存档支持信息并回调结果
 */
 internal suspend fun FloatCommonStart.floatCommonStartHttpSupportCloudEntity(it: ModStartEntity?, floatResultListener: IResultListener, appId: String, packageName: String) {
    // All branches, listener callback included, run on the main dispatcher.
    withContext(Dispatchers.Main) {
        // A null entity sends "0##0" and changes no state.
        if (it == null) {
            aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_SHOW, "0##0", floatResultListener)
        } else if (it?.cloudArchive != null && (it.cloudArchive)!!.backupStatus == 1 && (it.cloudArchive)!!.cloudArchiveFlag == 1) {
            // A fresh entity replaces any earlier one, so no fields from a previous response carry
            // over.
            CloudEntity().also { cloud ->
                this@floatCommonStartHttpSupportCloudEntity.cloudEntity = cloud
            }
            this@floatCommonStartHttpSupportCloudEntity.cloudEntity?.also { cloud ->
                cloud.appId = appId
                cloud.setCloudArchiveFlag(it.cloudArchive!!.cloudArchiveFlag)
                cloud.cloudArchivePath = it.cloudArchive!!.cloudArchivePath
                cloud.setLocalArchivePath(it.cloudArchive!!.localArchivePath)
                cloud.setShareSwitch(it.cloudArchive!!.shareSwitch)
                cloud.setStrAppName(ConfigManager.getString("sh_appName"))
                cloud.setPackagName(packageName)
                cloud.setApk64(ModAloneUtils.getInstance().modInstallApkType(packageName))
            }
            Log.i("Better.Tan", "shareSwitch = ${it.cloudArchive!!.shareSwitch} ," + this@floatCommonStartHttpSupportCloudEntity.cloudEntity?.cloudArchivePath.toString())
            KvStore.put("cloud_archive_path", it.cloudArchive!!.cloudArchivePath)
            // Only the exact string "1" gives "1##1". Any other value gives "1##0".
            if (it.cloudArchive!!.shareSwitch == "1") {
                aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_SHOW, "1##1", floatResultListener)
            } else {
                aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_SHOW, "1##0", floatResultListener)
            }
        } else {
            Log.i("Better.Tan", "shareSwitch1 = ${it?.cloudArchivePathVo?.cloudArchivePath}")
            // The fallback path is stored only when non-empty, so an earlier stored path is kept
            // otherwise. cloudEntity is left as it was.
            if (!it?.cloudArchivePathVo?.cloudArchivePath.isNullOrEmpty()) {
                KvStore.put("cloud_archive_path", it?.cloudArchivePathVo?.cloudArchivePath)
            }
            aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_SHOW, "0##0", floatResultListener)
        }
    }
}
