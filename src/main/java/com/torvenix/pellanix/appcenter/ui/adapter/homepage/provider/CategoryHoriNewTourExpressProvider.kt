/*
 * Binds one home-page row that shows new-game entries as cards in a horizontal scroll strip.
 * convert resets the scroll and fills the optional title bar through bindTitle. It then walks the
 * child views already in parentLayout, binding one card per list entry and hiding the rest, so the
 * row never adds or removes views. Title taps and card taps each send a TrackUtils event, then
 * pass a Bundle of extras to PageJumpUtil.jump. Each card's event time is parsed to choose its
 * month/day text and an icon that depends on whether that day has passed.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 *  新游快报列表数据样式
 *  卡片列表，横向滑动
 */
class CategoryHoriNewTourExpressProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * View type that the multi-type adapter matches against items to route them to this provider.
     */
    override val itemViewType: Int = 0x170

    override val layoutId: Int = R.layout.bm_item_category_hori_new_tour_express

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val category_hori_new_tour_express_adapter_hs_view = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.hs_view)
        // Holders are recycled, so without this the strip would keep the scroll offset of a row
        // bound earlier.
        category_hori_new_tour_express_adapter_hs_view?.scrollTo(0,0)

        val category_hori_new_tour_express_adapter_hs_parentlayout = helper.getViewOrNull<androidx.appcompat.widget.LinearLayoutCompat>(R.id.parentLayout)

        // 标题布局引用
        val titleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val titleTextView = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)

        // A null model leaves every view untouched, so a recycled holder keeps its previous
        // content.
        model?.apply {
            // 处理标题
            bindTitle(titleContainer, titleTextView, model)

            // 处理数据，如果不为空
            if(homeAppInfoDatas != null){
                // 1.list length
                val listLength = if(homeAppInfoDatas.isNullOrEmpty()) 0 else homeAppInfoDatas?.size
                // 2.parentLayout  children count
                val cateChildrenCnt = category_hori_new_tour_express_adapter_hs_parentlayout?.childCount

                val count = cateChildrenCnt ?: 0
                // Shown cards are min(child count, list size). With 5 children and 3 entries,
                // children 0–2 are bound and 3–4 set GONE. Entries beyond the child count are
                // never shown.
                for (i in 0 until count){
                    val cateChildView = category_hori_new_tour_express_adapter_hs_parentlayout?.getChildAt(i)
                    if(i < (listLength ?: 0)){
                        if (cateChildView != null) {
                            cateChildView.visibility = View.VISIBLE
                            bindAppItem(cateChildView, this, homeAppInfoDatas?.get(i))
                        }
                    }else{
                        cateChildView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 绑定标题数据
     */
    private fun bindTitle(container: LinearLayout?, titleView: TextView?, model: HomeMultipleTypeModel) {
        // The title bar appears only when title data has at least one entry, and only the first
        // entry is read, here and in onTitleClick.
        model.title?.data?.takeIf { 
            model.title?.data?.size ?: 0 > 0 
        }?.let { titleData ->
            container?.visibility = View.VISIBLE
            val bean=model.title?.data?.get(0)
            val title=bean?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                titleView?.text = title
            } else {
                titleView?.text = ""
            }
            // The listener captures this title, while onTitleClick rereads the url, data id and
            // filter from the model when tapped.
            container?.setOnClickListener {
                onTitleClick(model, title)
            }
        } ?: run {
            container?.visibility = View.GONE
        }
    }

    /**
     * 标题点击事件
     */
    private fun onTitleClick(model: HomeMultipleTypeModel,title:String?) {
        val url = model.title?.data?.get(0)?.jumpUrl
        val manage_dataid = model.title?.data?.get(0)?.dataId
        val jump_common_list_filter = model.title?.data?.get(0)?.filter
        //统计
        statisticTitle(model,title)

        Bundle().apply {
            putString("title", title)
            // The id key is added only when non-null, so the target sees it missing rather than a
            // default value.
            manage_dataid?.let { putInt("manage_dataid", it) }
            putString("jump_common_list_filter", jump_common_list_filter)
            PageJumpUtil.jump(context, url, this)
        }
    }

    /**
     * 统计标题点击事件
     */
    private fun statisticTitle(model:HomeMultipleTypeModel,title:String?) {
        // A null title sends no event; an empty string is still reported.
        if (title != null) {
            // Event name is the model's statisticsType plus a fixed suffix, with the title as the
            // event value.
            TrackUtils.onEvent(context, "${model.statisticsType}_更多", title)
        }
    }

    private fun bindAppItem(cateChildView: View, model: HomeMultipleTypeModel, segItem: BmHomeAppInfoEntity?) {
        // Captured so the click lambda can hand the provider to onAppClick and statisticApp, which
        // read its context.
        val provider=this
        val date_text: AppCompatTextView = cateChildView.findViewById(R.id.tv_up_time)
        val tag_title: AppCompatTextView = cateChildView.findViewById(R.id.tv_game_label)
        val drawable_date_left: AppCompatImageView = cateChildView.findViewById(R.id.iv_circular_icon)
        val game_icon: BmRoundCardImageView = cateChildView.findViewById(R.id.iv_game_icon)
        val game_name: AppCompatTextView = cateChildView.findViewById(R.id.tv_game_name)

        if(segItem != null) {
            // Cleared first so a recycled card whose entry has no app keeps no earlier listener; a
            // new one is set only inside the app block.
            cateChildView.setOnClickListener(null)
            segItem.app?.apply {
                if (!TextUtils.isEmpty(icon)) {
                    game_icon.setIconImage(icon)
                } else {
                    game_icon.setIconImage(R.drawable.default_icon)
                }
                // 设置角标
                game_icon.setTagImage(segItem.appCornerMarks)
                if (!TextUtils.isEmpty(masterName)) {
                    game_name.text = masterName
                } else {
                    game_name.text = ""
                }

                // Inside apply, this is the AppEntity, which is what onAppClick receives.
                cateChildView.setOnClickListener {
                    onAppClick(provider,model,this)
                }
            }

            // 标签
            if (segItem.rowKeyword != null && !TextUtils.isEmpty(segItem.rowKeyword?.word)) {
                tag_title.visibility = View.VISIBLE
                tag_title.text = segItem.rowKeyword?.word
            }else{
                tag_title.visibility = View.INVISIBLE
            }

            // app开服时间
            if (TextUtils.isEmpty(segItem.appDetail?.eventTime)) {
                date_text.text = ""
                drawable_date_left.setImageResource(R.drawable.hui_kaifu)
            } else {
                // 时间样式处理 12/12
                date_text.text =  DateUtils.formatEventTime(segItem.appDetail?.eventTime, "yyyy-MM-dd HH:mm:ss", "MM/dd")
                // 开服 icon 切换
                val eventDate: LocalDate = LocalDateTime.parse(segItem.appDetail?.eventTime ?: "", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate()
                val currentDate: LocalDate = LocalDate.now()
                // A past day gets hui_kaifu; today and any later day both get lan_kaifu.
                when {
                    eventDate.isBefore(currentDate) -> {
                        drawable_date_left.setImageResource(R.drawable.hui_kaifu)
                    }
                    eventDate.isAfter(currentDate) -> {
                        drawable_date_left.setImageResource(R.drawable.lan_kaifu)
                    }
                    else -> {
                        drawable_date_left.setImageResource(R.drawable.lan_kaifu)
                    }
                }
            }

        }
    }

    /**
     * 应用点击事件
     */
    private fun onAppClick(provider: CategoryHoriNewTourExpressProvider, model: HomeMultipleTypeModel, app: AppEntity) {
        val url = app.jumpUrl
        // 统计
        app.name?.let { statisticApp(provider,model,it) }
        Bundle().apply {
            // The target page receives the app id as a string under appId.
            putString("appId", app.id.toString())
            PageJumpUtil.jump(context, url,this)
        }
    }

    /**
     * 统计应用点击事件
     */
    private fun statisticApp(provider:CategoryHoriNewTourExpressProvider, model:HomeMultipleTypeModel, appName:String) {
        // Event name is statisticsType plus a fixed suffix, with the app name as the event value.
        TrackUtils.onEvent(provider.context, "${model.statisticsType}_进入应用详情", appName)
    }

}
