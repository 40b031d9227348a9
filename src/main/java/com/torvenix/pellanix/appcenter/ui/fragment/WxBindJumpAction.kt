/*
 * Opens the AppConfig.wxBindHelpUrl page from the fragment's context, unless
 * SystemUserCache.handleLoginExpired() returns true, in which case nothing is opened.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import app.config.AppConfig

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache

import kotlin.jvm.functions.Function0

internal class WxBindJumpAction(private val fragment: MyCollectFragment) : Function0<Unit> {
    override fun invoke() {
        if (SystemUserCache.handleLoginExpired()) return
        PageJumpUtil.jump(fragment.context, AppConfig.wxBindHelpUrl, null)
    }
}
