/*
 * Rounds the corners of images loaded through Glide. transform first center-crops the source to
 * the requested size. createRoundedBitmap then paints that crop through a BitmapShader into a
 * rounded rectangle whose radius is this instance's dp value in pixels.
 */
package com.torvenix.pellanix.basecommons.view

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

import java.security.MessageDigest

import kotlin.math.roundToInt

/**
 * glide加载图片
 */
class GlideRoundTransform(dp: Int) : BitmapTransformation() {

    /**
     * Pixel radius, fixed at construction from the system display density rather than from any
     * context.
     */
    private val cornerRadius: Float

    /**
     * Each instance keeps its own radius; for
     * example dp = 8 at density 3.0 gives 24 px.
     */
    init {
        // 根据分辨率设置圆角
        cornerRadius = dp * Resources.getSystem().displayMetrics.density
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping comes first so the rounded corners land on the final frame; rounding before the
        // crop would let centerCrop cut the corners away.
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return createRoundedBitmap(pool, bitmap, cornerRadius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
    /**
     * The key depends only on the class name and this instance's radius.
     */
    fun getCacheKey(): String {
        // roundToInt makes radii within half a pixel share a key, so 24.3 and 23.6 both append 24.
        return GlideRoundTransform::class.java.name + cornerRadius.roundToInt()
    }

    companion object {
        /**
         * 圆角大小
         */
        fun setRadius(newRadius: Float) {
            radius = newRadius
        }
        /**
         * Shared by every instance and read only through getRadius, as the default cornerRadius of
         * createRoundedBitmap; transform always passes its own radius instead.
         */
        private var radius = 0f
        private fun getRadius(): Float {
            return radius
        }

        private fun createRoundedBitmap(pool: BitmapPool, bitmap: Bitmap?, cornerRadius: Float = getRadius()): Bitmap {
            if (bitmap == null){
                return pool[0,0,Bitmap.Config.ARGB_8888]
            }
            var resultBitmap = pool[bitmap.width,bitmap.height,Bitmap.Config.ARGB_8888]
            if (resultBitmap == null) {
                resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            }
            val canvas = resultBitmap?.let { Canvas(it) }
            val paint = Paint()
            // The rectangle matches the bitmap size, so pixels map one to one and the rounded
            // rectangle masks the corners, which keep whatever resultBitmap already held.
            paint.shader = BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
            )
            paint.isAntiAlias = true
            val rectF = RectF(
                0f,
                0f,
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            )
            canvas?.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                paint
            )
            return resultBitmap ?: pool[0,0,Bitmap.Config.ARGB_8888]
        }
    }
}
