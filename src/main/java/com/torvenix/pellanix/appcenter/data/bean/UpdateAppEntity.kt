package com.torvenix.pellanix.appcenter.data.bean

/**
 * One installed package that the update check (list-by-package-name-and-md5-for-json) asks about:
 * its package name, its signature MD5, and the game's id where the box knows it ("" otherwise).
 */
class UpdateAppEntity(
    val packageName: String,
    val appMD5: String,
    val appId: String
)
