/*
 * Supplies images to an XPopup image viewer through Glide. loadImage shows a source at its full
 * original size over a light placeholder color, and getImageFile downloads the source into Glide's
 * cache and returns that file.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.torvenix.pellanix.basecommons.R
import com.lxj.xpopup.interfaces.XPopupImageLoader

import java.io.File

class XppImageLoader : XPopupImageLoader {
    override fun loadImage(i: Int, url: Any, imageView: ImageView) {
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions().placeholder(R.color.color_f4f4f4).override(Target.SIZE_ORIGINAL))
            .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        try {
            // Glide's get() blocks until the download finishes and must be called off the main
            // thread; any exception here yields null.
            return Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
