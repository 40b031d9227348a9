/*
 * Applies an image upload result: an image flagged isYellow is removed from the editor with a
 * toast, otherwise the editor gets ossBaseUrl() followed by ossPath for that image id.
 */
package com.torvenix.community.ui.activity

import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.community.bean.CommunityOSSBean

/**
 * 图片上传OSS处理器
 */
class OssImageHandler(private val activity: CommunitySendPostActivity) : (CommunityOSSBean) -> Unit {
    override fun invoke(it: CommunityOSSBean) {
        // The editor and toast work on views, so the body is posted to the main thread.
        activity.runOnUiThread {
            if (it.isYellow) {
                CommunitySendPostActivity.removeImage(activity, it.id)
                ToastUtils.show("图片涉嫌违规，已删除")
            } else {
                activity.binding?.apply {
                    richEditor?.addImageSuccess(it.id, "${CommunitySendPostActivity.ossBaseUrl()}${it.ossPath}")
                }
                // uploadType changes only on this success branch; flagged images keep their
                // current value.
                it.uploadType = 2
            }
        }
    }
}
