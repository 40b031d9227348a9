/*
 * Renders a home-list row of view type 726 from the first entry of the model's homeAppInfoDatas.
 * The row's parentLayout is hidden when the model is null or the list is empty. convert fills in
 * the icon, name, banner, comment count, description and score, then sets two click listeners on
 * the bound views. A tap on the row records an event, jumps through PageJumpUtil with the entry's
 * id and an h5_game_page flag, and reports a banner click. A tap on the play text opens the
 * entry's H5 play URL in a web view.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils

class AdvGameAboveImgH5Provider : BaseItemProvider<HomeMultipleTypeModel?>() {
    override val layoutId: Int get() = R.layout.bm_item_adv_game_above_img_h5

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {

        val viewGroup = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val appInfo = helper.getViewOrNull<TextView>(R.id.tv_item_play)

        var appPackageH5: AppPackageHEntity? = null

        val homeAppInfoDatas = item?.homeAppInfoDatas
        // Only the first entry is shown; any further entries in the list are ignored.
        if (item != null && homeAppInfoDatas?.isNotEmpty() == true) {
            val bean = homeAppInfoDatas[0]
            //可见
            viewGroup?.visibility = View.VISIBLE
            // Stays 0 unless the entry carries appInfo.app. Both click listeners capture it, for
            // reporting and for the web view.
            var accountStatisticsAppId = 0L

            //应用图标
            val publicWelfareImgView = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_icon)
            // Icons get rounded corners of 4dp converted through DensityUtils. An empty icon URL
            // falls back to the default drawable, so a recycled view does not keep the previous
            // row's icon.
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
            // The recommendation text is parsed as HTML, and the description view is hidden when
            // the text is empty, so no blank line remains.
            if (!TextUtils.isEmpty(bean?.recommend)) {
                helper.setText(R.id.tv_item_desc, Html.fromHtml(bean?.recommend))
                helper.setGone(R.id.tv_item_desc, false)
            } else {
                helper.setGone(R.id.tv_item_desc, true)
            }
            if (!TextUtils.isEmpty(bean?.totalScore.toString())) {
                helper.setText(R.id.tv_item_score, bean?.totalScore.toString())
            }

            if (bean?.appInfo != null && bean.appInfo?.app != null) {
                accountStatisticsAppId = bean.appInfo?.app?.id ?: 0
            }

            // Listeners are set again on every bind with data, so a recycled row acts on the entry
            // it currently shows.
            viewGroup?.setOnClickListener {
                if (bean != null) {
                    bean.name?.let { name ->
                        TrackUtils.onEvent(
                            context,
                            item.statisticsType + "-进入应用详情", name
                        )
                    }
                }

                val bundle = Bundle()
                bundle.putString("appId", "${bean?.id}")
                bundle.putString("h5_game_page", "h5_game_page")
                PageJumpUtil.jump(context, bean?.jumpUrl, bundle)
                //数据收集
                UserBaseDatas.getInstance().apply {
                    reportBanner(context, "", item.statisticsType, "$accountStatisticsAppId", bean?.name)
                }

            }

            if (bean != null) {
                appPackageH5 = bean.appPackageH5
            }

            // appPackageH5 is read when the tap happens. The web view opens only when the package
            // object is non-empty and has a playSwitchDownloadUrl; otherwise the tap does nothing.
            appInfo?.setOnClickListener {
                if (!ObjectUtils.isEmpty(appPackageH5)) {
                    if (!TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)){
                        PageJumpUtil.openWebViewPlaying(context,appPackageH5?.playSwitchDownloadUrl,accountStatisticsAppId)
                    }
                }
            }

            //不可见状态
        } else {
            viewGroup?.visibility = View.GONE
        }

    }

    override val itemViewType: Int get() = 726
}
