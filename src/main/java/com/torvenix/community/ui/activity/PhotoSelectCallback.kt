/*
 * Passes the album picker's photo result to handleSelectResult with the video flag false;
 * cancelling only writes a log line.
 */
package com.torvenix.community.ui.activity

import android.util.Log
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * 图片选择回调
 */
class PhotoSelectCallback(private val activity: CommunitySendPostActivity) : SelectCallback() {
    override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
        // Logs the first selected photo; when photos is null the logged value is null.
        Log.w("lxy_post", "信息：${photos?.get(0)}")
        CommunitySendPostActivity.handleSelectResult(activity, false, photos)
    }

    override fun onCancel() {
        Log.w("lxy", "取消1：")
    }
}
