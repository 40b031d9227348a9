/*
 * Acts as a dialog callback that ignores the dialog it is given. It works only from the archive
 * entity and app info captured at construction, so the saved id always belongs to the archive this
 * callback was built with.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.CloudFileShareDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils

/**
 * 云存档分享弹框的回调：
 * 把存档 ID 记录到 ConfigManager，再对当前应用调用 AppDownloadUtils.onDownloadAllStarted。
 *
 * @property cloudInfo 当前存档详情实体
 * @property activity MainActivity
 * @property info 当前应用信息
 */
internal class ArchiveShareCallback(
    private val cloudInfo: ArchiveDetailsEntity,
    private val activity: MainActivity,
    private val info: AppInfo,
) : (CloudFileShareDialog) -> Unit {
    override fun invoke(it: CloudFileShareDialog) {
        // This runs before the download call, so the id is already stored when
        // onDownloadAllStarted begins.
        ConfigManager.put("archive_id", cloudInfo.id)
        AppDownloadUtils.onDownloadAllStarted(activity, info, false)
    }
}
