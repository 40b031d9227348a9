package com.torvenix.pellanix.webmodule.bean

/**
 * What an H5 page shares: a title, a description, the link and the link's icon; set by the page
 * (JavaScriptCallback.setShareInfo) or read from the activity's content (WebViewRepo.getContent).
 */
class ActivityShareInfo(
    var title: String? = null,
    var content: String? = null,
    var shareUrl: String? = null,
    var shareIco: String? = null
)
