/*
 * Shows the draft-saved toast, then lets the activity react through onDraftSaved.
 */
package com.torvenix.community.ui.activity

import com.torvenix.pellanix.basecommons.utils.ToastUtils

/**
 * 提示草稿保存成功并通知页面
 */
suspend inline fun saveDraftAndFinish(activity: CommunitySendPostActivity) {
    ToastUtils.show("草稿保存成功")
    CommunitySendPostActivity.onDraftSaved(activity)
}
