/*
 * Shows a full-width dialog holding a horizontal strip of five fixed example screenshots.
 * Construction inflates the binding, sets it as content, sizes the window and builds the views;
 * each thumbnail opens a zoomable image viewer over the whole list. When the strip is wider than
 * its room, a small slider indicator follows the scroll position.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.DialogExampleGameScreenshotBinding
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView
import com.torvenix.pellanix.basecommons.view.HorizontalMenuView
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.lxj.xpopup.util.SmartGlideImageLoader
import display.ScreenUtils2

/**
 * EN: Example Game Screenshot Dialog.
 * CN: 示例游戏截图 Dialog
 */
class ExampleGameScreenshotDialog(context: Context) : BaseDialog(context) {

    val binding = DialogExampleGameScreenshotBinding.inflate(layoutInflater, null, false)

    private val imageResIds = listOf(
        R.drawable.ic_example_one,
        R.drawable.ic_example_two,
        R.drawable.ic_example_three,
        R.drawable.ic_example_four,
        R.drawable.ic_example_five
    )

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    fun initView() {
        binding.ivClose.setDebouncedClickListener { dismiss() }
        setImageList()
        setupScrollSlider(binding.horizontalMenuView, binding.horizontalScrollView)
    }

    private fun setupScrollSlider(slider: HorizontalMenuView?, scrollView: CustomHorizontalScrollView?) {
        var scrollRange = 0f
        var trackRange = 0f
        // Content width assumes five 100dp thumbnails, matching the five entries of imageResIds;
        // the usable width is the screen less 110dp and four 8dp gaps.
        val totalImageWidth = DensityUtils.dpToPxF(context, 100f) * 5
        val usableTrackWidth = ScreenUtils2.getScreenWidth(context) - DensityUtils.dpToPx(context, 110f) - DensityUtils.dpToPx(context, 8f) * 4
        if (totalImageWidth > usableTrackWidth) {
            slider?.visibility = View.VISIBLE
            val onePageWidth = DensityUtils.dpToPx(context, 32)
            // Thumb width scales the 32dp track by the visible fraction: at 3x density on a 1080px
            // screen, 1500px of content and 654px usable give 96×654/1500 ≈ 41.9px, a trackRange
            // of about 54.1px and a scrollRange of 846px.
            val sliderTrackWidth = ((onePageWidth * usableTrackWidth) / totalImageWidth).toFloat()
            slider?.slideWidth = sliderTrackWidth
            trackRange = onePageWidth - sliderTrackWidth
            scrollRange = totalImageWidth - usableTrackWidth
            // Progress follows scrollX linearly: scrollX 0 puts the thumb at the start and scrollX
            // equal to scrollRange (846px in the example) puts it at trackRange, the end of the
            // track.
            scrollView?.scrollViewListener =
                CustomHorizontalScrollView.ScrollViewListener { _, scrollX, _, _, _ ->
                    slider?.setmProgress((scrollX * trackRange) / scrollRange)
                }
        } else {
            slider?.visibility = View.GONE
        }
    }

    private fun setImageList() {
        // Clearing first keeps a repeated initView call from duplicating thumbnails.
        binding.imageContainer.removeAllViews()
        for (i in imageResIds.indices) {
            val image = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 100f),
                DensityUtils.dpToPx(context, 222f)
            )
            image.layoutParams = layoutParams
            image.setImageResource(imageResIds[i])
            binding.imageContainer.addView(image)
            // Because the container was just cleared, child i is the image added in this pass; its
            // tag holds the index the click handler reads back.
            binding.imageContainer.getChildAt(i)?.tag = i

            binding.imageContainer.getChildAt(i)?.setDebouncedClickListener {
                val index = it.tag as Int

                // The viewer starts at the tapped index over all resource ids; whenever it reports
                // a position, the callback points its source view at the matching thumbnail, so
                // the closing animation returns to the right image.
                val photoViewPopup = BmDialogs.showImageViewer(context,image,index,imageResIds,{
                    popView,position ->
                    popView.updateSrcView(binding.imageContainer.getChildAt(position) as ImageView)
                },SmartGlideImageLoader())

                photoViewPopup.show()
            }
        }
    }
}
