/*
 * Callback that calls showPermission on the JavaScript callback only when the captured package
 * info is null.
 */
package com.torvenix.pellanix.webmodule.utils

import android.content.pm.PackageInfo

internal class PackageMissingCallback(
    private val packageInfo: PackageInfo?,
    private val callback: JavaScriptCallback
) : () -> Unit {
    override fun invoke() {
        if (packageInfo == null) {
            callback.showPermission()
        }
    }
}
