package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Locale

/** Pictures with rounded corners (picker thumbnails), and file sizes as text. */
class ImageLoader2 {

    companion object {

        /** A file path or url, centre-cropped with corners of radiusDp. */
        @JvmStatic
        fun loadRoundedPath(context: Context?, path: String?, radiusDp: Int, placeholderRes: Int, errorRes: Int, imageView: ImageView?) {
            load(context, path, radiusDp, placeholderRes, errorRes, imageView)
        }

        @JvmStatic
        fun loadRoundedUri(context: Context?, uri: Uri?, radiusDp: Int, placeholderRes: Int, errorRes: Int, imageView: ImageView?) {
            load(context, uri, radiusDp, placeholderRes, errorRes, imageView)
        }

        private fun load(context: Context?, model: Any?, radiusDp: Int, placeholderRes: Int, errorRes: Int, imageView: ImageView?) {
            if (context == null || imageView == null || BmGlideUtils.isContextDestroyed(context)) return
            val radiusPx = (radiusDp * context.resources.displayMetrics.density + 0.5f).toInt().coerceAtLeast(1)
            Glide.with(context).load(model)
                .transform(CenterCrop(), RoundedCorners(radiusPx))
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView)
        }

        /** Bytes as "512B", "1.5KB", "20.3MB" or "1.2GB". */
        @JvmStatic
        fun formatSize(size: Long): String {
            val kb = 1024.0
            return when {
                size < kb -> "${size.coerceAtLeast(0)}B"
                size < kb * kb -> String.format(Locale.US, "%.1fKB", size / kb)
                size < kb * kb * kb -> String.format(Locale.US, "%.1fMB", size / kb / kb)
                else -> String.format(Locale.US, "%.1fGB", size / kb / kb / kb)
            }
        }
    }
}
