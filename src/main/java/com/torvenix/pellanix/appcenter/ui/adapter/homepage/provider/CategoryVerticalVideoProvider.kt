/*
 * Binds one homepage section that shows a title header and a row of app cards, each of which can
 * hold an inline video preview. convert shows or hides the header, then walks the children of the
 * parent layout in order, showing one card per entry of homeAppInfoDatas and hiding the rest.
 * setAppItemV fills each card's name, icon, state badge, tags, rank tag, keywords and video area.
 * The provider never plays video itself: thumbnail, play-button and tab clicks recolour the tabs
 * and hand the card's player container and PrepareView to onVideoAction, which the owner must set
 * before those clicks do anything. Other clicks send a tracking event through TrackUtils and open
 * a page through PageJumpUtil.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView

class CategoryVerticalVideoProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * Playback hook supplied by whoever owns the adapter. The provider passes the app name, the
     * video entity, the card's own player container and PrepareView, the card's index within this
     * row, and whether the trailer tab or the real-machine tab was chosen. While it is null, video
     * clicks only recolour the tabs.
     */
    var onVideoAction: ((
            videoName: String?,
            videoInfo: AppVideoEntity?,
            playerContainer: FrameLayout,
            prepareView: PrepareView,
            position: Int,
            isTrailerMode: Boolean
    ) -> Unit)? = null

    /**
     * The multi-type adapter routes items of this view type to this provider, so the value has to
     * match the item type the homepage models report for this section.
     */
    override val itemViewType: Int = 339
    override val layoutId: Int = R.layout.bm_item_category_vertical_video

    /**
     * Walks every child of the keyword row and treats each one as a TextView. A child gets the
     * keyword at the same index, and it is hidden when there is no such keyword or when the word
     * is empty. Example: three text views and keywords ["A", ""] give child 0 "A", while child 1
     * (empty word) and child 2 (past the end) are hidden.
     */
    private fun setKeywordViews(layout: LinearLayout?, keywordsEntities: List<AppKeywordsEntity>?) {
        val dataSize = keywordsEntities?.size ?: 0
        layout?.let {
            for (i in 0 until it.childCount) {
                val textView = it.getChildAt(i) as TextView
                if (i < dataSize) {
                    textView.visibility = View.VISIBLE
                    val keywordsEntity = keywordsEntities?.get(i)
                    val keyword = keywordsEntity?.word
                    if (!TextUtils.isEmpty(keyword)) {
                        textView.text = keyword
                    } else {
                        textView.visibility = View.GONE
                    }
                } else {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the first entry of the title data is used, for both the text and the click target. With
     * no title data the whole header row is hidden.
     */
    private fun setTitleView(layout: LinearLayout?, titleView: TextView?, data: HomeMultipleTypeModel) {
        if (data.title != null && data.title?.data != null && (data.title?.data?.size ?: 0) > 0) {
            layout?.visibility = View.VISIBLE
            val title = data.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                titleView?.text = title
            } else {
                titleView?.text = ""
            }
            // The listener captures the model, so a recycled header always opens the page of the
            // section it was last bound to.
            layout?.setOnClickListener {
                val url = data.title?.data?.get(0)?.jumpUrl
                val manageId = data.title?.data?.get(0)?.dataId
                val filter = data.title?.data?.get(0)?.filter
                title?.let {
                    // Sends the event only when a title exists. The event name is statisticsType
                    // plus a fixed suffix, and the title is the value.
                    TrackUtils.onEvent(context,
                        "${data.statisticsType}_更多",
                        it)
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                // The data id is stored with toInt only when present, so the target page finds no
                // manage_dataid key otherwise.
                manageId?.apply {
                    bundle.putInt("manage_dataid", this.toInt())
                }
                bundle.putString("jump_common_list_filter", filter)
                PageJumpUtil.jump(context, url, bundle)
            }
        } else {
            layout?.visibility = View.GONE
        }
    }

    /**
     * Looks up the entry that belongs to this card's index. A null entry skips binding for that
     * card.
     */
    private fun setAppItem(rl_itemView: ViewGroup, data: HomeMultipleTypeModel, appPosition: Int) {
        data.homeAppInfoDatas?.let {
            val appBean = it[appPosition] ?: return@let
            setAppItemV(rl_itemView, appBean, data.statisticsType, appPosition)
        }
    }

    /**
     * The header is bound before the null check on the app list, so a model with a title but no
     * list still shows its header and then stops binding.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val ll_title_layout = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val tv_title = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        data?.let {
            setTitleView(ll_title_layout, tv_title, it)
        }
        val listData = data?.homeAppInfoDatas ?: return
        val dataSize = listData.size
        val childCount = parentLayout?.childCount ?: 0
        // Each child of parentLayout is one card slot. With three slots and two apps, slots 0 and
        // 1 are bound and slot 2 is hidden, and apps beyond the slot count are never shown.
        for (index in 0 until childCount) {
            val rl_itemView = parentLayout?.getChildAt(index) as ViewGroup
            if (index < dataSize) {
                rl_itemView.visibility = View.VISIBLE
                setAppItem(rl_itemView, data, index)
            } else {
                rl_itemView.visibility = View.GONE
            }
        }
    }

    /**
     * 设置App
     * @param rl_itemView 根布局
     * @param bmhomeAppInfoEntities 单位数据
     */
    fun setAppItemV(rl_itemView: ViewGroup, bmhomeAppInfoEntities: BmHomeAppInfoEntity, statisticsType: String?, position: Int) {
        // Corner marks are set before the null check on app, so the icon's tag image is updated
        // even when the app entity is missing.
        val iv_app_icon = rl_itemView.findViewById<BmRoundCardImageView>(R.id.iv_item_app_icon)
        val tv_app_name = rl_itemView.findViewById<TextView>(R.id.tv_item_app_name)
        iv_app_icon?.setTagImage(bmhomeAppInfoEntities.appCornerMarks)
        val appEntity = bmhomeAppInfoEntities.app
        if (appEntity != null) {
            tv_app_name.text = appEntity.masterName
            iv_app_icon?.setIconImage(appEntity.icon)
        } else {
            tv_app_name.text = ""
            iv_app_icon?.setIconImage("")
        }

        // The state row is made visible first and hidden again only in the else branch, so a
        // recycled card whose earlier entry had no state still shows it when the new one does.
        rl_itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.VISIBLE
        val tv_item_app_game_state = rl_itemView.findViewById<TextView>(R.id.tv_item_app_game_state)
        val tv_item_app_time = rl_itemView.findViewById<TextView>(R.id.tv_item_app_time)
        tv_item_app_time.text = bmhomeAppInfoEntities.showTime

        // Each known function type sets its own badge background and time colour, and the badge
        // text comes from functionTypeStr. The first two values share the same style. Any other
        // value, null included, hides the whole state row.
        when (bmhomeAppInfoEntities.functionType) {
            "kaifu", "subscription_game" -> {
                tv_item_app_game_state.text = bmhomeAppInfoEntities.functionTypeStr
                tv_item_app_game_state.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tv_item_app_time.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tv_item_app_time.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }
            "beta" -> {
                tv_item_app_game_state.text = bmhomeAppInfoEntities.functionTypeStr
                tv_item_app_game_state.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                tv_item_app_time.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tv_item_app_time.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }
            "subscription" -> {
                tv_item_app_game_state.text = bmhomeAppInfoEntities.functionTypeStr
                tv_item_app_game_state.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tv_item_app_time.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tv_item_app_time.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            else -> {
                rl_itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.GONE
            }
        }

        // The name suffix label is hidden whenever the suffix is null or empty.
        val appLabel = rl_itemView.findViewById<TextView>(R.id.tv_item_app_label)
        val nameSuffix = bmhomeAppInfoEntities.app?.nameSuffix
        appLabel.text = nameSuffix
        appLabel.visibility = if (TextUtils.isEmpty(nameSuffix)) View.GONE else View.VISIBLE

        val tv_app_tags = rl_itemView.findViewById<TextView>(R.id.tv_item_app_tags)
        // Only the first two tags are shown, joined by " · ", followed by two spaces and the
        // package size text. Example: tags [A, B, C] with size "12M" give "A · B  12M", and a
        // single tag A gives "A  12M".
        if (ObjectUtils.isNotEmpty(bmhomeAppInfoEntities.tags)) {
            val stringBuilder = java.lang.StringBuilder()
            bmhomeAppInfoEntities.tags?.let {
                it.indices.forEach { index ->
                    when (index) {
                        0 -> {
                            stringBuilder.append(bmhomeAppInfoEntities.tags?.get(index)?.name)
                        }
                        1 -> {
                            stringBuilder.append(" · ")
                            stringBuilder.append(bmhomeAppInfoEntities.tags?.get(index)?.name)
                        }
                    }
                }
                stringBuilder.append("  ")
            }
            // The size is appended after the tag names, which is why the two-space gap is added
            // before it.
            val tagText: String? = stringBuilder.append(bmhomeAppInfoEntities.androidPackage?.sizeStr).toString()
            tv_app_tags.visibility = View.VISIBLE
            tv_app_tags.text = tagText
        } else {
            tv_app_tags.visibility = View.GONE
        }

        val ll_tag_top = rl_itemView.findViewById<LinearLayout>(R.id.ll_item_app_tag_top)
        val tv_tag_top_category = rl_itemView.findViewById<TextView>(R.id.tv_item_app_tag_top_category)
        val tv_tag_top_name = rl_itemView.findViewById<TextView>(R.id.tv_item_app_tag_top_name)
        // The rank row appears only when tagAppTop is not empty. The category label depends on
        // app.categoryId, and only the ids listed below get a short label. Any other id, or a null
        // app, hides the label.
        if (ObjectUtils.isNotEmpty(bmhomeAppInfoEntities.tagAppTop)) {
            ll_tag_top?.visibility = View.VISIBLE
            when(bmhomeAppInfoEntities.app?.categoryId) {
                1 -> {
                    tv_tag_top_category?.visibility = View.VISIBLE
                    tv_tag_top_category?.text = "BT"
                }
                2, 8 -> {
                    tv_tag_top_category?.visibility = View.VISIBLE
                    tv_tag_top_category?.text = "单"
                }
                3 -> {
                    tv_tag_top_category?.visibility = View.VISIBLE
                    tv_tag_top_category?.text = "网"
                }
                else -> {
                    tv_tag_top_category?.visibility = View.GONE
                }
            }
            val tagName = bmhomeAppInfoEntities.tagAppTop?.tagName
            val order = bmhomeAppInfoEntities.tagAppTop?.order
            tv_tag_top_name?.let {
                // The tag name and the order are joined with no space. For example, tag name "Hot"
                // with order 3 reads "HotNo.3".
                it.text = "${tagName}No.${order}"
            }
        } else {
            ll_tag_top?.visibility = View.GONE
        }

        // setKeywordViews runs only when at least one keyword exists. Otherwise the row is hidden
        // without touching its children.
        if (bmhomeAppInfoEntities.appKeywords != null && (bmhomeAppInfoEntities.appKeywords?.size ?: 0) > 0) {
            val ll_item_app_keywords = rl_itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
            setKeywordViews(ll_item_app_keywords, bmhomeAppInfoEntities.appKeywords)
            ll_item_app_keywords.visibility = View.VISIBLE
        } else {
            val ll_item_app_keywords = rl_itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
            ll_item_app_keywords.visibility = View.GONE
        }

        // Video views and click handlers are bound only when the entry has video data. Without
        // it the player area is hidden, so a reused card keeps no earlier entry's video.
        rl_itemView.findViewById<FrameLayout>(R.id.player_container).visibility =
            if (bmhomeAppInfoEntities.appVideo != null) View.VISIBLE else View.GONE
        bmhomeAppInfoEntities.appVideo?.let {
            val playerContainer = rl_itemView.findViewById<FrameLayout>(R.id.player_container)
            val prepareView = rl_itemView.findViewById<PrepareView>(R.id.prepare_view)
            val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
            val start_play = prepareView.findViewById<ImageView>(R.id.start_play)
            val ll_video_choice = rl_itemView.findViewById<LinearLayout>(R.id.linear_tab_switch)
            val tv_tab_trailer = rl_itemView.findViewById<TextView>(R.id.tv_trailer)
            val tv_tab_real_machine_trial = rl_itemView.findViewById<TextView>(R.id.tv_real_machine_trial)
            val url = bmhomeAppInfoEntities.appVideo?.url
            val machineDemoVideoUrl = bmhomeAppInfoEntities.appVideo?.machineDemoVideoUrl

            // The trailer / real-machine switch is shown only when both URLs are non-empty.
            // Otherwise there is nothing to switch between.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(machineDemoVideoUrl)) {
                ll_video_choice?.visibility = View.VISIBLE
            } else {
                ll_video_choice?.visibility = View.GONE
            }

            // When there is no thumbnail, the video URL itself is passed to the image loader. The
            // placeholder colour shows while loading.
            if (!TextUtils.isEmpty(bmhomeAppInfoEntities.appVideo?.thumbnail)) {
                ImageLoader.loadImage(context, bmhomeAppInfoEntities.appVideo?.thumbnail, thumb, R.color.color_f4f4f4)
            } else {
                ImageLoader.loadImage(context, bmhomeAppInfoEntities.appVideo?.url, thumb, R.color.color_f4f4f4)
            }

            // A thumbnail tap and a play-button tap act the same as choosing the trailer tab. Each
            // highlights the trailer tab and asks for trailer playback with isTrailerMode true.
            thumb.setDebouncedClickListener {
                tv_tab_trailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                tv_tab_trailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                tv_tab_real_machine_trial.setTextColor(
                    ContextCompat.getColor(context, R.color.color_FFFFFF)
                )
                tv_tab_real_machine_trial.setBackgroundResource(0)
                onVideoAction?.invoke(
                    bmhomeAppInfoEntities.app?.name,
                    bmhomeAppInfoEntities.appVideo,
                    playerContainer,
                    prepareView,
                    position,
                    true
                )
            }

            start_play.setDebouncedClickListener {
                tv_tab_trailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                tv_tab_trailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                tv_tab_real_machine_trial.setTextColor(
                    ContextCompat.getColor(context, R.color.color_FFFFFF)
                )
                tv_tab_real_machine_trial.setBackgroundResource(0)
                onVideoAction?.invoke(
                    bmhomeAppInfoEntities.app?.name,
                    bmhomeAppInfoEntities.appVideo,
                    playerContainer,
                    prepareView,
                    position,
                    true
                )
            }

            tv_tab_trailer.setDebouncedClickListener {
                tv_tab_trailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                tv_tab_trailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                tv_tab_real_machine_trial.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                tv_tab_real_machine_trial.setBackgroundResource(0)
                onVideoAction?.invoke(
                    bmhomeAppInfoEntities.app?.name,
                    bmhomeAppInfoEntities.appVideo,
                    playerContainer,
                    prepareView,
                    position,
                    true
                )
            }

            // This is the only path that passes false, after swapping the tab highlight onto the
            // real-machine tab. The callback is left to pick the matching URL.
            tv_tab_real_machine_trial.setDebouncedClickListener {
                tv_tab_trailer.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                tv_tab_trailer.setBackgroundResource(0)
                tv_tab_real_machine_trial.setTextColor(
                    ContextCompat.getColor(context, R.color.color_323232)
                )
                tv_tab_real_machine_trial.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                onVideoAction?.invoke(
                    bmhomeAppInfoEntities.app?.name,
                    bmhomeAppInfoEntities.appVideo,
                    playerContainer,
                    prepareView,
                    position,
                    false
                )
            }
        }

        // Tapping anywhere else on the card opens the app detail page. The tracking event is sent
        // only when the app has a name.
        rl_itemView.setDebouncedClickListener {
            bmhomeAppInfoEntities.app?.name?.let { name ->
                TrackUtils.onEvent(context,
                    "${statisticsType}_进入应用详情",
                    name)
            }
            val bundle = Bundle().apply {
                // The app id goes into the bundle as a string built by interpolation, not as a
                // number.
                putString("appId", "${bmhomeAppInfoEntities.app?.id}")
            }
            PageJumpUtil.jump(context, bmhomeAppInfoEntities.app?.jumpUrl, bundle)
        }
    }

}
