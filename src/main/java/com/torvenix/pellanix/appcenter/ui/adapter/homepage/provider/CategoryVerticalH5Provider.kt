/*
 * Fills one home-page block of view type 324: an optional clickable title row and a fixed set of
 * app rows already present in the layout. convert binds the title, then walks the container's
 * children and hands each row that has data to bindItemAt, which passes the entry to bindAppInfo.
 * bindAppInfo fills the icon, name and tags, then lets bindKeywordsOrIntro choose between the
 * keyword row and the intro-plus-category row. Rows beyond the data are hidden rather than
 * removed, so the layout sets how many rows the block can show. Click listeners read the bound
 * entry when tapped and pass ids and flags to PageJumpUtil in a Bundle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils

/**
 * 首页H5 数据块
 */
class CategoryVerticalH5Provider: BaseItemProvider<HomeMultipleTypeModel?>() {
    override val itemViewType: Int
        get() = 324
    override val layoutId: Int
        get() = R.layout.bm_item_category_vertical_h5

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val container: LinearLayout? = helper.getViewOrNull(R.id.ll_container)
        val llHomeTemplateVerticalTitleContainer: LinearLayout? = helper.getViewOrNull(R.id.ll_home_template_title_container)
        val tvHomeTemplateTitle: TextView? = helper.getViewOrNull(R.id.tv_home_template_title)
        // 绑定标题
        if (data != null) {
            bindTitle(llHomeTemplateVerticalTitleContainer, tvHomeTemplateTitle, data)
        }
        // 绑定数据
        if (data?.homeAppInfoDatas != null) {
            // Rows are bound only when the list exists; with a null list, row visibilities are
            // left as they were.
            val homeAppInfoDatas = data.homeAppInfoDatas
            val bmHomeAppInfoEntitySize = if (homeAppInfoDatas != null) homeAppInfoDatas.size else 0
            // A missing container gives a count of 0, so the loop does not run and the cast below
            // is never reached.
            val childCount = container?.childCount ?: 0
            // Child 0 is skipped, so child i shows entry i - 1. For example, with five children
            // and three entries, children 1 to 3 are shown and child 4 is hidden.
            for (i in 1 until childCount) {
                // Every child after the first must be a ViewGroup, or this cast throws.
                val itemView: ViewGroup = container?.getChildAt(i) as ViewGroup
                val itemIndex = i - 1
                if (itemIndex < bmHomeAppInfoEntitySize) {
                    itemView.visibility = View.VISIBLE
                    bindItemAt(itemView, data, itemIndex)
                } else {
                    itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 绑定第index个应用数据
     */
    private fun bindItemAt(itemView: ViewGroup, data: HomeMultipleTypeModel, index: Int) {
        val homeAppInfoDatas = data.homeAppInfoDatas
        // The caller passes only indices below the list size, so this lookup stays in range; a
        // null entry leaves the row's views as they were.
        val homeAppInfoEntity = if (homeAppInfoDatas != null) homeAppInfoDatas[index] else null
        homeAppInfoEntity?.let {
            bindAppInfo(itemView, it)
        }
    }

    /**
     * 绑定应用/游戏信息
     */
    private fun bindAppInfo(itemView: ViewGroup, d: BmHomeAppInfoEntity) {
        // 图标
        val myIcon = itemView.findViewById<BmRoundCardImageView>(R.id.img_parent_layout)
        // 名称
        val myAppName = itemView.findViewById<TextView>(R.id.app_name)
        // 标签
        val myAppSize = itemView.findViewById<TextView>(R.id.tv_tags_show)
        // 关键词区域
        val llKeywords = itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
        // 游戏介绍和类型区域
        val llIntroType = itemView.findViewById<LinearLayout>(R.id.introduce_layout)
        // 立即开玩按钮
        val tvPlay = itemView.findViewById<TextView>(R.id.tv_item_play)

        // The name, icon and both click listeners are set only when the entry has an app; the
        // corner mark, tags and keywords below are bound either way.
        d.app?.let {
            myIcon.setIconImage(d.app?.icon)
            myAppName.text = d.app?.name
            // The listener reads d.app again at tap time. It sends the tracking event first, then
            // jumps, then reports the banner.
            itemView.setOnClickListener {
                d.app?.name?.let {
                    TrackUtils.onEvent(
                        context,
                        "H5首页-进入应用详情",
                        it
                    )
                }
                val bundle = Bundle()
                bundle.putString("appId", d.app?.id.toString())
                bundle.putString("h5_game_page", "h5_game_page")
                PageJumpUtil.jump(context, d.app?.jumpUrl, bundle)
                UserBaseDatas.getInstance()
                    .reportBanner(
                        context,
                        "",
                        "H5首页",
                        d.app?.id.toString(),
                        d.app?.name
                    )
            }
            //立即开玩点击
            val appPackageH5 = d.appPackageH5
            // Play opens only when the H5 package is present, its playSwitchDownloadUrl is not
            // empty and the app id is non-null; otherwise the tap does nothing.
            tvPlay.setOnClickListener {
                if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)) {
                    d.app?.id?.let { appId ->
                        PageJumpUtil.openWebViewPlaying(context, appPackageH5?.playSwitchDownloadUrl, appId.toLong())
                    }
                }
            }
        }
        // 应用角标
        myIcon.setTagImage(d.appCornerMarks)
        // 应用尺寸
        val size = if (d.androidPackage != null) {
            d.androidPackage?.sizeStr
        } else {
            ""
        }
        // 标签
        val tags = d.tags
        bindTags(tags, myAppSize, size)

        // 关键词/游戏介绍+分类
        bindKeywordsOrIntro(d, llKeywords, llIntroType)
    }

    /**
     * 绑定关键词或者游戏介绍+分类
     */
    private fun bindKeywordsOrIntro(
        entity: BmHomeAppInfoEntity,
        llKeywords: LinearLayout,
        llIntroType: LinearLayout
    ) {
        val appKeywords = entity.appKeywords
        // Keywords take precedence: a non-empty keyword list shows the keyword row and hides the
        // intro row, and otherwise the reverse.
        if (appKeywords != null && appKeywords.isNotEmpty()) {
            // 显示关键词
            llKeywords.visibility = View.VISIBLE
            llIntroType.visibility = View.GONE
            bindKeywords(appKeywords, llKeywords)
        } else {
            // 显示游戏介绍+分类
            llKeywords.visibility = View.GONE
            llIntroType.visibility = View.VISIBLE
            // 游戏介绍
            val intro = entity.app?.summary ?: ""
            // 游戏分类
            val typeName = entity.tags?.let {
                // The category is the first tag's name; a null or empty tag list, or a null name,
                // falls back to "" through the elvis below.
                if (it.size > 0) {
                    entity.tags?.get(0)?.name
                } else {
                    ""
                }
            } ?: ""
            bindIntroAndType(typeName, intro, llIntroType)
        }
    }

    /**
     * 绑定关键词
     */
    private fun bindKeywords(
        list: List<AppKeywordsEntity>?,
        llKeywords: LinearLayout
    ) {
        list?.let {
            if (it.isEmpty()) {
                return
            }
            val keywordsSize = it.size
            val childCount: Int = llKeywords.childCount

            // Each child of llKeywords is one keyword slot and must be a TextView. Slot i shows
            // keyword i; with three slots and the keywords "a" and "", slot 0 shows "a" and slots
            // 1 and 2 are hidden.
            for (i in 0 until childCount) {
                val tvKeyword: TextView = llKeywords.getChildAt(i) as TextView
                if (i < keywordsSize) {
                    tvKeyword.visibility = View.VISIBLE
                    val word = list[i].word
                    if (!TextUtils.isEmpty(word)) {
                        tvKeyword.text = word
                    } else {
                        // 隐藏
                        tvKeyword.visibility = View.GONE
                    }
                } else {
                    tvKeyword.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 绑定介绍和类型
     */
    private fun bindIntroAndType(
        typeName: String?,
        intro: String,
        llIntroType: LinearLayout
    ) {
        val introTv = llIntroType.findViewById<TextView>(R.id.id_tv_item_app_content)
        val typeTv = llIntroType.findViewById<TextView>(R.id.id_tv_item_game_type)
        if (!TextUtils.isEmpty(intro)) {
            introTv.visibility = View.VISIBLE
            // The intro is rendered from HTML, so markup in the summary becomes styled text
            // instead of showing as tags.
            introTv.text = Html.fromHtml(intro)
        } else {
            introTv.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(typeName)) {
            typeTv.visibility = View.VISIBLE
            typeTv.text = typeName
        } else {
            typeTv.visibility = View.GONE
        }
    }

    /**
     * 绑定标题
     */
    private fun bindTitle(
        llHomeTemplateVerticalTitleContainer: LinearLayout?,
        tvHomeTemplateTitle: TextView?,
        d: HomeMultipleTypeModel
    ) {
        // Elvis binds tighter than >, so this reads (size ?: 0) > 0, and the title row shows only
        // when the title list has at least one entry.
        if (d.title?.data != null && d.title?.data?.size ?: 0 > 0) {
            llHomeTemplateVerticalTitleContainer?.visibility = View.VISIBLE

            // Only the first title entry is used, both for the text and for the click target.
            val title = d.title?.data?.get(0)?.leftTitle

            if (!TextUtils.isEmpty(title)) {
                tvHomeTemplateTitle?.text = title
            } else {
                // Clearing the text keeps a recycled view from showing an earlier block's title.
                tvHomeTemplateTitle?.text = ""
            }

            llHomeTemplateVerticalTitleContainer?.setOnClickListener {
                // These values are read from the model at tap time, not at bind time.
                val jumpUrl = d.title?.data?.get(0)?.jumpUrl
                val dataId = d.title?.data?.get(0)?.dataId
                val filter = d.title?.data?.get(0)?.filter
                // The event name joins the block's statisticsType with "-更多" and is sent only when
                // a title is present.
                title?.let {
                    TrackUtils.onEvent(
                        context,
                        "${d.statisticsType}-更多",
                        it
                    )
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                dataId?.let {
                    // dataId goes in as an Int under "manage_dataid" and is left out when null;
                    // title and filter are put in even when null.
                    bundle.putInt("manage_dataid", it.toInt())
                }
                bundle.putString("jump_common_list_filter", filter)
                PageJumpUtil.jump(context, jumpUrl, bundle)
            }
        } else {
            llHomeTemplateVerticalTitleContainer?.visibility = View.GONE
        }
    }

    /**
     * 处理数据，填充标签
     */
    private fun bindTags(list: List<TagsEntity>?, tagview: TextView, sizeStr: String?) {
        val strBuffer = StringBuilder()

        // This holds only for a non-null, non-empty list.
        if (list?.isEmpty() == false) {
            val size = list.size

            // Only the first two tag names are shown, joined by " · " and followed by two spaces.
            // Tags [A, B, C] give "A · B  ", and a null or empty list leaves the view blank.
            for (k in 0 until size) {
                if (k == 0) {
                    strBuffer.append(list[k].name)
                } else if (k == 1) {
                    strBuffer.append(" · ")
                    strBuffer.append(list[k].name)
                }
            }
            strBuffer.append("  ")
        }
        tagview.text = strBuffer.toString()
    }
}
