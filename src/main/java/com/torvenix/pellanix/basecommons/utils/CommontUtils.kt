package com.torvenix.pellanix.basecommons.utils

/**
 * The file extension of a download url, dot included (".apk", ".xapk", ".zip"), read from the
 * url's path without its query or fragment; ".apk" when the path names none.
 */
fun getFileSuffix(url: String?): String {
    val path = url?.substringBefore('#')?.substringBefore('?')?.substringAfterLast('/') ?: return ".apk"
    val dot = path.lastIndexOf('.')
    return if (dot > 0 && dot < path.length - 1) path.substring(dot).lowercase() else ".apk"
}
