/*
 * Opens the page at AppConfig.wxBindHelpUrl from the detail activity through PageJumpUtil, and
 * does nothing while SystemUserCache reports the account locked.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache

internal class WxBindHelpJumper(
    private val activity: BmAppDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        if (SystemUserCache.isAccountLocked()) return
        PageJumpUtil.jump(
            activity,
            AppConfig.wxBindHelpUrl,
            null
        )
    }
}
