/*
 * Applies a video upload result: a video flagged isYellow is removed by videoId with a toast,
 * otherwise the editor's video icon is updated with ossBaseUrl() followed by ossPath.
 */
package com.torvenix.community.ui.activity

import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.community.bean.CommunityOSSBean

/**
 * 视频上传OSS处理器
 */
class OssVideoHandler(private val activity: CommunitySendPostActivity) : (CommunityOSSBean) -> Unit {
    override fun invoke(it: CommunityOSSBean) {
        // The editor and toast work on views, so the body is posted to the main thread.
        activity.runOnUiThread {
            if (it.isYellow) {
                CommunitySendPostActivity.removeVideo(activity, it.videoId)
                ToastUtils.show("视频涉嫌违规，已删除")
            } else {
                activity.binding?.apply {
                    richEditor?.updateVideoIcon(it.videoId, "${CommunitySendPostActivity.ossBaseUrl()}${it.ossPath}")
                }
            }
        }
    }
}
