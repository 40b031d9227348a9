/*
 * Binds one home-page list row for a newly listed game: icon, name, suffix label, launch-state
 * badge and time, up to two category tags, keyword labels, a ranked top-tag badge and a video
 * preview area. The adapter calls convert for each row it shows, and convert hands sub-views to
 * bindKeywords and bindTagTop. Each branch sets visibility both ways because row views are
 * recycled. Video playback is not started here: taps on the thumbnail, play button or either tab
 * restyle the tabs and pass the video, its container and the row position to the onPlayVideo
 * callback, which the owner must assign. Tapping the row logs an event and opens the page at the
 * app's jump URL.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView

/**
 * 新游页签-视频
 */
internal class NewGameProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * The adapter sends rows whose item type equals this value to this provider, so it must differ
     * from the types of other providers registered on the same adapter.
     */
    private val viewType = 2100
    private val layoutRes = R.layout.item_new_game_video
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    /**
     * 标签
     */
    private fun bindKeywords(linearKeywords: LinearLayout?, keyList: List<AppKeywordsEntity?>?, tagAppTop: TagAppTop?) {
        // realCount is the number of keyword entries, and it is 0 when the list is null or empty.
        var realCount = 0
        if (null == keyList || keyList.isEmpty()) {
            realCount = 0
        } else {
            realCount = keyList.size
        }
        if (null != linearKeywords) {
            val count = linearKeywords.childCount
            // The loop runs over the label views in the layout, not over the keywords, so keywords
            // beyond the child count are dropped and spare labels are hidden. For example, with 5
            // labels and 2 keywords, labels 0 and 1 are shown and labels 2 to 4 are gone.
            for (i in 0 until count) {
                // Every child is cast to TextView, so any other child type throws
                // ClassCastException.
                val keyLabel = linearKeywords.getChildAt(i) as TextView
                if (i < realCount) {
                    keyLabel.visibility = View.VISIBLE
                    val key: String? = keyList?.get(i)?.word
                    // An entry with a null or empty word hides its label rather than leaving the
                    // text from a recycled row.
                    if (!TextUtils.isEmpty(key)) {
                        keyLabel.text = key
                    } else {
                        keyLabel.visibility = View.GONE
                    }
                } else {
                    keyLabel.visibility = View.GONE
                }
                // When a top-tag badge is present, only the first two labels can stay visible. For
                // example, 4 keywords plus a tagAppTop leave only labels 0 and 1.
                if (ObjectUtils.isNotEmpty(tagAppTop) && i > 1) {
                    keyLabel.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 标签top设置
     */
    private fun bindTagTop(helper: BaseViewHolder, appWelfare: AppInfoEntity?) {
        // A null entity leaves the badge exactly as it was.
        if (null != appWelfare) {
            if (ObjectUtils.isNotEmpty(appWelfare.tagAppTop)) {
                helper.setGone(R.id.ll_item_app_tag_top, false)
                val tvTagTopCategory: TextView? = helper.getViewOrNull(R.id.tv_item_app_tag_top_category)
                // categoryId picks a short prefix label, and values 2 and 8 share one. Any other
                // value, or a null app, hides the prefix.
                when (appWelfare.app?.categoryId) {
                    1 -> {
                        tvTagTopCategory?.visibility = View.VISIBLE
                        tvTagTopCategory?.text = "BT"
                    }
                    2, 8 -> {
                        tvTagTopCategory?.visibility = View.VISIBLE
                        tvTagTopCategory?.text = "单"
                    }
                    3 -> {
                        tvTagTopCategory?.visibility = View.VISIBLE
                        tvTagTopCategory?.text = "网"
                    }
                    else -> tvTagTopCategory?.visibility = View.GONE
                }
                val tagName: String? = appWelfare.tagAppTop?.tagName
                val order: Int? = appWelfare.tagAppTop?.order
                // The badge text joins the name and order with "No.", so tagName "Action" and
                // order 3 give "ActionNo.3".
                helper.setText(R.id.tv_item_app_tag_top_name, tagName + "No." + order)
            } else {
                helper.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val appInfoData: AppInfoEntity? = data?.appInfoData
        // The row is bound only when appInfoData is present; otherwise the recycled views keep
        // their previous contents.
        appInfoData?.let {
            val itemIvAppIcon: BmRoundCardImageView? = helper.getViewOrNull(R.id.iv_item_app_icon)
            // The same icon view first gets its corner marks through setTagImage and then its icon
            // through setIconImage.
            itemIvAppIcon?.setTagImage(appInfoData.appCornerMarks)
            val itemAppIcon: BmRoundCardImageView? = helper.getViewOrNull(R.id.iv_item_app_icon)
            itemAppIcon?.setIconImage(appInfoData.app?.icon)
            helper.setText(R.id.tv_item_app_name, appInfoData.app?.masterName)
            helper.setText(R.id.tv_item_app_label, appInfoData.app?.nameSuffix)
            helper.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(appInfoData.app?.nameSuffix))
            // The state container is shown again here because the else branch below hides it, and
            // a recycled row may still be hidden.
            helper.setVisible(R.id.ll_item_app_game_state, true)
            val tvItemAppGameState: TextView? = helper.getViewOrNull(R.id.tv_item_app_game_state)
            val tvItemAppTime: TextView? = helper.getViewOrNull(R.id.tv_item_app_time)
            tvItemAppTime?.text = appInfoData.showTime
            // functionType selects one of three styles for the badge background and the time
            // colour. Any other value hides the whole state block, while the time text set above
            // still stays in it.
            when (appInfoData.functionType) {
                "kaifu", "subscription_game" -> {
                    tvItemAppGameState?.text = appInfoData.functionTypeStr
                    tvItemAppGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                    tvItemAppTime?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                    tvItemAppTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
                }
                "subscription" -> {
                    tvItemAppGameState?.text = appInfoData.functionTypeStr
                    tvItemAppGameState?.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                    tvItemAppTime?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    tvItemAppTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
                }

                "beta" -> {
                    tvItemAppGameState?.text = appInfoData.functionTypeStr
                    tvItemAppGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                    tvItemAppTime?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                    tvItemAppTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
                }
                else -> {
                    helper.setGone(R.id.ll_item_app_game_state, true)
                }
            }

            /**
             * 标签
             */
            if (ObjectUtils.isNotEmpty(appInfoData.tags)) {
                val sb: StringBuilder? = StringBuilder()
                // Only indexes 0 and 1 are appended, so tags A, B and C give "A · B".
                val count = appInfoData.tags?.size ?: 0
                for (i in 0 until count) {
                    if (0 == i) {
                        sb?.append(appInfoData.tags?.get(i)?.name)
                    } else if (1 == i) {
                        sb?.append(" · ")
                        sb?.append(appInfoData.tags?.get(i)?.name)
                    }
                }
                helper.setVisible(R.id.tv_item_app_tags, true)
                helper.setText(R.id.tv_item_app_tags, sb?.toString())
            } else {
                helper.setGone(R.id.tv_item_app_tags, true)
            }
            /**
             * 关键词标签
             */
            if (ObjectUtils.isNotEmpty(appInfoData.appKeywords)) {
                // The keyword row and the top-tag badge are bound only when keywords exist. With
                // no keywords both are hidden, so a top tag is never shown on its own.
                helper.setGone(R.id.ll_item_app_keywords, false)
                val linearKeywords: LinearLayout? = helper.getViewOrNull(R.id.ll_item_app_keywords)
                bindKeywords(linearKeywords, appInfoData.appKeywords, appInfoData.tagAppTop)
                bindTagTop(helper, appInfoData)
            } else {
                helper.setGone(R.id.ll_item_app_keywords, true)
                helper.setGone(R.id.ll_item_app_tag_top, true)
            }
            // The video views are set up only when appVideo is non-null. Nothing here hides the
            // player area when it is null.
            if (null != appInfoData.appVideo) {
                val playerContainer: FrameLayout = helper.getView(R.id.player_container)
                val prepareView: PrepareView = helper.getView(R.id.prepare_view)
                val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
                val startPlay = prepareView.findViewById<ImageView>(R.id.start_play)
                val linearTabSwitch = helper.getView<LinearLayout>(R.id.linear_tab_switch)
                val tvTrailer = helper.getView<TextView>(R.id.tv_trailer)
                val tvRealMachineTrial = helper.getView<TextView>(R.id.tv_real_machine_trial)
                // The tab switcher appears only when both the regular video url and the
                // machine-demo url are non-empty.
                if (!TextUtils.isEmpty(appInfoData.appVideo?.url)) {
                    if (!TextUtils.isEmpty(appInfoData.appVideo?.machineDemoVideoUrl)) {
                        linearTabSwitch.visibility = View.VISIBLE
                    } else {
                        linearTabSwitch.visibility = View.GONE
                    }
                } else {
                    linearTabSwitch.visibility = View.GONE
                }
                // Without a thumbnail, the video url itself is loaded as the image, with
                // color_f4f4f4 as the placeholder.
                if (!TextUtils.isEmpty(appInfoData.appVideo?.thumbnail)) {
                    ImageLoader.loadImage(context, appInfoData.appVideo?.thumbnail, thumb, R.color.color_f4f4f4)
                } else {
                    ImageLoader.loadImage(context, appInfoData.appVideo?.url, thumb, R.color.color_f4f4f4)
                }
                // The thumbnail, the play button and the trailer tab all do the same thing:
                // highlight the trailer tab, clear the other tab and request the regular video
                // with the flag true.
                thumb?.setDebouncedClickListener {
                    tvTrailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                    tvTrailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                    tvRealMachineTrial.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvRealMachineTrial.setBackgroundResource(0)
                    // bindingAdapterPosition is read at click time, so it reflects the row's
                    // current position. Nothing happens if onPlayVideo has not been assigned.
                    onPlayVideo?.invoke(appInfoData.app?.name, appInfoData.appVideo, playerContainer, prepareView, helper.bindingAdapterPosition, true)
                }
                startPlay?.setDebouncedClickListener {
                    tvTrailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                    tvTrailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                    tvRealMachineTrial.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvRealMachineTrial.setBackgroundResource(0)
                    onPlayVideo?.invoke(appInfoData.app?.name, appInfoData.appVideo, playerContainer, prepareView, helper.bindingAdapterPosition, true)
                }
                tvTrailer.setDebouncedClickListener {
                    tvTrailer.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                    tvTrailer.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                    tvRealMachineTrial.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvRealMachineTrial.setBackgroundResource(0)
                    onPlayVideo?.invoke(appInfoData.app?.name, appInfoData.appVideo, playerContainer, prepareView, helper.bindingAdapterPosition, true)
                }
                // The real-machine tab mirrors the trailer styling and passes false, which
                // requests the machine-demo video.
                tvRealMachineTrial.setDebouncedClickListener {
                    tvTrailer.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvTrailer.setBackgroundResource(0)
                    tvRealMachineTrial.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
                    tvRealMachineTrial.setBackgroundResource(R.drawable.bm_shape_bg_color_white_r10)
                    onPlayVideo?.invoke(appInfoData.app?.name, appInfoData.appVideo, playerContainer, prepareView, helper.bindingAdapterPosition, false)
                }
            }
            // A row click records a tracking event only when the app name is present. It then
            // jumps to the app's jumpUrl with appId in the bundle.
            helper.itemView.setDebouncedClickListener {
                appInfoData.app?.let {
                    it.name?.let {
                        TrackUtils.onEvent(context, "新游_无限下拉栏目_进入应用详情", it)
                    }
                }
                val bundle = Bundle()
                bundle.putString("appId", appInfoData.app?.id.toString())
                PageJumpUtil.jump(context, appInfoData.app?.jumpUrl, bundle)
            }
        }
    }

    /**
     * This callback is assigned by the owner of the adapter. Its arguments are the app name, the
     * video entity, the container that hosts the player, the prepare overlay, the row position,
     * and whether the regular trailer (true) or the machine demo (false) was requested.
     */
    var onPlayVideo: ((appName: String?, appVideo: AppVideoEntity?, playerContainer: FrameLayout?, prepareView: PrepareView?, position: Int, isRegularVideo: Boolean) -> Unit)? = null
}
