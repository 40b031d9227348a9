/*
 * Wraps the activity's settings navigation as a no-argument callback function.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

internal class SettingsNavigationAction(private val activity: EarnBeansCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.navigateToSettings()
    }
}
