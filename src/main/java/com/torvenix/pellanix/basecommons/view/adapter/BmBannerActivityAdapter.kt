package com.torvenix.pellanix.basecommons.view.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter

/** The pages of an activity banner (the mine tab's menu head): each activity's image, cropped to the banner. */
class BmBannerActivityAdapter<T>(datas: List<T>) : BannerAdapter<T, BmBannerActivityAdapter.ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(image)
    }

    override fun onBindView(holder: ImageHolder, data: T, position: Int, size: Int) {
        ImageLoader.loadImage(holder.image.context, (data as? BmActivityEntity)?.imgUrl, holder.image, 8)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
