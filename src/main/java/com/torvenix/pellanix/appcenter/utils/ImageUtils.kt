package com.torvenix.pellanix.appcenter.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/**
 * Image helpers of the upload managers: an app's icon (a bitmap or the package's drawable) as
 * PNG bytes, the form its OSS upload and the local upload record keep; and the look of a game's
 * tag label in the lists.
 */
object ImageUtils {

    /** The bitmap as PNG bytes; an empty array for no bitmap. */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap?): ByteArray {
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /** The drawable (an app icon) drawn at its own size, as PNG bytes; empty for none. */
    @JvmStatic
    fun iconToBytes(icon: Drawable?): ByteArray {
        if (icon == null) return ByteArray(0)
        if (icon is BitmapDrawable && icon.bitmap != null) return bitmapToBytes(icon.bitmap)
        val width = if (icon.intrinsicWidth > 0) icon.intrinsicWidth else 1
        val height = if (icon.intrinsicHeight > 0) icon.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, canvas.width, canvas.height)
        icon.draw(canvas)
        return bitmapToBytes(bitmap)
    }

    /** The name appcenter's UploadManager and ApkIconUploadUtils call it by. */
    @JvmStatic
    fun drawableToBytes(icon: Drawable?): ByteArray = iconToBytes(icon)

    /** The drawable saved as a PNG file in the app's cache: its path (UpdateAppManager uploads it and keeps it as a share's icon). */
    @JvmStatic
    fun drawableToPath(icon: Drawable?): String {
        val file = File(BaseApplication.getBaseApplication().cacheDir, "share_icon/${UUID.randomUUID()}.png")
        file.parentFile?.mkdirs()
        file.writeBytes(iconToBytes(icon))
        return file.absolutePath
    }

    /** A tag label: the tag's name on the drawable [res]. */
    @JvmStatic
    fun setTagStyle(res: Int, tag: TagsEntity, view: TextView) {
        view.text = tag.name?.trim() ?: ""
        view.setBackgroundResource(res)
    }

    /** A keyword tag that the list shows again: the keyword's word, trimmed. */
    @JvmStatic
    fun setKeywordStyle(keyword: AppKeywordsEntity, view: TextView) {
        view.text = keyword.word?.trim() ?: ""
    }
}
