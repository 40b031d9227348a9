package com.torvenix.upcloud.ui.fragment

import android.content.Context
import android.view.View
import com.nex3z.flowlayout.FlowLayout
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.view.dialog.OnButtonClickCallback

/**
 * Asks before clearing the UP search history; on confirm the stored history and its chips go and
 * the page hides the history part.
 */
internal fun showDeleteTips(context: Context, historyFlow: FlowLayout, fragment: UpSearchKeyFragment) {
    BmDialogs.showTwoButtonDialog(context, "温馨提示", "确定清空全部搜索历史吗？", "取消", "确定",
        object : OnButtonClickCallback {
            override fun onLeftButtonClicked() {
            }

            override fun onRightButtonClicked() {
                ConfigManager.put("up_search_history", null)
                historyFlow.removeAllViews()
                fragment.baseBinding?.layoutSearchHistory?.visibility = View.GONE
            }
        }).show()
}
