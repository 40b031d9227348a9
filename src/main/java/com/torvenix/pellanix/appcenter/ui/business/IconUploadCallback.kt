/*
 * Finishes an icon upload for one package by saving the uploaded object key into that package's
 * share row for the cached system user. The row is posted on the EventBus only when its status is
 * already 3, the value ApkUploadCallback sets on success. A failure is only printed and changes
 * nothing in the database.
 */
package com.torvenix.pellanix.appcenter.ui.business

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.download.utils.SystemUserCache
import org.greenrobot.eventbus.EventBus
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

class IconUploadCallback(private val packageName: String?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {


    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val shareInfo = UpdateAppManager.appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
            )?.unique()
        // The key is taken from the request, the path the icon was stored under, not from the
        // result.
        shareInfo?.uploadImgIcon = request?.objectKey
        shareInfo?.let { UpdateAppManager.appShareInfoDao?.update(it) }
        // A row with any other status is saved without a post.
        if (shareInfo?.status == 3) {
            EventBus.getDefault().post(shareInfo)
        }
    }

    override fun onFailure(request: PutObjectRequest?,
                           clientException: ClientException?,
                              serviceException: ServiceException?) {
        clientException?.printStackTrace()
        serviceException?.printStackTrace()
    }

}
