/*
 * Renders a homepage row of app icon cards under an optional header that opens a further page.
 * convert checks the row's app list and fills the header through bindTitle. It then pairs each
 * card in the layout with the app at the same position through bindAppIcon, and hides cards beyond
 * the list. Header clicks go to onTitleMoreClick and icon clicks go to onAppEntryClick; both
 * record a tracking event before jumping through PageJumpUtil.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

class PopularCategoriesProvider :
    BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * Returned through a getter, so it reads itemType when called, after that property has been
     * initialised; the adapter uses this number to route rows to this provider.
     */
    override val itemViewType: Int
        get() = itemType

    private val itemType = 237

    override val layoutId: Int = R.layout.bm_itemh_popular_categories

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val appInfoList = item?.homeAppInfoDatas
        // A null model, or a null or empty app list, hides the whole card area instead of showing
        // empty cards.
        if (item != null && appInfoList != null && appInfoList.size > 0) {
            helper.setVisible(R.id.popular_categories_layout, true)
            bindTitle(helper, item)
            val entryLayout =
                helper.getViewOrNull<LinearLayoutCompat>(R.id.popular_categories_layout)
            val infoListSize = appInfoList.size
            // The number of cards comes from the layout, not the data: with 5 cards and 3 apps,
            // cards 0 to 2 are shown and bound while cards 3 and 4 are set GONE.
            val entrySize = entryLayout?.childCount ?: 0
            for (i in 0 until entrySize) {
                val cardView = entryLayout?.getChildAt(i) as? CardView
                val iconView = cardView?.getChildAt(0) as? AppCompatImageView
                // A child that is not a CardView with an AppCompatImageView as its first child is
                // skipped and keeps its current visibility.
                if (iconView != null) {
                    if (i < infoListSize) {
                        cardView?.visibility = View.VISIBLE
                        val appInfoEntity = appInfoList[i]
                        if (appInfoEntity != null) {
                            bindAppIcon(iconView, appInfoEntity, item.statisticsType)
                        }
                    } else {
                        cardView?.visibility = View.GONE
                    }
                }
            }
        } else {
            helper.setGone(R.id.popular_categories_layout, true)
        }
    }

    private fun bindTitle(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val titleLayout = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val titleInfoList = item.title?.data
        // With no title data the header becomes INVISIBLE rather than GONE, so it still takes up
        // its space.
        if (titleInfoList != null && titleInfoList.size > 0) {
            titleLayout?.visibility = View.VISIBLE
            val leftTitle = titleInfoList[0]?.leftTitle
            // Setting an empty string keeps a recycled holder from showing the previous row's
            // title.
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            titleLayout?.setOnClickListener {
                onTitleMoreClick(item, leftTitle, this@PopularCategoriesProvider, it)
            }
        } else {
            titleLayout?.visibility = View.INVISIBLE
        }
    }

    private fun onTitleMoreClick(item: HomeMultipleTypeModel, leftTitle: String?, adapter: PopularCategoriesProvider, view: View) {
        val headInfoEntity = item.title?.data?.get(0)
        val jumpUrl = headInfoEntity?.jumpUrl

        // Tracking is sent only when a title exists, but the jump below always runs, using the
        // first title entry's jumpUrl.
        if (null != leftTitle) {
            TrackUtils.onEvent(adapter.context, item.statisticsType + "_更多", leftTitle)
        }
        PageJumpUtil.jump(adapter.context, jumpUrl, null)
    }

    fun bindAppIcon(iconView: AppCompatImageView, appInfoEntity: BmHomeAppInfoEntity, statisticsType: String?) {
        // The listener is reset on every bind, so a recycled icon opens the app it currently
        // shows.
        iconView.setOnClickListener { onAppEntryClick(this, statisticsType, appInfoEntity, it) }
        ImageLoader.loadImage(context, appInfoEntity.icon, iconView)
    }

    private fun onAppEntryClick(adapter: PopularCategoriesProvider, statisticsType: String?, appInfoEntity: BmHomeAppInfoEntity, view: View) {
        TrackUtils.onEvent(adapter.context, statisticsType ?: "", appInfoEntity.name)
        val bundle = Bundle()
        bundle.putString("title", appInfoEntity.name)
        PageJumpUtil.jump(adapter.context, appInfoEntity.jumpUrl, bundle)
    }
}
