package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import java.io.Serializable

/**
 * Progress of an app share upload, posted as an event: which parts are done, status and progress.
 */
class UploadMessage : Serializable {
    var packageName: String? = null
    var identification: String? = null
    var localFile: String? = null
    var objectKey: String? = null
    var uploadType: Int = 0
    var status: Int = 0
    var progress: Int = 0
    var currentSize: Long = 0L
    var isOnce: Boolean = false
    var apkUploadOver: Boolean = false
    var imgUploadOver: Boolean = false
}
