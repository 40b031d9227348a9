/*
 * Runs on upload success: adds each returned URL to the request map as an indexed commentFileList
 * entry, then submits a comment or a reply.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.config.AppConfig

class UploadListCallback(
    private val map: MutableMap<String, Any>,
    private val vm: CommentDetailsVM
) : (List<String>) -> Unit {
    override operator fun invoke(it: List<String>) {
        //多张
        for (i in it.indices) {
            map["commentFileList[$i].type"] = AppConfig.layoutStyle
            map["commentFileList[$i].url"] = it[i]
        }
        // An empty list adds no entries but still submits.
        if (vm.isCommentMode()) {
            vm.submitComment(map)
        } else {
            vm.submitReply(map)
        }
    }
}
