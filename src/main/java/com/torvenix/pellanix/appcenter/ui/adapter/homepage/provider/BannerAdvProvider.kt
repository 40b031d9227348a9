/*
 * Binds one home-page list item as an image carousel. convert sizes the carousel from the tallest
 * ad, gives it a BannerAdvAdapter over the model's entries, styles the rectangle indicator and
 * sends clicks to handleBannerClick. A click checks the network, records an event under the
 * model's statisticsType, and opens the entry's jumpUrl through PageJumpUtil. The autoPlay flag
 * belongs to the provider, so the delayed start runs on the first bind only, and later binds leave
 * playback as it is.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerAdvAdapter
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

/**
 * 轮播广告item
 */
class BannerAdvProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int get() = 131

    override val layoutId: Int get() = R.layout.bm_item_banner_adv

    /**
     * Cleared inside the delayed start below, and nothing sets it back to true, so once it is
     * false no later convert call stops or restarts the carousel.
     */
    var autoPlay: Boolean = true //是否自动播放

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {

        // A model with a null list returns before any view is touched, so the carousel keeps
        // whatever it showed from its previous bind.
        model?.homeAppInfoDatas ?: return

        val banner = helper.getView<Banner<BmHomeAppInfoEntity, BannerAdvAdapter>>(R.id.banner_adv)

        // Default of 100 dp, kept when the entry list is empty.
        var height = DensityUtils.dp2px(
            context,
            100f
        )
        if (model.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
            // 取广告高度最大的一项
            val desList = model.homeAppInfoDatas?.sortedByDescending { it.adHeight }
            // adHeight is read as dp and clamped: 500 becomes 328 dp, 0 or a negative value
            // becomes 100 dp, and 200 stays at 200 dp.
            val adHeight = desList?.get(0)?.adHeight?:0
            height = if (adHeight > DensityUtils.dp2px(
                    context,
                    328f
                )
            ) {
                DensityUtils.dp2px(
                    context,
                    328f
                )
            } else if (adHeight <= 0) {
                DensityUtils.dp2px(
                    context,
                    100f
                )
            } else {
                DensityUtils.dp2px(
                    context,
                    adHeight.toFloat()
                )
            }
        }

        val layoutParams = banner.layoutParams
        if (layoutParams != null) {
            layoutParams.height = height
        }
        // Assigning the params back makes the view pick up the new height.
        banner.layoutParams = layoutParams

        //设置适配器
        banner.setAdapter(BannerAdvAdapter(model.homeAppInfoDatas))
        // The listener is replaced on every bind and captures this bind's model, so a click is
        // tracked under the statisticsType of the most recent model.
        banner.setOnBannerListener { entity, position ->
            entity?.let {
                handleBannerClick(context, entity, model.statisticsType)
            }

        }
        banner.setIndicator(RectangleIndicator(context))
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(8f))
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(4f))
        banner.setIndicatorHeight(BannerUtils.dp2px(4f))
        banner.setIndicatorSpace(BannerUtils.dp2px(2f))
        banner.setIndicatorSelectedColor(-0xff7601)
        banner.setIndicatorNormalColor(-0x3b3b3c)
        banner.setIndicatorRadius(4)

        if (autoPlay) {
            // Stops the carousel, then starts it after a one-second delay and clears the flag
            // inside that same delayed task.
            banner.stop()
            banner.postDelayed({
                banner.start()
                autoPlay = false
            }, 1000)
        }
    }


    fun handleBannerClick(
        context: Context,
        entity: BmHomeAppInfoEntity?,
        statisticsTag: String?,
    ) {
        // The network check runs before the null check, so an offline tap shows the error toast
        // even for a null entry, and nothing is tracked or opened.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(
                context,
                context.getString(R.string.network_err)
            )
            return
        }
        if (entity == null) {
            return
        }
        // No event is recorded when the model has no statisticsType, and a missing entry name is
        // sent as an empty string.
        statisticsTag?.let {
            TrackUtils.onEvent(context, statisticsTag, entity.name?:"")
        }

        // An empty or null jumpUrl ends the click after tracking, and no page is opened.
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle().apply {
                putInt("jumpType", entity.jumpType)
                putString("name", entity.name)
                putString("title", entity.name)
            }
            PageJumpUtil.jump(
                context,
                entity.jumpUrl,
                bundle
            )
        }
    }

}
