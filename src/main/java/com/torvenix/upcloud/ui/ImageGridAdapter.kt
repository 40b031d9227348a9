/*
 * Backs a grid of square image tiles followed by one trailing tile for adding an image. Each image
 * position gets a freshly built ImageView, ignoring convertView, filled from the bean's in-memory
 * bitmap or else loaded from its URL. The add tile is one instance built once and returned for the
 * last position each time, and getView attaches the click listeners.
 */
package com.torvenix.upcloud.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.AppUpImageBean

class ImageGridAdapter(
    private val context: Context,
    var images: List<AppUpImageBean>,
    private val onSelectImage: (which: Int) -> Unit,
    private val onAddImage: () -> Unit
) : BaseAdapter() {
    /**
     * Must stay above addView, since property initializers run in order and addView sizes itself
     * with this value.
     */
    private val itemSizePx = dpToPx(104F)

    // Trailing "add image" tile shown after all images
    @SuppressLint("UseCompatLoadingForDrawables")
    private val addView = ImageView(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(itemSizePx, itemSizePx)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(context.resources.getDrawable(R.drawable.ic_icon_add_light))
        background = context.resources.getDrawable(
            R.drawable.gray_dash_line
        )
    }

    private fun dpToPx(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel, e.g. 104 dp at density 2.75 gives 286.5,
        // truncated to 286.
        return (dp * scale + 0.5f).toInt()
    }

    override fun getCount(): Int {
        // The extra slot is the add tile, so an empty list still shows one tile.
        return images.size + 1
    }

    override fun getItem(position: Int): ImageView {
        // Calling getItem builds a new view for an image position, so it is not a cheap lookup.
        return if (position < images.size) {
            createImageView(images[position])
        } else {
            addView
        }
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = getItem(position)
        if (position >= images.size) {
            view.setOnClickListener { onAddImage() }
        } else {
            view.setOnClickListener { onSelectImage(position) }
        }
        return view
    }

    private fun createImageView(bean: AppUpImageBean): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(itemSizePx, itemSizePx)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (bean.bitmap == null) {
            ImageLoader.loadImage(imageView.context, bean.imageUrl, imageView)
        } else {
            imageView.setImageBitmap(bean.bitmap)
        }
        return imageView
    }

}
