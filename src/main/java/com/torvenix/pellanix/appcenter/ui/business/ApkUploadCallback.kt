/*
 * Handles the end of a resumable APK upload for one package by updating that package's share row
 * for the cached system user. On success the row gets status 3, is saved and is posted on the
 * EventBus. On failure the work passes to the owning UpdateAppManager, which marks the row failed
 * and cancels the stored task.
 */
package com.torvenix.pellanix.appcenter.ui.business

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.download.utils.SystemUserCache
import org.greenrobot.eventbus.EventBus
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadResult

class ApkUploadCallback(private val apkInfo: ApkListBean, private val manager: UpdateAppManager) :
    OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {


    override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
        // Finds the single row for this package and the cached system user id; when nothing
        // matches, nothing is written or posted.
        val shareInfo = UpdateAppManager.appShareInfoDao?.queryBuilder()
            ?.where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
        if (shareInfo != null) {
            shareInfo.status = 3
            UpdateAppManager.appShareInfoDao?.update(shareInfo)
            EventBus.getDefault().post(shareInfo)
        }

    }

    override fun onFailure(request: ResumableUploadRequest?,
                           clientException: ClientException?,
                           serviceException: ServiceException?) {
        manager.markUploadFailed(apkInfo.packageName)
    }



}
