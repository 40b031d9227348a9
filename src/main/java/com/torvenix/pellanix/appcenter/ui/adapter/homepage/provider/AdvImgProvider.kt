/*
 * Renders an advertisement banner row of view type 718 whose image height comes from the first
 * entry's adHeight. On tap it records an event and jumps to the entry's jumpUrl.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

class AdvImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val layoutId: Int get() = R.layout.bm_item_recommend_adv

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {

        val advImage = helper.getViewOrNull<ImageView>(R.id.adv_recommend_img)
        var bannerUrl: String? = ""
        // This is the height used when the list is empty. convert applies a height on every bind,
        // so a recycled image view drops the previous row's height.
        var height = ConvertUtils.dpToPx(context, 100f)

        val appDatas = model?.homeAppInfoDatas
        if (appDatas != null && appDatas.size > 0) {
            val banner = appDatas[0]
            bannerUrl = banner?.imgUrl
            val adHeight = banner?.adHeight ?: 0
            // An adHeight above dpToPx(328) gives dpToPx(328). A zero, negative or absent adHeight
            // gives dpToPx(100), and any other value is passed to dpToPx as is. For example,
            // adHeight 0 takes the 100 branch.
            height = when {
                adHeight > ConvertUtils.dpToPx(context, 328f) -> {
                    ConvertUtils.dpToPx(context, 328f)
                }
                adHeight <= 0 -> {
                    ConvertUtils.dpToPx(context, 100f)
                }
                else -> {
                    ConvertUtils.dpToPx(context, adHeight.toFloat())
                }
            }
        }

        val params: ViewGroup.LayoutParams? = advImage?.layoutParams
        if (params != null) {
            params.height = height
        }

        // The image is loaded after the height is set. With no entry, bannerUrl keeps its initial
        // value.
        ImageLoader.loadImage(context, bannerUrl, advImage, 5)

    }

    override fun onClick(helper: BaseViewHolder, view: View, model: HomeMultipleTypeModel?, position: Int) {
        val statisticsType = model?.statisticsType
        val appDatas = model?.homeAppInfoDatas
        if (appDatas != null && appDatas.size > 0) {
            val bean = appDatas[0]
            if (bean != null) {
                // The event name falls back to a fixed home-ad label when statisticsType is empty;
                // otherwise it is statisticsType plus a click suffix.
                bean.name?.let { name ->
                    TrackUtils.onEvent(
                        context,
                        if (TextUtils.isEmpty(statisticsType)) "首页广告点击" else statisticsType + "点击", name
                    )
                }
            }
            // No jump happens without a jumpUrl. The bundle passes jumpType and puts the entry
            // name under both name and title.
            if (!TextUtils.isEmpty(bean?.jumpUrl)) {
                val bundle = Bundle()
                if (bean != null) {
                    bundle.putInt("jumpType", bean.jumpType)
                    bundle.putString("name", bean.name)
                    bundle.putString("title", bean.name)
                    PageJumpUtil.jump(context, bean.jumpUrl, bundle)
                }
            }
        }
    }

    override val itemViewType: Int get() = 718
}
