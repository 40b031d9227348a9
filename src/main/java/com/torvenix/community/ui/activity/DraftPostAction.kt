/*
 * Type 0 resets the editor through the activity; type 1 loads the given draft if it is non-null;
 * any other type does nothing.
 */
package com.torvenix.community.ui.activity

import com.torvenix.community.bean.SendPostBean

/**
 * 草稿/帖子操作处理
 */
suspend fun handleDraftClick(type: Int, activity: CommunitySendPostActivity, bean: SendPostBean?) {
    if (type == 0) {
        CommunitySendPostActivity.resetEditor(activity)
    } else if (type == 1) {
        bean?.run {
            CommunitySendPostActivity.loadDraft(activity, bean)
        }
    }
}
