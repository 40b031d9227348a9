/*
 * Shows only the draft-saved toast, without notifying the activity.
 */
package com.torvenix.community.ui.activity

import com.torvenix.pellanix.basecommons.utils.ToastUtils

/**
 * 显示已保存提示
 */
private suspend inline fun showSaveDraftToast() {
    ToastUtils.show("草稿保存成功")
}
