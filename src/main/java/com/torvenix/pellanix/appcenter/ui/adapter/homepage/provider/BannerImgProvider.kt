/*
 * Shows a home-page item as an auto-playing cycling image banner and turns taps on its pages into
 * navigation and tracking. Each bind in convert builds a fresh CyclePagerAdapter from the model's
 * app entries and stores it in pagerAdapter. It also attaches a click listener that captures the
 * same list and statistics type. A click first requires a network connection, then picks the entry
 * at the tapped position and logs an event when a statistics type exists. Only when the entry has
 * a jump URL does it open that URL with a Bundle and report the banner.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.widget.banner.OnBannerListener
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CyclePageTransformer
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CyclePagerAdapter
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

/**
 * 介绍：图片轮播模板
 */
class BannerImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * Holds only the adapter from the most recent convert call, because every bind overwrites it.
     */
    @JvmField
    var pagerAdapter: CyclePagerAdapter? = null

    override val itemViewType: Int get() {
        return 110
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_banner_img
    }

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        //banner模板
        helper.getViewOrNull<CycleViewPager>(R.id.banner)?.apply {
            // A null model passes a null list and a null statistics type into the adapter and its
            // click handler.
            adapter = createPagerAdapter(this@BannerImgProvider.context, model?.homeAppInfoDatas,model?.statisticsType)
            setAutoPlay(true)
            setPageTransformer(createPageTransformer(this))
        }
    }

    private fun createPagerAdapter(context: Context, list: List<BmHomeAppInfoEntity>?, statisticsType: String?): CyclePagerAdapter? {
        pagerAdapter = CyclePagerAdapter(context, list).apply {
            setOnBannerListener(object : OnBannerListener {
                override fun onBannerClick(position: Int) {
                    // The tapped position is passed through unchanged and used directly as an
                    // index into the captured list.
                    openBannerEntry(context, list, position,statisticsType)
                }
            })
        }
        return pagerAdapter
    }

    private fun createPageTransformer(pager: CycleViewPager): CyclePageTransformer {
        return CyclePageTransformer(pager)
    }

    private fun openBannerEntry(context: Context, list: List<BmHomeAppInfoEntity>?, position: Int,statisticsType:String?) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(R.string.network_err))
            return
        }

        // With no network, or a null or empty list, a tap ends here with nothing tracked or
        // opened.
        if (list.isNullOrEmpty()) return
        val entity = list[position]

        //设置TD
        statisticsType?.let { TrackUtils.onEvent(context, it, entity.name ?: "") }
        //点击图片跳转
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", entity.jumpType)
            // Both "name" and "title" carry entity.name.
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            PageJumpUtil.jump(context, entity.jumpUrl, bundle)
            // The banner report runs after the jump and only for entries that have a jump URL.
            UserBaseDatas.getInstance().reportBanner(context, entity.id.toString(), entity.name, null, null)
        }
    }
}
