/*
 * Starts an APK upload for one list entry once upload info arrives. A null info or a missing OSS
 * client marks the entry failed (status 2) and refreshes its row. Otherwise the entry's fields are
 * copied into an ApkUpTmepBean and passed to uploadApk with the info's bucket.
 */
package com.torvenix.upcloud.ui.fragment

import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.upcloud.bean.ApkUpTmepBean
import com.torvenix.upcloud.utils.UpAppUploadManager

fun MyWebDiskUpdateFragment.onUploadInfo(bean: AppWebDiskInfo, position: Int, uploadInfo: UploadInfo?) {
    if (uploadInfo == null) {
        bean.status = 2
        adapter?.notifyItemChanged(position) //刷新失败
        return
    }
    // Returning onOssClientError's Unit result both marks the failure and exits early.
    val ossClient = UpAppUploadManager.getOrCreateInstance()?.ossClient ?: return onOssClientError(bean, position)

    fun getApkTmepBean(bean: AppWebDiskInfo): ApkUpTmepBean {
        val apkTmepBean = ApkUpTmepBean()
        apkTmepBean.name = bean.name
        apkTmepBean.path = bean.apkLocalFile
        apkTmepBean.md5 = bean.signature
        apkTmepBean.fileMd5 = bean.downloadUrlMd5
        apkTmepBean.appVersion = bean.version
        // A non-numeric versionCode such as "12a" makes toInt() throw, and the empty catch then
        // leaves appVersionCode unset.
        try {
            apkTmepBean.appVersionCode = bean.versionCode.toInt()
        } catch (e: Exception) {
        }
        apkTmepBean.appSize = bean.size
        apkTmepBean.permissions = bean.permissions
        apkTmepBean.packageName = bean.packageName
        apkTmepBean.imgObejectKey = bean.imgObjectKey
        apkTmepBean.imgBucket = bean.imgBucket
        return apkTmepBean
    }
    // The fallback runs when this call yields null, for example when the manager instance is null.
    UpAppUploadManager.getOrCreateInstance()?.uploadApk(uploadInfo.apkBucket, bean.apkObjectKey, ossClient, getApkTmepBean(bean))
        ?: onOssClientError(bean, position)
}

private fun MyWebDiskUpdateFragment.onOssClientError(bean: AppWebDiskInfo, position: Int) {
    bean.status = 2
    adapter?.notifyItemChanged(position) //刷新失败
}
