/*
 * Renders a home-list row of view type 719 from the first entry of the model's homeAppInfoDatas,
 * and shows parentLayout only when that list has at least one entry. convert fills in the icon,
 * name, banner, comment count, description and score, and the provider's onClick handles taps on
 * the row. A tap records a tracking event, jumps through PageJumpUtil with the entry's id, and
 * reports a banner click with that same id.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.utils.DensityUtils

class AdvGameAboveImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    override val layoutId: Int get() = R.layout.bm_home_choice_item

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val appDatas = model?.homeAppInfoDatas
        if (appDatas != null && appDatas.size > 0) {
            val bean = appDatas[0]
            //可见
            helper.setGone(R.id.parentLayout, false)

            //应用图标
            val publicWelfareImgView = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_icon)
            // Both branches set an icon, using the default drawable when the URL is empty, so a
            // recycled view does not keep an earlier icon.
            if (!TextUtils.isEmpty(bean?.icon)) {
                publicWelfareImgView?.loadRoundIcon(bean?.icon, DensityUtils.dpToPx(context, 4f))
            } else {
                publicWelfareImgView?.loadRoundIconRes(R.drawable.default_icon, DensityUtils.dpToPx(context, 4f))
            }

            publicWelfareImgView?.setTagImage(bean?.appCornerMarks)
            if (!TextUtils.isEmpty(bean?.appName)) {
                helper.setText(R.id.tv_item_appName, bean?.appName)
            } else {
                helper.setText(R.id.tv_item_appName, "")
            }
            if (!TextUtils.isEmpty(bean?.imgUrl)) {
                ImageLoader.loadImage(context, bean?.imgUrl, helper.getViewOrNull(R.id.iv_item_banner), 10)
            }
            if (!TextUtils.isEmpty(bean?.commentCount.toString())) {
                helper.setText(R.id.tv_item_comment, bean?.commentCount.toString())
            }
            // The description is parsed as HTML and is hidden when empty, which collapses its
            // space.
            if (!TextUtils.isEmpty(bean?.recommend)) {
                helper.setText(R.id.tv_item_desc, Html.fromHtml(bean?.recommend))
                helper.setGone(R.id.tv_item_desc, false)
            } else {
                helper.setGone(R.id.tv_item_desc, true)
            }

            if (!TextUtils.isEmpty(bean?.totalScore.toString())) {
                helper.setText(R.id.tv_item_score, bean?.totalScore.toString())
            }
        } else {
            helper.setGone(R.id.parentLayout, true)
        }
    }

    /**
     * Reads the entry from the model passed in at tap time rather than keeping it from convert, so
     * the click matches the model given for that position.
     */
    override fun onClick(helper: BaseViewHolder, view: View, model: HomeMultipleTypeModel?, position: Int) {
        if (model != null) {
            val appDatas = model.homeAppInfoDatas
            val bean = appDatas?.get(0)
            if (bean != null) {
                // The tracking event is named from the model's statisticsType plus a fixed suffix,
                // and is sent only when the entry has a name. The jump and the report still happen
                // without a name.
                bean.name?.let { name ->
                    TrackUtils.onEvent(
                        context,
                        model.statisticsType + "-进入应用详情", name
                    )
                }
            }
            val bundle = Bundle()
            bundle.putString("appId", "${bean?.id}")
            PageJumpUtil.jump(context, bean?.jumpUrl, bundle)
            //数据收集
            UserBaseDatas.getInstance()
                .apply {
                    reportBanner(context, "", model.statisticsType, "${bean?.id}", bean?.name)
                }
        }
    }

    override val itemViewType: Int get() = 719
}
