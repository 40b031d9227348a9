/*
 * Wraps a callback in a function object; invoking it runs the callback once.
 */
package com.torvenix.pellanix.basecommons.utils

/**
@Description:执行下载回调
 */
class AgeRatingSwitchDownloadAction(
    private val isApkDownLoad: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        isApkDownLoad()
    }
}
