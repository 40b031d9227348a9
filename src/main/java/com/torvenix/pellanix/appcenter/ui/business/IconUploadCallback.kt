package com.torvenix.pellanix.appcenter.ui.business

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.download.utils.SystemUserCache
import org.greenrobot.eventbus.EventBus
import osscallback.OssCallback
import ossmodel.OssPutRequest
import ossmodel.OssPutResult

/**
 * Stores the icon key uploaded by uploadDrawableIcon on the package's record for the current user.
 */
class IconUploadCallback(private val packageName: String?) : OssCallback<OssPutRequest, OssPutResult> {


    override fun onSuccess(request: OssPutRequest?, result: OssPutResult?) {
        val shareInfo = UpdateAppManager.appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
            )?.unique()
        shareInfo?.uploadImgIcon = request?.objectKey
        UpdateAppManager.appShareInfoDao?.update(shareInfo)
        // Status 3 is set once the APK upload has succeeded. An icon finishing earlier only stores
        // its key, and the record loaded in ApkUploadCallback then already carries it.
        if (shareInfo?.status == 3) {
            EventBus.getDefault().post(shareInfo)
        }
    }

    override fun onFailure(request: OssPutRequest?,
                           clientException: ClientException?,
                              serviceException: ServiceException?) {
        clientException?.printStackTrace()
        serviceException?.printStackTrace()
    }

}
