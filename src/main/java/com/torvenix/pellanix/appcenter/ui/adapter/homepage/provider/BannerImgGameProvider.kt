/*
 * Binds a home-page row that shows a horizontally cycling banner of app entries, sized from the
 * tallest entry's ad height. convert takes the row's entries and sorts a copy with
 * AdHeightComparator to pick the height. It then sizes the Banner view and hands the unsorted
 * entries to a BoutiqueCyclePagerAdapter. Tapping a page goes through openGameDetail, which checks
 * the network, records tracking events and jumps to the entry's jumpUrl.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class BannerImgGameProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * Row type key 111 links model rows of this type to this provider, so it must differ from the
     * keys of the other providers in the same adapter.
     */
    override val itemViewType: Int
        get() = 111

    override val layoutId: Int
        get() = R.layout.bm_item_banner_with_game_container
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        item?.let {
            // Without an entry list nothing is set, so the view keeps its height, adapter and
            // listener from the previous bind.
            if (item.homeAppInfoDatas == null) {
                return
            }


            val banner = helper.getView<Banner<BmHomeAppInfoEntity, BoutiqueCyclePagerAdapter>>(R.id.banner)


            // Height starts at 266dp converted to pixels and stays there when the list is empty.
            var bannerHeight:Int = DensityUtils.dp2px(context, 266f)
            if (item.homeAppInfoDatas != null && item.homeAppInfoDatas!!.size > 0) {
                // sortedWith returns a new list, so the order given to the adapter below is
                // unchanged; its first element has the largest adHeight.
                val sortedData = item.homeAppInfoDatas?.sortedWith(AdHeightComparator())
                val configEntity = sortedData?.get(0)
                val adHeight = configEntity?.adHeight ?: 0
               // The largest adHeight is clamped. Above 400dp in pixels it becomes 400dp, and
               // zero, negative or missing falls back to 266dp. Otherwise it is read as dp, so an
               // adHeight of 300 becomes dp2px(300).
               bannerHeight  = when {
                    adHeight>DensityUtils.dp2px(context,400f) -> {
                        DensityUtils.dp2px(context, 400f)
                    }
                    adHeight <=0 ->{
                        DensityUtils.dp2px(context, 266f)
                    }else -> {
                        DensityUtils.dp2px(context, adHeight.toFloat())
                    }
                }
            }
            val lp = banner.layoutParams
            // If the view has no layout params, no height is applied.
            lp?.height = bannerHeight
            banner.layoutParams = lp
            val adapter = BoutiqueCyclePagerAdapter(item.homeAppInfoDatas)
            banner.setAdapter(adapter)
            banner.setBannerGalleryEffect(8, 8)
            // Blocks the banner's children from taking focus, so focus stays on the banner itself.
            banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            banner.setOnBannerListener(OnBannerListener<BmHomeAppInfoEntity> { data, _ ->
                data?.let {
                    openGameDetail(context, data, item.statisticsType)
                }
            })
        }
    }
    // 按adHeight降序排列
    private class AdHeightComparator : Comparator<BmHomeAppInfoEntity> {
        override fun compare(o1: BmHomeAppInfoEntity?, o2: BmHomeAppInfoEntity?): Int {
            // The arguments are swapped to sort by adHeight from largest to smallest;
            // compareValues puts null first, so after the swap entries with a null adHeight come
            // last.
            return compareValues(o2?.adHeight, o1?.adHeight)
        }
    }
    private fun openGameDetail(context: Context?, it: BmHomeAppInfoEntity?, s: String?) {
        // When offline, only the network-error toast is shown and no event is tracked.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, context!!.getString(R.string.network_err))
            return
        }
        if (it == null) {
            return
        }
        // The click event is recorded under tag s whenever s is non-null, with an empty label when
        // the name is null, even if no jump follows.
        s?.also { t->
            it.name.also {
                TrackUtils.onEvent(context, t, it ?: "")
            }
        }

        // Navigation happens only for a non-empty jumpUrl; the bundle carries jumpType plus the
        // name under both the name and title keys.
        if (!TextUtils.isEmpty(it.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", it.jumpType)
            bundle.putString("name", it.name)
            bundle.putString("title", it.name)

            PageJumpUtil.jump(context, it.jumpUrl, bundle)
            // The detail event is sent only after navigating and only when the tag and name are non-null.
            if (s != null) it.name?.also { t->
                TrackUtils.onEvent(context, s+"_进入应用详情",t)
            }

        }


    }
}
