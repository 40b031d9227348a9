package com.torvenix.pellanix.basecommons.constant

/** Pages as the statistics name them. */
object PageConstant {
    const val SANDBOX_MAIN_PAGE = "沙箱主页"
}
