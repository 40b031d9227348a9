package com.torvenix.upcloud.bean.event

import com.pellanix.greendaolib.bean.AppWebDiskInfo

/**
 * An upload record moved to or out of the background uploads: [add] is true when the upload goes
 * on in the background, false when it was deleted; [updateType] 1 marks a deletion.
 */
class BackstageUpAppEvent(val add: Boolean, val info: AppWebDiskInfo) {
    var updateType: Int = 0
}
