package com.torvenix.pellanix.basecommons.constant

/** The sandbox tab's functions as the statistics name them. */
object FunctionIDConstant {
    const val SandboxBuy = "沙箱-开通会员"
    const val SandboxMyMore = "沙箱-更多"
}
