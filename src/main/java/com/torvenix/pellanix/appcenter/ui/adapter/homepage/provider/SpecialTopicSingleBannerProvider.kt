/*
 * Binds a topic card: a background image and a description from the first entry of the model's
 * homeAppInfoDatas, plus up to four app slots taken from that entry's subList. When the list is
 * null or empty, convert hides the whole item and returns. Otherwise it makes a background tap
 * open the topic, then calls bindItem for each slot index that subList covers and hideItem for the
 * rest. bindItem shows a slot's views and passes them to bindAppView, which fills them and handles
 * their taps. Entries after the first in homeAppInfoDatas are ignored.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 专题 小卡片
 * */
class SpecialTopicSingleBannerProvider() : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * Number of app slots in the layout; both slot helpers map only the indexes 0 to 3 to views.
     */
    private val maxItemCount = 4

    /**
     * View type under which the multi-type adapter registers this provider.
     */
    override val itemViewType: Int get() {
        return 614
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_special_single_game_img_banner_container
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        // Visibility is set in both branches because holders are recycled: a card hidden for an
        // empty model must be shown again when it is rebound with data.
        if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.itemView.visibility = View.VISIBLE
        } else {
            helper.itemView.visibility = View.GONE
            return
        }
        val bgIv = helper.getViewOrNull<ImageView>(R.id.iv_special_single_bg)
        val datas = data.homeAppInfoDatas
        // Index 0 exists here because the list was checked to be non-empty above.
        val model: BmHomeAppInfoEntity? = datas?.get(0)

        // A null first entry gets no new background listener, while the image and text below are
        // still set, from null values.
        model?.let { itemModel ->
            bgIv?.setOnClickListener {
                val topicName = itemModel.name
                if (topicName != null) {
                    TrackUtils.onEvent(
                        context,
                        data.statisticsType + "_" + "进入专题详情",
                        topicName
                    )
                }

                // The topic page receives the first entry's name, dataId, filter, describe,
                // background URL and id under these keys, with id converted to a string.
                val bundle = Bundle().apply {
                    putString("title", itemModel.name)
                    putInt("manage_dataid", itemModel.dataId)
                    putString("jump_common_list_filter", itemModel.filter)
                    putString("tdCodeName", itemModel.describe)
                    putString("imageurl", itemModel.backgroundUrl)
                    putString("specialId", itemModel.id.toString())
                }
                PageJumpUtil.jump(context, itemModel.jumpUrl, bundle)
            }
        }
        val bgUrl = datas?.get(0)?.backgroundUrl
        ImageLoader.loadImage(context, bgUrl, bgIv)

        val desc = datas?.get(0)?.describe
        helper.setText(R.id.tv_special_single_desc, desc)

        // Example: a subList of two binds slots 0 and 1 and hides slots 2 and 3. A subList longer
        // than four fills all four slots, and the extra entries are not shown.
        val sub = datas?.get(0)?.subList
        // With a null or empty sub list, all four slots are hidden.
        if (!sub.isNullOrEmpty()) {
            val subm = sub.size
            for (j in 0 until maxItemCount) {
                if (j < subm) {
                    bindItem(
                        j,
                        sub[j].app,
                        sub[j].appCornerMarks,
                        helper,
                        data.statisticsType
                    )
                } else hideItem(j, helper)
            }
        } else {
            for (j in 0 until maxItemCount) hideItem(j, helper)
        }
    }

    /**
     * Hides a slot only when both its text and image views are found; an index outside 0 to 3
     * changes nothing.
     */
    private fun hideItem(j: Int, helper: BaseViewHolder) {
        var iv: BmRoundCardImageView? = null
        var tvName: TextView? = null
        when (j) {
            0 -> {
                tvName =
                    helper.getViewOrNull<TextView>(R.id.tv_special_single_item1)
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item1)
            }

            1 -> {
                tvName =
                    helper.getViewOrNull<TextView>(R.id.tv_special_single_item2)
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item2)
            }

            2 -> {
                tvName =
                    helper.getViewOrNull<TextView>(R.id.tv_special_single_item3)
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item3)
            }

            3 -> {
                tvName =
                    helper.getViewOrNull<TextView>(R.id.tv_special_single_item4)
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item4)
            }
        }

        if (tvName != null && iv != null) {
            tvName.visibility = View.GONE
            iv.visibility = View.GONE
        }
    }

    /**
     * Makes a slot visible and fills it, again only when both views are found. With a null
     * appEntity the views are made visible but bindAppView changes nothing in them.
     */
    private fun bindItem(
        j: Int,
        appEntity: AppEntity?,
        appCornerMarks: List<AppCornerMarkEntity>?,
        helper: BaseViewHolder,
        statisticsType: String?
    ) {
        var iv: BmRoundCardImageView? = null
        var tvName: TextView? = null
        when (j) {
            0 -> {
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item1)
                tvName = helper.getViewOrNull<TextView>(R.id.tv_special_single_item1)
            }

            1 -> {
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item2)
                tvName = helper.getViewOrNull<TextView>(R.id.tv_special_single_item2)
            }

            2 -> {
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item3)
                tvName = helper.getViewOrNull<TextView>(R.id.tv_special_single_item3)
            }

            3 -> {
                iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_special_single_item4)
                tvName = helper.getViewOrNull<TextView>(R.id.tv_special_single_item4)
            }
        }

        if (iv != null && tvName != null) {
            iv.visibility = View.VISIBLE
            tvName.visibility = View.VISIBLE
            bindAppView(appEntity, appCornerMarks, iv, tvName, statisticsType)
        }
    }

    /**
     * Fills the name and icon and attaches one shared listener to both views; a null app leaves
     * the views as they are.
     */
    private fun bindAppView(
        appEntity: AppEntity?,
        appCornerMarks: List<AppCornerMarkEntity>?,
        iv: BmRoundCardImageView,
        tvName: TextView,
        statisticsType: String?
    ) {
        appEntity?.let { app ->
            tvName.text = app.name
            iv.setIconImage(app.icon)
            // Corner marks are applied only for a non-empty list; otherwise the image view's tag
            // image is not touched.
            if (!appCornerMarks.isNullOrEmpty()) {
                iv.setTagImage(appCornerMarks)
            }

            // A tap on either view logs a tracking event prefixed with statisticsType when the app
            // has a name. It then opens the page at jumpUrl with the app id as a string under
            // appId.
            val listener = View.OnClickListener {
                val name = app.name
                if (name != null) {
                    TrackUtils.onEvent(
                        context,
                        statisticsType + "_" + "进入应用详情",
                        name
                    )
                }

                val bundle = Bundle().apply {
                    putString("appId", app.id.toString())
                }
                PageJumpUtil.jump(
                    context,
                    app.jumpUrl,
                    bundle
                )
            }

            iv.setOnClickListener(listener)
            tvName.setOnClickListener(listener)
        }
    }
}
