package com.torvenix.upcloud.bean

import android.graphics.Bitmap

/** One screenshot of an upload: a picked picture held as a bitmap, or an image already online. */
class AppUpImageBean {
    var bitmap: Bitmap? = null
    var imageUrl: String? = null
    /** The picture's file on this device, uploaded with the APK. */
    var localPath: String? = null
}
