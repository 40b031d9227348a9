/*
 * Binds one homepage row of view type 327. The row has an optional header built from the first
 * title entry and a fixed set of app slots that already exist in the layout. convert fills the
 * header, then walks the layout's children: each slot that has data goes to bindAppItem, and the
 * rest are hidden. Every click logs a tracking event and then opens a page through PageJumpUtil
 * with a Bundle of extras.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class CategoryHoriH5Provider : BaseItemProvider<HomeMultipleTypeModel?>() {
    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori
    }

    override val itemViewType: Int get() {
        // The adapter sends rows of this view type to this provider.
        return 327
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val parentLayout: LinearLayout? = helper.getViewOrNull(R.id.parentLayout)
        val titleContainer: LinearLayout? = helper.getViewOrNull(R.id.ll_home_template_title_container)
        val titleView: TextView? = helper.getViewOrNull(R.id.tv_home_template_title)

        /*标题设置*/
        if(item == null) {
            // Returning here leaves every view exactly as the previous bind left it.
            return
        }

        // The header shows only when title.data has at least one entry, and only index 0 is ever
        // used.
        if(item.title != null && item.title?.data != null && (item.title?.data?.size?:0) > 0) {
            titleContainer?.visibility = View.VISIBLE
            val showTitle = item.title?.data?.get(0)
            val title = showTitle?.leftTitle

            // An empty or null title still writes "" so that a reused view does not show stale
            // text.
            if(!TextUtils.isEmpty(title)){
                titleView?.text = title
            }else{
                titleView?.text = ""
            }

            // The jump values are read from item when the click happens, not when the row is
            // bound.
            titleContainer?.setOnClickListener {
                val jumpUrl = item.title?.data?.get(0)?.jumpUrl
                val dataId = item.title?.data?.get(0)?.dataId
                val filter = item.title?.data?.get(0)?.filter
                // The tracking event is sent only for a non-null title, under a page label
                // prefixed with the row's statisticsType.
                title?.let {
                    val page = "${item.statisticsType}-更多"
                    TrackUtils.onEvent(context,page, it)
                }
                val data = Bundle()
                data.putString("title", title)
                // The id extra is added only when dataId is non-null and is stored as an Int via
                // toInt().
                dataId?.let {
                    data.putInt("manage_dataid", it.toInt())
                }
                data.putString("jump_common_list_filter",filter)
                PageJumpUtil.jump(context,jumpUrl,data)
            }
        }else{
            titleContainer?.visibility = View.GONE
        }

        /*内容*/
        if(item.homeAppInfoDatas != null) {
            val count = item.homeAppInfoDatas?.size?:0
            val childCount = parentLayout?.childCount?:0

            // Slots are matched to entries by index. For example, 3 entries and 5 child views show
            // and bind slots 0–2 and hide slots 3–4. Entries beyond the child count are never
            // shown.
            for(i in 0 until childCount){
                val childAt = parentLayout?.getChildAt(i)
                if(i < count) {
                    childAt?.let {
                        it.visibility = View.VISIBLE
                        bindAppItem(it, item, item.homeAppInfoDatas?.get(i))
                    }
                }else{
                    childAt?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindAppItem(view: View, model: HomeMultipleTypeModel, entity: BmHomeAppInfoEntity?) {
        val iconView = view.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val appNameView = view.findViewById<TextView>(R.id.tv_category_hori_app_name)
        // A null entry or null app leaves this slot's icon, name and click listener as they were.
        if (entity != null) {
            val app = entity.app
            if (app != null) {
                if (!TextUtils.isEmpty(app.icon)) {
                    iconView.setIconImage(app.icon)
                } else {
                    iconView.setIconImage(R.drawable.default_icon)
                }
                iconView.setTagImage(entity.appCornerMarks)
                if (!TextUtils.isEmpty(app.name)) {
                    appNameView?.text = app.name
                } else {
                    appNameView?.text = ""
                }

                // Setting the listener on each bind replaces the old one, so the slot opens the
                // app most recently bound to it.
                view.setOnClickListener {
                    app.name?.let { name ->
                        val page = "${model.statisticsType}-进入应用详情"
                        TrackUtils.onEvent(context,page, name)
                    }
                    val bundle = Bundle()
                    bundle.putString("appId", app.id.toString())
                    bundle.putString("h5_game_page", "h5_game_page")
                    PageJumpUtil.jump(context, app.jumpUrl, bundle)
                    // The banner report runs after the jump is started and reuses the same id and
                    // name as the extras.
                    UserBaseDatas.getInstance().reportBanner(
                        context,
                        "",
                        model.statisticsType,
                        app.id.toString(),
                        app.name
                    )
                }
            }
        }
    }
}
