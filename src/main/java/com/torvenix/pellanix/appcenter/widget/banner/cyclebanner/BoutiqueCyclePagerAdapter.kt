/*
 * Binds a banner carousel's items: onCreateHolder inflates one item layout, and onBindView fills
 * it from a BmHomeAppInfoEntity. The background image is always loaded. The app block (icon,
 * corner marks, name and up to two tag labels) is shown only when the entity carries appInfo.
 * BannerViewHolder looks up its views once when it is created, so binding only sets content and
 * visibility.
 */
package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import com.torvenix.pellanix.basecommons.utils.ImageLoader

class BoutiqueCyclePagerAdapter(datas: MutableList<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BoutiqueCyclePagerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // Runs before the appInfo check, so every item gets a background; a null entity passes a
        // null URL to ImageLoader.
        ImageLoader.loadImage(holder.itemView.context, data?.imgUrl, holder.bgImage)
        val appInfo = data?.appInfo
        if (appInfo != null) {
            appInfo.run {
                holder.iconView.setIconImage(app?.icon)
                holder.iconView.setTagImage(appCornerMarks)
                holder.nameView.text = app?.name
                // Both labels are hidden when tags are null or empty, because a reused holder
                // could still show labels from an earlier item.
                if (tags != null && (tags?.size ?: 0) > 0) {
                    val labels: MutableList<TextView> =
                        arrayListOf(holder.label1, holder.label2)
                    // Show one label per tag, hide the labels left over
                    for (i in labels.indices) {
                        // Only as many labels as there are tags are shown. With one tag, label1
                        // shows that tag's name and label2 is GONE. With three tags, only the
                        // first two appear.
                        if (i < (tags?.size ?: 0)) {
                            labels[i].visibility = View.VISIBLE
                            labels[i].text = tags?.get(i)?.name
                        } else {
                            labels[i].visibility = View.GONE
                        }
                    }
                } else {
                    holder.label1.visibility = View.GONE
                    holder.label2.visibility = View.GONE
                }
                // Visibility is set again here because holders are reused, and one hidden for an
                // entity without appInfo would otherwise stay hidden.
                holder.appInfoLayout.visibility = View.VISIBLE
            }
        } else {
            holder.appInfoLayout.visibility = View.GONE
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(BannerUtils.getView(parent, R.layout.bm_item_banner_with_game))
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bgImage: ImageView = itemView.findViewById(R.id.iv_banner_with_game_bg)
        var appInfoLayout: RelativeLayout =itemView.findViewById(R.id.relative_app_info)
        val iconView: BmRoundCardImageView = itemView.findViewById(R.id.iv_banner_with_game_icon)
        val nameView: TextView =itemView.findViewById(R.id.tv_banner_with_game_name)
        val label1: TextView = itemView.findViewById(R.id.tv_banner_with_game_label1)
        val label2: TextView = itemView.findViewById(R.id.tv_banner_with_game_label2)
    }
}
