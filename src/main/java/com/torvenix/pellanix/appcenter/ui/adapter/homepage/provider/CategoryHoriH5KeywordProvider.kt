/*
 * Fills one home-page row: a title bar that opens a list page, and a fixed set of child cells in
 * the parent layout filled from the model's app list. convert finds the views, hands the title to
 * bindTitle and each shown cell to bindAppItem. bindAppItem sets the icon, name and click
 * listeners. Each click logs a tracking event and then jumps through PageJumpUtil with a Bundle,
 * or opens a playing web view. The layout's child count caps the number of cells, not the data
 * size.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils

/**
 * H5游戏横向分类模板
 */
class CategoryHoriH5KeywordProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * The adapter uses this value to pick this provider for an item, so it must differ from the
     * types of other providers on the same adapter.
     */
    override val itemViewType: Int get() = 323

    override val layoutId: Int get() = R.layout.bm_item_category_hori_h5_keyword

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout) //获取应用父布局
        val title_container =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container) //获取栏目
        val title_text = helper.getViewOrNull<TextView>(R.id.tv_home_template_title) //获取栏目文字
        // Views are looked up before this check, and a null model returns without touching them,
        // so a recycled holder keeps its previous content.
        if (model == null) {
            return
        }
        bindTitle(title_container, title_text, model)


        // Each child at index i shows entry i, and children past the list end are hidden. With 3
        // entries and 5 children, children 0–2 are shown and 3–4 are gone. With 7 entries, only
        // the first 5 appear. A null list leaves every child as it was.
        model.homeAppInfoDatas?.let {
            val itSize = it.size
            val childCount = parentLayout?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = parentLayout?.getChildAt(i) //获取子布局应用
                if (i < itSize) {
                    child?.run {
                        visibility = View.VISIBLE
                        bindAppItem(this, model, model.homeAppInfoDatas?.get(i))
                    }
                } else {
                    child?.visibility = View.GONE
                }
            }
        }
    }

    private fun bindTitle(
        titleContainer: LinearLayout?,
        titleText: TextView?,
        model: HomeMultipleTypeModel
    ) {
        // The title bar is shown only when there is at least one title entry, and only entry 0 is
        // read.
        if (model.title != null && model.title?.data != null && (model.title?.data?.size ?: 0) > 0) {
            titleContainer?.visibility = View.VISIBLE
            val title = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                titleText?.text = title
            } else {
                // Clearing the text keeps a recycled holder from showing an old title.
                titleText?.text = ""
            }
            // The title read at bind time is captured for the click handler.
            titleContainer?.setOnClickListener {
                onMoreClick(model, title)
            }
        } else {
            titleContainer?.visibility = View.GONE
        }
    }

    //应用上容器布局
    fun bindAppItem(
        v: View,
        model: HomeMultipleTypeModel,
        bmHomeAppInfoEntity: BmHomeAppInfoEntity?
    ) {
        val ivAppIcon = v.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val tvAppName = v.findViewById<TextView>(R.id.tv_category_hori_app_name)
        val tvPlaySwitch = v.findViewById<TextView>(R.id.tv_item_play)
        // A null entry returns after the lookups, so the cell stays visible with its old icon,
        // name and listeners.
        if (bmHomeAppInfoEntity == null) {
            return
        }


        // 游玩绑定的h5信息
        val playSwitchHEntity = bmHomeAppInfoEntity.appPackageH5
        //绑定应用角标
        ivAppIcon.setTagImage(bmHomeAppInfoEntity.appCornerMarks)
        // When app is null, only the corner mark is updated. The icon, name and click listeners
        // keep their earlier values.
        bmHomeAppInfoEntity.app?.run {
            if (!TextUtils.isEmpty(icon)) {
                ivAppIcon.setIconImage(icon)
            } else {
                ivAppIcon.setIconImage(R.drawable.default_icon)
            }
            if (!TextUtils.isEmpty(masterName)) {
                tvAppName.text = masterName
            } else {
                tvAppName.text = ""
            }
            v.setOnClickListener {
                onAppClick(this, model, it)
            }
            // The captured H5 entity may be null, and onPlaySwitchClick checks it.
            tvPlaySwitch.setOnClickListener {
                onPlaySwitchClick(playSwitchHEntity, this, it)
            }
        }
    }

    private fun onMoreClick(model: HomeMultipleTypeModel, string: String?) {
        // This runs only from the title listener, which is set only when data has an entry, so
        // index 0 exists.
        val jumpUrl = model.title?.data?.get(0)?.jumpUrl
        val title_id = model.title?.data?.get(0)?.dataId
        var filter = model.title?.data?.get(0)?.filter
        // A tracking event is sent only when there is a title. Its name is the model's
        // statisticsType plus a fixed suffix.
        string?.let {
            TrackUtils.onEvent(context, "${model.statisticsType}_更多", it)
        }
        val bundle = Bundle()
        bundle.putString("title", string)
        // dataId is added only when present, so the target page may get no manage_dataid key.
        title_id?.let {
            bundle.putInt("manage_dataid", it)
        }
        bundle.putString("jump_common_list_filter", filter)
        PageJumpUtil.jump(context, jumpUrl, bundle)

    }

    private fun onAppClick(app: AppEntity, model: HomeMultipleTypeModel, v: View) {
        if (app.name != null) {
            TrackUtils.onEvent(context, "${model.statisticsType}_进入应用详情", app.name!!)
        }
        val bundle = Bundle()
        bundle.putString("appId", "${app.id}")
        // The key and value are the same constant string, which marks the jump as coming from an
        // H5 row.
        bundle.putString("h5_game_page", "h5_game_page")
        PageJumpUtil.jump(context, app.jumpUrl, bundle)
    }

    private fun onPlaySwitchClick(
        playSwitchHEntity: AppPackageHEntity?,
        app: AppEntity,
        v: View
    ) {
        val checkPackH5Entity = playSwitchHEntity
        // Both the entity and its download URL must be non-empty, or the tap does nothing.
        if (!ObjectUtils.isEmpty(checkPackH5Entity)) {
            if (!TextUtils.isEmpty(checkPackH5Entity?.playSwitchDownloadUrl)) {
                PageJumpUtil.openWebViewPlaying(
                    context, checkPackH5Entity?.playSwitchDownloadUrl, app.id
                )
            }
        }

    }
}
