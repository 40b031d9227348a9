/*
 * Shared single instance that ignores the AppWebDiskInfo it receives.
 */
package com.torvenix.upcloud.ui

import com.pellanix.greendaolib.bean.AppWebDiskInfo

internal object EmptyUploadCallback : Function1<AppWebDiskInfo, Unit> {
    override fun invoke(it: AppWebDiskInfo) {
    }
}
