/*
 * Binds one special-topic card on the home feed: a background image, a title, a description and up
 * to four app icons with names. convert makes the container visible and, for a non-null model,
 * passes it to bindTopic, which uses only the first entry of homeAppInfoDatas. initItem wires the
 * topic clicks and then walks four fixed slots, calling bindItem for slots that have an app and
 * hideItem for the rest. bindItem and hideItem share the same index-to-view-id mapping, so the two
 * must change together. Every click listener here sends a TrackUtils event, jumps through
 * PageJumpUtil with a Bundle, and calls reportBanner.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 首页风格： 首页 多应用专题模块
 */
class SpecialTopicSingleProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * Layout inflated for this card; it must contain every view id looked up below, or those
     * lookups return null and that part is skipped.
     */
    override val layoutId: Int get() = R.layout.bm_item_special_single_game_img_container

    /**
     * The multi-type adapter sends models of this item type to this provider, so the value must
     * not clash with any other provider's type.
     */
    override val itemViewType: Int get() = 625


    // 最多展示 4个item
    val itemCount = 4


    override fun convert(holder: BaseViewHolder, model: HomeMultipleTypeModel?) {

        // setGone with false makes the container visible, and this runs even when the model is
        // null.
        holder.setGone(R.id.ll_special_topic_single_container, false)
        // When the model is null nothing is rebound, so a recycled holder keeps whatever it showed
        // before.
        model?.let {
            val container =
                holder.getViewOrNull<LinearLayout>(R.id.ll_special_topic_single_container)
            bindTopic(holder, it, container)
        }

    }

    private fun bindTopic(holder: BaseViewHolder, model: HomeMultipleTypeModel, container: LinearLayout?) {
        // Only index 0 is used: with three topics in the list, only the first is shown. A null or
        // empty list sets nothing, so the title and slots keep their earlier content.
        if (model.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
            holder.setText(
                R.id.tv_special_topic_single_title, model.homeAppInfoDatas?.get(0)?.name
            )
            // context here is the provider's own context property, not a parameter.
            initItem(
                context, container, model.homeAppInfoDatas?.get(0), model.statisticsType
            )
        }
    }

    private fun initItem(
        context: Context, container: LinearLayout?, topic: BmHomeAppInfoEntity?, statisticsType: String?
    ) {
        // A null topic skips all binding, listeners included.
        if (topic != null) {
            val iv_special_topic_single_img =
                container?.findViewById<ImageView>(R.id.iv_special_topic_single_img)
            // 专题的背景图片
            ImageLoader.loadImage(
                context, topic.backgroundUrl, iv_special_topic_single_img, 10
            )


            // The image listener is the only place that handles opening a topic. The title and
            // description forward to it through callOnClick, so all three track, navigate and
            // report in the same way.
            iv_special_topic_single_img?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    topic.name?.let {
                        TrackUtils.onEvent(
                            context, statisticsType + "-进入专题详情", it
                        )
                    }
                    // The target page reads these keys. dataId goes in as an Int, while id is
                    // turned into a String under "specialId".
                    val bundle = Bundle()
                    bundle.putString("title", topic.name)
                    bundle.putInt("manage_dataid", topic.dataId) // 专题 数据模块dataId
                    bundle.putString("jump_common_list_filter", topic.filter)
                    bundle.putString("tdCodeName", topic.describe)
                    bundle.putString("imageurl", topic.backgroundUrl)
                    bundle.putString("specialId", topic.id.toString()) // 专题id
                    PageJumpUtil.jump(context, topic.jumpUrl, bundle)
                    // The report is sent after the jump has been started, with the topic id as a
                    // string and the topic name.
                    UserBaseDatas.getInstance().reportBanner(
                        context, "", statisticsType, topic.id.toString(), topic.name
                    )
                }
            })
            val tv_special_single_title =
                container?.findViewById<TextView>(R.id.tv_special_topic_single_title)
            tv_special_single_title?.setOnClickListener {
                iv_special_topic_single_img?.callOnClick()
            }
            val tv_special_single_desc =
                container?.findViewById<TextView>(R.id.tv_special_single_desc)
            tv_special_single_desc?.setOnClickListener {
                iv_special_topic_single_img?.callOnClick()
            }

            // 专题的描述文字
            container?.findViewById<TextView>(R.id.tv_special_single_desc)?.text = topic.describe
            // Example: with two apps, slots 0 and 1 are bound and slots 2 and 3 are hidden. With
            // null or empty apps, all four are hidden. Apps past the fourth are never shown.
            val apps = topic.subList
            if (apps != null && apps.isNotEmpty()) {
                val size = apps.size
                for (i in 0 until itemCount) {
                    if (i < size) {
                        bindItem(
                            i, apps[i].app, apps[i].appCornerMarks, container, statisticsType
                        )
                    } else {
                        hideItem(i, container)
                    }
                }
            } else {
                for (i in 0 until itemCount) {
                    hideItem(i, container)
                }
            }
        }
    }

    private fun bindItem(
        i: Int, app: AppEntity?, list: List<AppCornerMarkEntity>?, container: LinearLayout?, statisticsType: String?
    ) {
        // Maps slot index 0–3 to the matching icon and name views. hideItem repeats this mapping
        // exactly.
        val iv_special_single_item: BmRoundCardImageView?
        val tv_special_single_item: TextView?
        when (i) {
            0 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item1)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item1)
            }

            1 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item2)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item2)
            }

            2 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item3)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item3)
            }

            3 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item4)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item4)
            }

            else -> {
                iv_special_single_item = null
                tv_special_single_item = null
            }
        }
        // Both views are made visible before binding, because an earlier bind of a recycled view
        // may have set them to GONE through hideItem. If either lookup failed, the slot is left as
        // it was.
        if (iv_special_single_item != null && tv_special_single_item != null) {
            iv_special_single_item.visibility = View.VISIBLE
            tv_special_single_item.visibility = View.VISIBLE
            bindAppView(
                app, list, iv_special_single_item, tv_special_single_item, statisticsType
            )
        }
    }

    /**
     * 详情跳转
     */
    private fun bindAppView(
        app: AppEntity?,
        list: List<AppCornerMarkEntity>?,
        iconView: BmRoundCardImageView,
        nameView: TextView,
        statisticsType: String?
    ) {
        // A null app leaves the slot visible, with its previous name, icon and listeners.
        if (app != null) {
            nameView.text = app.name
            iconView.setIconImage(app.icon)
            // setTagImage runs only for a non-empty list. Otherwise the icon's tag state is not
            // touched here.
            if (list != null && list.isNotEmpty()) {
                iconView.setTagImage(list)
            }
            // One listener object is shared by the icon and the name, so both lead to the same app
            // detail jump.
            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    app.name?.let {
                        TrackUtils.onEvent(
                            context, statisticsType + "-进入应用详情", it
                        )
                    }
                    val bundle = Bundle()
                    // The app id is passed as a String under "appId"; the jump target is the app's
                    // own jumpUrl.
                    bundle.putString("appId", app.id.toString())
                    PageJumpUtil.jump(context, app.jumpUrl, bundle)
                    UserBaseDatas.getInstance().reportBanner(
                        context, "", statisticsType, app.id.toString(), app.name
                    )
                }
            }
            iconView.setOnClickListener(clickListener)
            nameView.setOnClickListener(clickListener)
        }
    }

    /**
     * Hides a slot's icon and name using the same index mapping as bindItem. GONE also removes the
     * space the slot takes, so the remaining slots close up.
     */
    private fun hideItem(i: Int, container: LinearLayout?) {
        val iv_special_single_item: BmRoundCardImageView?
        val tv_special_single_item: TextView?
        when (i) {
            0 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item1)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item1)
            }

            1 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item2)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item2)
            }

            2 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item3)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item3)
            }

            3 -> {
                iv_special_single_item =
                    container?.findViewById(R.id.iv_special_single_item4)
                tv_special_single_item =
                    container?.findViewById(R.id.tv_special_single_item4)
            }

            else -> {
                iv_special_single_item = null
                tv_special_single_item = null
            }
        }
        // Both views must be found; if either is missing, neither is hidden.
        if (iv_special_single_item != null && tv_special_single_item != null) {
            iv_special_single_item.visibility = View.GONE
            tv_special_single_item.visibility = View.GONE
        }
    }
}
