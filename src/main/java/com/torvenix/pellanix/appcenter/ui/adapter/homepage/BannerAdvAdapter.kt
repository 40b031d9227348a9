package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter

/** The pages of the home ad banner (BannerAdvProvider): each ad's image, cropped to the banner. */
class BannerAdvAdapter(datas: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerAdvAdapter.ImageHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(image)
    }

    override fun onBindView(holder: ImageHolder, data: BmHomeAppInfoEntity?, position: Int, size: Int) {
        ImageLoader.loadImage(holder.image.context, data?.imgUrl, holder.image, 8)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
