package com.torvenix.pellanix.mvp.ui.activity

/**
 * 调用 MainVM 的 refreshData；MainVM 为空时不做处理。
 */
internal class MainVmRefreshCallback(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.getViewModel()?.refreshData()
    }
}
