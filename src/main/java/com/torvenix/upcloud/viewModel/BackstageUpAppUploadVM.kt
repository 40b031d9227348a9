package com.torvenix.upcloud.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.community.bean.BaseHttp
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.upcloud.bean.event.UpUserEvent
import com.torvenix.upcloud.http.UpCloudStorageRepo
import constants.ResponseCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Registers a finished background upload with the server: a new UP file ([uploadApp]) or a new
 * version of one ([uploadAppUpdate]). Once the server has it, the local upload record goes and
 * the UP resource lists reload; a refused or failed request keeps the record with the reason.
 */
class BackstageUpAppUploadVM : ViewModel() {

    private val repo by lazy { UpCloudStorageRepo() }

    fun uploadApp(context: Context, info: AppWebDiskInfo) {
        submit(context, info, repo::addUpApp, uploadParams(context, info))
    }

    fun uploadAppUpdate(context: Context, info: AppWebDiskInfo) {
        val params = uploadParams(context, info)
        params["upAppId"] = info.appId
        submit(context, info, repo::updateUpApp, params)
    }

    private fun uploadParams(context: Context, info: AppWebDiskInfo): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap(PublicParams.getPublicParams(context))
        params["userId"] = info.userId
        params["name"] = if (info.etName.isNullOrEmpty()) info.name else info.etName
        params["version"] = info.version
        params["versionCode"] = info.versionCode
        params["packageName"] = info.packageName
        params["icon"] = info.uploadImgIcon
        params["downloadUrl"] = info.apkObjectKey
        params["size"] = info.size
        params["features"] = info.features
        params["identification"] = info.identification
        params["signature"] = info.signature
        params["downloadUrlMd5"] = info.downloadUrlMd5
        params["permissions"] = info.permissions
        params["sixtyFourSign"] = info.sixtyFourSign
        info.uploadImgKeys?.forEachIndexed { i, key -> params["screenshots[$i]"] = key }
        return params.filterValues { it != null }.toMutableMap()
    }

    private fun submit(
        context: Context,
        info: AppWebDiskInfo,
        call: suspend (Map<String, Any?>) -> Flow<BaseHttp<Any>?>,
        params: Map<String, Any?>
    ) {
        viewModelScope.launch {
            call(params)
                .catch {
                    it.printStackTrace()
                    keepWithReason(info, "上传失败，请稍后重试")
                }
                .collect {
                    if (it != null && it.status == ResponseCode.getSuccessCode()) {
                        try {
                            SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao.delete(info)
                        } catch (e: Exception) {
                        }
                        ToastUtils.showToast(context, "${info.name ?: ""}上传成功")
                        EventBus.getDefault().post(UpUserEvent())
                    } else {
                        keepWithReason(info, it?.msg?.takeIf { msg -> msg.isNotEmpty() } ?: "上传失败，请稍后重试")
                    }
                }
        }
    }

    private fun keepWithReason(info: AppWebDiskInfo, reason: String) {
        info.errorMsg = reason
        try {
            SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao.update(info)
        } catch (e: Exception) {
        }
        ToastUtils.showToast(reason)
    }
}
