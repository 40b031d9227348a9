package com.torvenix.upcloud.bean

/** A screenshot of an uploaded app. */
class UpAppImagesBean {
    var url: String? = null
}
