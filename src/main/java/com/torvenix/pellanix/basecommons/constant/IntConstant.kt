package com.torvenix.pellanix.basecommons.constant

/** Items of the sandbox tab's "more" menu as the statistics count them. */
object IntConstant {
    const val SandboxSetting = 1
    const val SandboxOnline = 2
}
