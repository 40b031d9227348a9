/*
 * Binds a home-page card for one app, taken from the first entry of homeAppInfoDatas. The card
 * shows the icon with corner marks, name, banner image, comment count, HTML recommendation and
 * score. When the list is null or empty, the whole parentLayout is hidden instead. A click on the
 * item logs a tracking event and opens the app's jump URL with its id, reading that same first
 * entry again.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.utils.DensityUtils

/**
 * 首页布局：单个应用
 */
class ChoiceProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * View type 1000 lets the adapter send single-app items here, separate from the horizontal
     * category rows at 306.
     */
    override val itemViewType: Int
        get() = 1000

    override val layoutId: Int
        get() = R.layout.bm_home_choice_item

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
            val bmHomeAppInfoEntity = data.homeAppInfoDatas?.get(0)//应用模板布局中的游戏app

            // parentLayout is made visible before the possible early return, because a recycled
            // view may have been hidden by an earlier empty row.
            helper.setGone(R.id.parentLayout, false)

            bmHomeAppInfoEntity?:return
            val appIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_icon)
            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.icon)) {
                // The 4dp corner radius is converted to pixels for the current density; the
                // default icon uses the same radius.
                appIcon?.loadRoundIcon(bmHomeAppInfoEntity.icon, DensityUtils.dp2px(context, 4.0f))
            } else {
                appIcon?.loadRoundIconRes(R.drawable.default_icon, DensityUtils.dp2px(context, 4.0f))
            }
            appIcon?.setTagImage(bmHomeAppInfoEntity.appCornerMarks)
            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.appName)) {
                helper.setText(R.id.tv_item_appName, bmHomeAppInfoEntity.appName)
            } else {
                helper.setText(R.id.tv_item_appName, "")
            }

            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.imgUrl)) {
                ImageLoader.loadImage(context, bmHomeAppInfoEntity.imgUrl, helper.getViewOrNull<ImageView>(R.id.iv_item_banner), 10)
            }

            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.commentCount.toString())) {
                helper.setText(R.id.tv_item_comment, bmHomeAppInfoEntity.commentCount.toString())
            }
            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.recommend)) {
                // recommend is parsed as HTML, so tags in it become styling. The description view
                // is hidden when the text is empty, so no blank line is left.
                helper.setText(R.id.tv_item_desc, Html.fromHtml(bmHomeAppInfoEntity.recommend))
                helper.setGone(R.id.tv_item_desc, false)
            } else {
                helper.setGone(R.id.tv_item_desc, true)
            }
            if (!TextUtils.isEmpty(bmHomeAppInfoEntity.totalScore.toString())) {
                helper.setText(R.id.tv_item_score, bmHomeAppInfoEntity.totalScore.toString())
            }
        } else {
            helper.setGone(R.id.parentLayout, true)
        }
    }

    //条目点击事件
    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMultipleTypeModel?, position: Int) {
        // Uses the first entry, as convert does, and does nothing when data or its list is null.
        val entity = data?.homeAppInfoDatas?.get(0)?:return
        // 跳转前统计用户点击
        entity.name?.also {
            // Uses the same "_进入应用详情" event suffix as CategoryHoriProvider's app clicks, so both
            // card types log under one event name.
            TrackUtils.onEvent(context, data.statisticsType.toString() + "_进入应用详情", it)
        }
        val bundle = Bundle()
        bundle.putString("appId", entity.id.toString())
        PageJumpUtil.jump(context, entity.jumpUrl, bundle)
    }

}
