/*
 * Hides the fragment's permission tips layout when its binding exists, then refreshes game time.
 */
package com.torvenix.downframework.ui.fragments

import android.view.View

/**
 * 隐藏提示栏并刷新游戏时长数据
 */
class HideBaseViewAction(private val fragment: BmDownloadManagerFragment) : () -> Unit{
    override fun invoke() {
        fragment.baseBinding?.permissionTipsLayout?.visibility = View.GONE
        fragment.refreshGameTime()
    }
}
