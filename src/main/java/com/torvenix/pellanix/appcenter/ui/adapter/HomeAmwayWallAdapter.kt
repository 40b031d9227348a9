/*
 * Binds feed entries into cards sized from the proportions of their first post image. The image is
 * first fetched as a bitmap only to read its dimensions. The card's image view is then set to half
 * of the screen width minus 40 px, with a height scaled to keep the image's aspect ratio. The same
 * URL is then loaded again into the view at that size. Name, title, avatar, author and creation
 * time come from the same posts object. When posts is empty, convert sets nothing at all.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.download.bean.ObjectUtils

import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more paging to
 * this adapter.
 */
class HomeAmwayWallAdapter(arrayList: MutableList<BmHomeAppInfoEntity>?) : BaseQuickAdapter<BmHomeAppInfoEntity, BaseViewHolder>(R.layout.item_home_amway_wall, arrayList), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BmHomeAppInfoEntity) {
        if (ObjectUtils.isNotEmpty(item.posts)) {
            Glide.with(context)
                .asBitmap()
                .load(item.posts?.firstImgUrl)
                .into(object : CustomTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val postImage = holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)

                        val layoutParams: ViewGroup.LayoutParams? = postImage?.layoutParams

                        // The 40 is subtracted in raw pixels, not converted from dp. For example,
                        // a 1080 px screen gives 1040 and a needWidth of 520; a 400×600 bitmap
                        // then scales by 1.3 to a needHeight of 780.
                        val widthFactor = wg.ScreenUtils.getScreenWidth(context) - 40

                        val needWidth = widthFactor / 2
                        val heightScale = (needWidth + 0F) / resource.width
                        val needHeight = (resource.height * heightScale).toInt()
                        // layoutParams is null only when the image view or its params are missing,
                        // in which case the fallback 160×120 override below is used.
                        if (layoutParams != null) {
                            layoutParams.width = needWidth
                        }
                        if (layoutParams != null) {
                            layoutParams.height = needHeight
                        }
                        // Assigning the params back through the setter makes the view request a
                        // new layout with the changed size.
                        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams = layoutParams

                        //拿到原图bitmap，设置给item对用的
                        Glide.with(context).load(item.posts?.firstImgUrl)
                            .placeholder(
                                com.torvenix.pellanix.basecommons.R.drawable.icon_color_f4f4f4
                            )
                            .override(layoutParams?.width ?: 160, layoutParams?.height ?: 120)
                            .into(holder.getView<ImageView>(R.id.iv_game_image))
                    }

                    // When the bitmap request is cleared, the view falls back to a fixed 160×120
                    // dp size, converted to pixels here, and shows the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        val postImage = holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)
                        val layoutParams: ViewGroup.LayoutParams? = postImage?.layoutParams
                        layoutParams?.width = DensityUtils.dpToPx(context, 160f)
                        layoutParams?.height = DensityUtils.dpToPx(context, 120f)
                        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.layoutParams = layoutParams
                        holder.getViewOrNull<AppCompatImageView>(R.id.iv_game_image)?.setImageDrawable(placeholder)
                    }
                })

            // These fields are set synchronously at bind time, while the image requests above are
            // still running.
            holder.setText(R.id.item_game_name, item.posts?.appName)
            holder.setText(R.id.item_title, item.posts?.title)
            // A default avatar drawable is shown until the avatar URL loads, or instead of it.
            ImageLoader.loadImageWithPlaceholder(
                context, item.posts?.avatar, holder.getViewOrNull<ImageView>(R.id.item_avatar), R.drawable.weidenglu_touxiang
            )
            holder.setText(R.id.item_author_name, item.posts?.nickName)
            holder.setText(R.id.item_creation_time, item.posts?.createTimeStr)
        }
    }
}
