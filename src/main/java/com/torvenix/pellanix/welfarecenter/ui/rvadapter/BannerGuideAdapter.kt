package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/** The slides of a picture guide (TikTokFollowGuideDialog): each page shows one drawable, whole. */
class BannerGuideAdapter(datas: List<Int>) : BannerAdapter<Int, BannerGuideAdapter.ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return ImageHolder(image)
    }

    override fun onBindView(holder: ImageHolder, data: Int, position: Int, size: Int) {
        holder.image.setImageResource(data)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
