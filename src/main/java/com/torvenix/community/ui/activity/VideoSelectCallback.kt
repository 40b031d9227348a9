/*
 * Hands the album picker's video result to handleSelectResult with the video flag true, so one
 * activity method serves both media types; cancelling only writes a log line.
 */
package com.torvenix.community.ui.activity

import android.util.Log
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * 视频选择回调
 */
class VideoSelectCallback(private val activity: CommunitySendPostActivity) : SelectCallback() {
    override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
        CommunitySendPostActivity.handleSelectResult(activity, true, photos)
    }

    override fun onCancel() {
        Log.w("lxy", "取消：")
    }
}
