package com.torvenix.pellanix.basecommons.constant

/** Extras that a page hands the VIP centre: where the visit came from and which of its tabs opens. */
object ModuleConstant {
    const val SOURCEID = "sourceId"
    const val ISAPPUSE = "isAppUse"
    const val ISAPPUSE_SANDBOX_APP = 2
    const val INTOVIPCENTER = "intoVipCenter"
    const val VIP_CENTER_1 = 1
}
