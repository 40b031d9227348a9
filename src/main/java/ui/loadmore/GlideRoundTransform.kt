/*
 * Rounds the corners of images loaded with Glide: each bitmap is center-cropped to the requested
 * size and then painted through a bitmap shader onto a same-sized ARGB_8888 bitmap as a rounded
 * rectangle. The radius is fixed at construction.
 */
package ui.loadmore

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import numbers.FloatUtils
import java.security.MessageDigest

class GlideRoundTransform(dp:Int) : BitmapTransformation(){
    private var radius =  0f

    init {
        // Uses the system display density, so density 2.75 with dp 8 gives a 22-pixel radius on
        // both corner axes.
        this.radius = Resources.getSystem().displayMetrics.density * dp

    }

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rectangle
        // covers the whole output.
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
       return roundBitmap(pool, bitmap)
    }
    fun getCacheKey(): String {
        return GlideRoundTransform::class.java.name + FloatUtils.toKeyValue(radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    /**
     * 获取圆角
     */
    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap {
        if (bitmap == null) return pool.get(
            0,
            0,
            Bitmap.Config.ARGB_8888
        )
        val width = bitmap.width
        val height = bitmap.height
        // A pooled bitmap of the same size and config is tried first, and a new one is created
        // only if the pool returns null.
        var result = pool[width, height, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = if (result != null) Canvas(result) else null
        val mPaint = Paint()
        // The shader maps the source pixels onto whatever is drawn, so drawing the rounded
        // rectangle copies the image with its corners cut away.
        mPaint.shader = BitmapShader(
            bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
        )
        mPaint.isAntiAlias = true
        val rectf = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas?.drawRoundRect(rectf, radius, radius, mPaint)
        return if (result != null) result else pool[0, 0, Bitmap.Config.ARGB_8888]
    }
}
