package com.torvenix.pellanix.download.bean

/**
 * The posting threshold the server configures ("release_post_threshold"): the codes a user must
 * meet before posting, e.g. ["phone", "realname"].
 */
class PostingThresholdEntity {
    var thresholdCodes: List<String>? = null
}
