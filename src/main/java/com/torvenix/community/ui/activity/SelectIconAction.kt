/*
 * Opens the EasyPhotos album with the app's ".fileprovider" authority, set up for either one video
 * or up to nine images, and sends the picked result to the callback for that media type.
 */
package com.torvenix.community.ui.activity

import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.engine.GlideEngine

/**
 * 选择图标操作
 */
class SelectIconAction(private val isVideo: Boolean, private val activity: CommunitySendPostActivity) : () -> Unit {
    override fun invoke() {
        if (isVideo) {
            // Video mode: a single item, videos only, width used, puzzle and clean menus off; the
            // result goes to VideoSelectCallback.
            val builder = EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority(activity.packageName + ".fileprovider")
                .setCount(1).setCameraLocation(0)
                .onlyVideo()
                .setUseWidth(true)
                .setPuzzleMenu(false).setCleanMenu(false)
            builder.start(VideoSelectCallback(activity))
        } else {
            // Image mode: up to nine items, videos excluded and GIFs allowed; the second
            // createAlbum flag is true here but false for video; the result goes to
            // PhotoSelectCallback.
            val builder = EasyPhotos.createAlbum(activity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(activity.packageName + ".fileprovider")
                .setCount(9).setCameraLocation(0)
                .setVideo(false).setGif(true)
                .setUseWidth(true)
                .setPuzzleMenu(false).setCleanMenu(false)
            builder.start(PhotoSelectCallback(activity))
        }
    }
}
