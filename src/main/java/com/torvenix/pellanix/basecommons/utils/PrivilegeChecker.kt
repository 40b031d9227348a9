package com.torvenix.pellanix.basecommons.utils

/**
 * Told which VIP privilege the user opened (AppGlobals.currentUser, set by whatever listens for
 * privilege clicks); REPORT_TYPE marks such a report.
 */
interface PrivilegeChecker {
    fun report(type: String, key: String?)

    companion object {
        const val REPORT_TYPE = "privilege_click"
    }
}
