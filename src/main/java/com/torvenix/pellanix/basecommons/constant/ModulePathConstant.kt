package com.torvenix.pellanix.basecommons.constant

/** Route paths that the sandbox tab opens. */
object ModulePathConstant {
    /** "My subscriptions" of the sandbox's "more" menu. */
    const val MODULE_HOME_NAVIGATION = "/home/navigation"
}
