/*
 * Binds a container item that shows a background image and title from the first entry, plus a row
 * of sub-app cells taken from that entry's subList. The item is hidden when the model has no
 * entries, and only entry 0 of homeAppInfoDatas is used. Tapping the more view goes through
 * openHomeAppInfo to the container's own page. Tapping a cell goes through openSubAppDetail to
 * that sub-app. Both record an event named from the model's statisticsType before calling
 * PageJumpUtil.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView

/**
 * 容器-文字在图片里面-horizontal layout
 */
class CategoryHoriInImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int get() = 1300

    override val layoutId: Int get() = R.layout.bm_item_category_hori_in_img_container

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        // A null list and an empty list both collapse the whole item. The VISIBLE set below undoes
        // this when the holder is reused for a model that has data.
        if (model?.homeAppInfoDatas == null) {
            helper.itemView.visibility = View.GONE
            return
        }
        if ((model.homeAppInfoDatas?.size ?: 0).let { it <= 0 }) {
            helper.itemView.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE
        val entity = model.homeAppInfoDatas?.get(0) ?: return


        ImageLoader.loadImage(
            context,
            entity.imgUrl,
            helper.getViewOrNull<ImageView>(R.id.iv_category_hori_in_img_bg)
        )

        helper.setText(R.id.tv_category_hori_in_img_title, entity.name)
        helper.getViewOrNull<View>(R.id.tv_category_hori_in_img_more)
            ?.setOnClickListener { openHomeAppInfo(entity, model, it) }

        val subContainer =
            helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_in_img_container)
        val subList = entity.subList
        if (subList != null) {
            val subSize = subList.size
            val childCount = subContainer?.childCount ?: 0
            // Child 0 is skipped, so child i shows subList[i - 1]. With four children and two
            // sub-entries, children 1 and 2 are shown and child 3 is hidden. Every child from
            // index 1 on must be a LinearLayout, or the cast throws.
            for (i in 1 until childCount) {
                val childAt = subContainer?.getChildAt(i)
                val itemContainer = childAt as LinearLayout
                val itemName = itemContainer.findViewById<TextView>(R.id.tv_category_hori_in_game_name)
                val itemIcon = itemContainer.findViewById<BmRoundCardBigImageView>(R.id.iv_category_hori_in_game_icon)
                val index = i - 1
                if (index < subSize) {
                    itemContainer.visibility = View.VISIBLE

                    val subEntity = subList[index]
                    val subGame = subEntity.app //子应用

                    // A null app leaves the cell's name and icon as they were, while the click
                    // still calls openSubAppDetail with null.
                    subGame?.let {
                        itemName.text = it.name
                        itemIcon.setIconImage(it.icon)
                    }

                    val tags = subEntity.appCornerMarks
                    if (tags != null && tags.isNotEmpty()) {
                        itemIcon.setTagImage(tags)
                    }

                    itemContainer.setOnClickListener {
                        openSubAppDetail(subGame, model, it)
                    }
                } else {
                    itemContainer.visibility = View.GONE
                }
            }
        }

    }

    /**
     * 点击“更多”跳转到容器对应的页面
     */
    fun openHomeAppInfo(entity: BmHomeAppInfoEntity, model: HomeMultipleTypeModel, v: View) {
        // The event name joins statisticsType and a fixed suffix with an underscore, and the entry
        // name is its value. No event is sent when the name is null.
        entity.name?.let {
            TrackUtils.onEvent(context, model.statisticsType + "_" + "进入应用详情", it)
        }

        val bundle = Bundle()
        bundle.putString("title", entity.name)
        // Beyond the title, the target page receives the entry's dataId and filter under fixed
        // keys.
        bundle.putInt("manage_dataid", entity.dataId)
        bundle.putString("jump_common_list_filter", entity.filter)
        PageJumpUtil.jump(context, entity.jumpUrl, bundle)
    }

    /**
     * 打开子应用详情页
     */
    fun openSubAppDetail(subEntity: AppEntity? , model: HomeMultipleTypeModel, v: View) {
        subEntity?.name?.let {
            TrackUtils.onEvent(context, model.statisticsType + "_" + "进入应用详情", it)
        }

        val bundle = Bundle()
        // Only the sub-app's id, converted to a string, is passed to the target page.
        bundle.putString("appId", subEntity?.id.toString())
        PageJumpUtil.jump(context, subEntity?.jumpUrl, bundle)
    }

}
