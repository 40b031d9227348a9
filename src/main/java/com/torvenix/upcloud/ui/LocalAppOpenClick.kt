/*
 * Click handler that starts package selection for the activity's current package. Missing package
 * info or a missing name makes it do nothing, and any exception is printed rather than thrown.
 */
package com.torvenix.upcloud.ui

import android.view.View

internal class LocalAppOpenClick(
    private val activity: MainPickerActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        try {
            val pkgInfo = activity.packageInfo
            if (pkgInfo != null) {
                val packageName = pkgInfo.packageName
                if (packageName != null) {
                    MainPickerActivity.selectPackage(activity, packageName)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
