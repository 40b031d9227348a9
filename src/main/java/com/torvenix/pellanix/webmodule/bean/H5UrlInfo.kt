package com.torvenix.pellanix.webmodule.bean

/**
 * The reply to WebViewRepo.getH5Url: the address of the third-party H5 game, built on the server
 * from the page's link, the user id and name; the web screen opens [url].
 */
class H5UrlInfo(var url: String? = null)
