/*
 * Fills one home-page row of ad entries from dspInfoBean inside a horizontal scroll view. It binds
 * the title bar first, then gives each child cell an entry that reports its show_url, shows its
 * icon and name, and opens GameAdvDetailActivity when tapped. Impression reporting uses state kept
 * for this provider, not for each item: reportedShowUrls holds every URL already reported, and
 * firstBind lets the first convert call report even repeats. Clicks log a tracking event and
 * report click_url.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameAdvDetailActivity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView

/**
 * 微信广告
 */
class CategoryHoriWechatDspProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int get() = 2500

    override val layoutId: Int get() = R.layout.bm_item_category_hori

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val scrollView =
            helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)
        // A recycled row would otherwise open at the old scroll offset.
        scrollView?.scrollTo(0, 0) //滑动初始位置设置为0,
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout) //获取应用父布局
        val title_container =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container) //获取栏目
        if (model == null) {
            return
        }

        // The title bar is hidden both when title data is missing and when it is empty.
        if (model.title != null && model.title?.data != null) {
            if (model.title?.data != null && (model.title?.data?.size ?: 0) > 0) {
                title_container?.visibility = View.VISIBLE
                val title = model.title?.data?.get(0)?.leftTitle
                if (!TextUtils.isEmpty(title)) {
                    helper.setText(R.id.tv_home_template_title, title)
                } else {
                    helper.setText(R.id.tv_home_template_title, "")
                }

                title_container?.setOnClickListener {
                    onTitleMoreClick(model, title)
                }
            } else {
                title_container?.visibility = View.GONE
            }
        } else {
            title_container?.visibility = View.GONE
        }

        // The index mapping works like this: with 2 ads and 4 children, children 0–1 are bound and
        // 2–3 are gone. A null list leaves the children unchanged.
        model.dspInfoBean?.let {
            val itSize = it.size
            val childCount = parentLayout?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = parentLayout?.getChildAt(i) //获取子布局应用

                if (i < itSize) {
                    child?.run {
                        visibility = View.VISIBLE

                        bindDspItem(this, model, model.dspInfoBean?.get(i))

                    }
                } else {
                    child?.visibility = View.GONE
                }
            }
        }

        // The flag is per provider, not per item. Later binds report each show_url only once.
        firstBind = false
    }


    /**
     * Unlike the title click in the H5 row, only the title is put in the bundle. Index 0 exists
     * because the listener is set only when data is non-empty.
     */
    private fun onTitleMoreClick(model: HomeMultipleTypeModel, string: String?) {
        val jumpUrl = model.title?.data?.get(0)?.jumpUrl
        string?.let {
            TrackUtils.onEvent(context, "${model.statisticsType}_更多", it)
        }
        val bundle = Bundle()
        bundle.putString("title", string)
        PageJumpUtil.jump(context, jumpUrl, bundle)
    }

    //应用上容器布局
    fun bindDspItem(
        v: View,
        model: HomeMultipleTypeModel,
        dspEntity: GameBidEntity?
    ) {
        val ivAppIcon = v.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val tvAppName = v.findViewById<TextView>(R.id.tv_category_hori_app_name)

        // A null entry leaves the visible cell with its earlier icon, name and listener.
        if (dspEntity == null) {
            return
        }

        // add runs before firstBind is checked, so every URL is recorded even on the first bind.
        // During the first convert, a URL that appears twice, say A and A, is reported twice.
        // After that, A is never reported again, because the set is never cleared in this class.
        dspEntity.show_url?.let {
            // Each impression URL is reported once, so rebinding during scrolling does not
            // report it again.
            if (reportedShowUrls.add(it) || firstBind) {
                //微信广告,控件展示就会触发监听（上报）
                WeChatMiniGameUtils.reportUrl(context, it)
            }
        }

        //绑定应用图标
        if (!TextUtils.isEmpty(dspEntity.icon)) {
            // A missing icon falls back to the default drawable.
            ivAppIcon.setIconImage(dspEntity.icon)
        } else {
            ivAppIcon.setIconImage(R.drawable.default_icon)
        }
        if (!TextUtils.isEmpty(dspEntity.app_info?.name)) {
            tvAppName.text = dspEntity.app_info?.name
        } else {
            // An empty name clears the old text.
            tvAppName.text = ""
        }

        // The listener captures this entry, so a rebind replaces it with the new entry.
        v.setOnClickListener {
            onGameClick(dspEntity, model, it)
        }
    }


    //进入广告游戏详情页并上报点击
    private fun onGameClick(game: GameBidEntity, model: HomeMultipleTypeModel, v: View) {
        if (game.app_info?.name != null) {
            TrackUtils.onEvent(context, "${model.statisticsType}_进去详情页面", game.app_info?.name!!)
        }

        // The whole entity is passed as the gameInfo extra.
        context.startActivity(
            Intent(
                context,
                GameAdvDetailActivity::class.java
            ).putExtra("gameInfo", game)
        )

        // A click is reported on every tap, with no deduplication as there is for impressions.
        game.click_url?.run {
            WeChatMiniGameUtils.reportUrl(context, this)
        }
    }

    @JvmField
    var firstBind: Boolean = true

    /**
     * One set covers every row this provider instance binds.
     */
    private val reportedShowUrls = mutableSetOf<String>()
}
