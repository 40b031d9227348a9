/*
 * Adds a delivered record's size to the activity's uploaded total; a null record changes nothing.
 */
package com.torvenix.upcloud.ui

import com.pellanix.greendaolib.bean.AppWebDiskInfo

internal class SizeAfterHttpDelete(
    private val activity: MainPickerActivity
) : Function1<AppWebDiskInfo?, Unit> {
    override fun invoke(info: AppWebDiskInfo?) {
        if (info != null) activity.addUploadedSize(info.size!!)
    }
}
