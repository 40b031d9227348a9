/*
 * Binds each ImageBean to a banner card by first loading its url as a bitmap only to read its
 * size, then setting the image width, fixed height and card right margin before ImageLoader
 * displays the same url. Each card stores its pending Glide target as a tag, so a reused holder
 * can cancel the earlier request before starting its own. If the load fails, the wide size is used
 * and the error drawable is shown.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * 详情页上方banner适配器
 */
class ImageBannerAdapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.treasure_detail_img_banner) {

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val cvImageLayout = holder.getView<CardView>(R.id.cv_image_layout)
        (cvImageLayout.getTag(R.id.cv_image_layout) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        val target = Glide.with(context).asBitmap().load(item.url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_color_f4f4f4).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val w = resource.width
                        val h = resource.height
                        val lp = img.layoutParams as FrameLayout.LayoutParams
                        val ps = cvImageLayout.layoutParams as RecyclerView.LayoutParams
                        // Only a strictly wider bitmap counts as wide: 800x600 gets a 298dp slot
                        // and 12dp margin, while 600x600 or 600x800 gets 107dp and 8dp.
                        if(w>h){
                            lp.width= DensityUtils.dp2px(context,298f)
                            ps.rightMargin=DensityUtils.dp2px(context,12f)
                        }else{
                            ps.rightMargin=DensityUtils.dp2px(context,8f)
                            lp.width= DensityUtils.dp2px(context,107f)
                        }
                        lp.height= DensityUtils.dp2px(context,167f)
                        // Reassigning the edited params makes each view request a new layout.
                        cvImageLayout.layoutParams=ps
                        img.layoutParams = lp
                        // The bitmap from this callback is only measured, and this second load is
                        // what puts the image on screen.
                        ImageLoader.loadImage(context, item.url, img)
                    }

                    // The bitmap is never set on a view, so nothing needs releasing here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    // Failure reuses the wide sizing so the error drawable set by error() fills a
                    // full-size card.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val lp = img.layoutParams as FrameLayout.LayoutParams
                        val ps = cvImageLayout.layoutParams as RecyclerView.LayoutParams
                        lp.width= DensityUtils.dp2px(context,298f)
                        ps.rightMargin=DensityUtils.dp2px(context,12f)
                        lp.height= DensityUtils.dp2px(context,167f)
                        img.layoutParams = lp
                        cvImageLayout.layoutParams=ps
                        img.setImageDrawable(errorDrawable)
                    }

                })
        // The tag key is the card's own id, which the start of the next bind reads back.
        cvImageLayout.setTag(R.id.cv_image_layout, target)
    }
}
