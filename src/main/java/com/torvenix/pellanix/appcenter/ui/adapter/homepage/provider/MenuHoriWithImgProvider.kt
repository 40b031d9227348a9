/*
 * Binds a row of tappable menu images for home page items of view type 207. Each child of
 * ll_container is expected to be a CardView whose first child is an ImageView. convert shows one
 * image for each entry in homeAppInfoDatas, in order, and hides the images in the remaining slots.
 * Tapping an image logs an analytics event and, when the entry has a jumpUrl, opens that target
 * with the entry's details.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.tendcloud.tenddata.TCAgent

class MenuHoriWithImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val layoutId: Int
        get() = R.layout.bm_item_menu_hori_img

    override val itemViewType: Int
        get() = 207

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val view_container: LinearLayout? = helper.getViewOrNull(R.id.ll_container)
        if (item == null || item.homeAppInfoDatas == null) {
            return
        }
        val size = item.homeAppInfoDatas?.size ?: 0
        val maxcnt = view_container?.childCount ?: 0

        for (index in 0 until maxcnt) {
            // The safe casts skip any child that is not a CardView or that has no ImageView first,
            // leaving it untouched. Hiding applies to the ImageView, not to the card.
            val card = view_container?.getChildAt(index) as? CardView
            val itemView = card?.getChildAt(0) as? ImageView
            itemView?.let {
                if (index < size) {
                    itemView.visibility = View.VISIBLE
                    item.homeAppInfoDatas?.get(index)?.let {
                        bindImage(itemView, it, item.statisticsType ?: "")
                    }
                } else {
                    itemView.visibility = View.GONE
                }
            }

        }

    }

    private fun bindImage(view: ImageView, appInfo: BmHomeAppInfoEntity, statisticsType: String) {
        // The listener is reassigned on every bind, so a reused view always opens the entry it
        // currently shows.
        view.setOnClickListener {
            // The event name is "menu2-" followed by the entry name, and it is logged before the
            // jumpUrl check.
            TCAgent.onEvent(context, "menu2-" + appInfo.name)
            if (appInfo.jumpUrl != null) {
                val bundle = Bundle().apply {
                    putInt("jumpType", appInfo.jumpType)
                    putString("name", appInfo.name)
                    putString("title", appInfo.name)
                    putInt("manage_dataid", appInfo.dataId)
                    putString("jump_common_list_filter", appInfo.filter)
                }
                PageJumpUtil.jump(context, appInfo.jumpUrl, bundle)
            }
        }
        // The icon URL is used as the full image, loaded after the click listener is set.
        ImageLoader.loadImage(context, appInfo.icon, view)

    }
}
