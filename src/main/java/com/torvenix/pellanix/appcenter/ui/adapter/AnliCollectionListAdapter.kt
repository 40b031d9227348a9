/*
 * Renders each BmAnliTemplates as a titled horizontal row of app tiles, using the child views
 * already inside parentLayout as a fixed set of slots. convert collapses rows without apps to zero
 * height and restores the others. It then resets the scroll, shows the title with a click that
 * opens BmMoreActivity, binds one slot per app through bindAppItem and hides the leftover slots.
 * Title and tile clicks navigate through ARouterUtils and log TrackUtils events whose names start
 * with jumpTitle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAnliTemplates
import com.torvenix.pellanix.basecommons.bean.AppsEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView

import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * jumpTitle is placed in the event names by string templates, so a null value appears there as
 * "null".
 */
class AnliCollectionListAdapter(private val jumpTitle: String? = null) :
    BaseQuickAdapter<BmAnliTemplates, BaseViewHolder>(
        R.layout.bm_item_anli_hori
    ), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: BmAnliTemplates) {
        // Rows with no apps are set to GONE and given height 0 so they take no space in the list;
        // the early return leaves their slots untouched.
        if (item.appInfos == null || item.appInfos == null || item.appInfos!!.size <= 0) {
            helper.itemView.visibility = View.GONE
            helper.itemView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0)
            return
        }
        // A recycled holder that was collapsed for an empty row must get back VISIBLE and
        // WRAP_CONTENT height before it shows apps.
        if (helper.itemView.visibility == View.GONE) {
            helper.itemView.visibility = View.VISIBLE
            helper.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        // The scroll position is reset so that a recycled row does not keep the previous row's
        // horizontal offset.
        helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)?.scrollTo(0, 0)//回到第一个位置
        val parentLayout =
            helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val layoutTitle: View? =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        val apps = item.appInfos

        val title = item.name
        // The early return above already ensures apps is non-empty, so in practice the title shows
        // whenever name is non-null.
        if (item.name != null && apps != null && apps.size > 0) {
            layoutTitle?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            // The listener is set again on every bind, which replaces the one from the holder's
            // previous item and captures this item's title and dataId.
            layoutTitle?.setOnClickListener {
                val dataId = item.dataId
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putInt("manage_dataid", dataId)
                ARouterUtils.navigate(
                    bundle,
                    "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity",
                    context
                )
                TrackUtils.onEvent(
                    context,
                    "${jumpTitle}_栏目点击",
                    item.name
                )
            }
        } else {
            layoutTitle?.visibility = View.GONE
        }

        if (item.appInfos != null) {
            var appCount = 0
            if (item.appInfos?.size != null) {
                appCount = item.appInfos?.size!!
            }

            var i = 0
            // The number of slots is fixed by the layout. With 5 children and 3 apps, slots 0–2
            // are bound and visible and slots 3–4 are hidden; with 7 apps only the first 5 appear.
            val length = parentLayout?.childCount ?: 0
            while (i < length) {
                val childView = parentLayout?.getChildAt(i)
                if (i < appCount) {
                    if (childView != null) {
                        childView.visibility = View.VISIBLE
                        val name = item.name
                        // A slot is bound only when item.name is non-null, because the name is
                        // passed on as the column name for the tracking events.
                        if (name != null) {
                            bindAppItem(
                                childView, name,
                                item.appInfos?.get(i)
                            )

                        }
                    }
                } else {
                    if (childView != null) {
                        childView.visibility = View.GONE
                    }
                }
                i++
            }
        }
    }

    /**
     * Fills one tile: the icon (or default_icon when it is empty), the corner tag and the name,
     * plus a click that opens the app detail screen and logs two events.
     */
    private fun bindAppItem(
        contentView: View,
        columnName: String,
        entity: AppsEntity?
    ) {
        val appIcon =
            contentView.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val appTitle =
            contentView.findViewById<TextView>(R.id.tv_category_hori_app_name)
        // The views are looked up before this check; a null entity leaves the tile's previous
        // contents and click listener in place.
        if (entity == null) {
            return
        }
        if (!TextUtils.isEmpty(entity.icon)) {
            appIcon.setIconImage(entity.icon)
        } else {
            appIcon.setIconImage(R.drawable.default_icon)
        }
        appIcon.setTagImage(entity.appCornerMarks)

        if (!TextUtils.isEmpty(entity.name)) {
            appTitle.text = entity.name
        } else {
            appTitle.text = ""
        }
        contentView.setOnClickListener {
            val bundle = Bundle()
            // appId is converted with toString, so the detail screen receives it as a String extra
            // under "appId".
            bundle.putString("appId", entity.appId.toString())
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
                context
            )
            // The first event records the column click under the column name. The second uses a
            // per-column event name built from jumpTitle and columnName, with the app's name as
            // its value.
            TrackUtils.onEvent(
                context,
                "${jumpTitle}_栏目点击",
                columnName
            )
            TrackUtils.onEvent(
                context,
                "${jumpTitle}_${columnName}_进入游戏详情",
                entity.name
            )
        }

    }
}
