/*
 * Binds a home-page row made of an optional title bar and a fixed set of child cards inside
 * parentLayout. convert fills the title from the first title entry and sends its clicks through
 * PageJumpUtil. It then walks the child cards: a card whose index is within the app list is shown
 * and bound either as an ad card or as an app card, and any later cards are hidden. Ad cards
 * report their show_url once per entry object, tracked in reportedBids, which lasts as long as the
 * provider. Clicking an ad card opens GameAdvDetailActivity and reports its click_url.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Intent
import java.util.Collections
import java.util.IdentityHashMap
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
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 分类-横:type = 305
 */
class CategoryHoriKeywordProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * The adapter hands items of view type 305 to this provider, so this value must match the type
     * set on the HomeMultipleTypeModel items.
     */
    override val itemViewType: Int get() {
        return 305
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_keywords
    }
    
    // 广告曝光只在首次绑定时上报
    // Bid entries whose exposure has already been reported.
    private val reportedBids: MutableSet<GameBidEntity> =
        Collections.newSetFromMap(IdentityHashMap<GameBidEntity, Boolean>())

    /**
     * Runs on every bind of a possibly reused holder, so title visibility and text are set on both
     * branches to clear state left by an earlier item.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val llHomePageTemplateTitleContainer =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        data?.let { homePageBean ->
            val titleList = homePageBean.title?.data
            
            //标题容器显示隐藏
            if (homePageBean.title != null && titleList != null && titleList.size > 0) {
                llHomePageTemplateTitleContainer?.visibility = View.VISIBLE
                
                val titleStr = homePageBean.title?.data?.get(index = 0)?.leftTitle

                if (!TextUtils.isEmpty(titleStr)) {
                    helper.setText(R.id.tv_home_template_title, titleStr)
                }else{
                    // An empty string is written rather than skipping, so a reused holder does not
                    // keep an older title.
                    helper.setText(R.id.tv_home_template_title, "")
                }

                // The click re-reads entry 0 when it fires, but uses the titleStr captured at bind
                // time. The tracking event is sent only when that title is non-null.
                llHomePageTemplateTitleContainer?.setOnClickListener {
                    val jumpUrl: String? = homePageBean.title?.data?.get(index = 0)?.jumpUrl
                    val dataId: Number? = homePageBean.title?.data?.get(index = 0)?.dataId
                    val filter: String? = homePageBean.title?.data?.get(index = 0)?.filter
                    if (titleStr != null) {
                        TrackUtils.onEvent(context, homePageBean.statisticsType + "_更多", titleStr)
                    }
                    val bundle = Bundle()
                    bundle.putString("title", titleStr)
                    if (dataId != null) {
                        // Number.toInt truncates, so a dataId of 12.9 is sent as 12.
                        bundle.putInt("manage_dataid", dataId.toInt())
                    }
                    bundle.putString("jump_common_list_filter", filter)
                    PageJumpUtil.jump(context, jumpUrl, bundle)
                }
            } else {
                llHomePageTemplateTitleContainer?.visibility = View.GONE
            }
            
            val appInfoList = homePageBean.homeAppInfoDatas
            if (appInfoList != null) {
                val size = appInfoList.size
                // The card count comes from the layout, not the data. With 4 cards and 6 apps,
                // only apps 0 to 3 are shown. With 2 apps, cards 2 and 3 are hidden.
                val childCount = parentLayout?.childCount ?: 0
                for (i in 0 until childCount) {
                    val childAt = parentLayout?.getChildAt(i)
                    if (i < size) {
                        if (childAt != null) {
                            childAt.visibility = View.VISIBLE
                            
                            // 检查:这个位置是否有广告?
                            val gameBidList = homePageBean.dspInfoBean
                            // The ad takes the place of the app at index modNumber. For example,
                            // with modNumber 1 and 3 apps, card 0 shows app 0, card 1 shows
                            // dspInfoBean[0], and card 2 shows app 2, so app 1 is not shown. The
                            // ad appears only when modNumber is below both the app count and the
                            // card count.
                            if (homePageBean.modNumber == i && gameBidList != null && gameBidList.isNotEmpty()) {
                                bindGameBidItem(parentLayout, gameBidList[0], i)
                            } else {
                                bindAppItem(parentLayout, homePageBean, i)
                            }
                        }
                    } else {
                        // 数量不足，隐藏
                        childAt?.visibility = View.GONE
                    }
                }
            }
        }
    }
    
    /**
     * convert calls this only with an index below both the app list size and the card count, so
     * the card and the app share the same position.
     */
    private fun bindAppItem(
        parentLayout: LinearLayout?,
        data: HomeMultipleTypeModel,
        index: Int
    ) {
        val child = parentLayout?.getChildAt(index)
        val info = data.homeAppInfoDatas?.get(index)
        val app = data.homeAppInfoDatas?.get(index)?.app

        val ivIcon = child?.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_keywords_app_icon)
        val tvName = child?.findViewById<TextView>(R.id.tv_category_hori_keywords_app_name)
        val tvWord = child?.findViewById<TextView>(R.id.tv_category_hori_keywords_app_keywords)

        // When either the entry or its app is null, nothing on the card is bound.
        if (app != null && info != null) {
            // The corner mark is read from the list entry, not from the app object.
            val bottomRightSign = app.let {
                return@let info.appCornerMarks
            }
            ivIcon?.let {
                app.apply {
                    it.setIconImage(icon)
                    it.setTagImage(bottomRightSign)
                }
            }

            if (tvName != null && !TextUtils.isEmpty(app.masterName)) {
                tvName.text = app.masterName
            } else {
                tvName?.text = ""
            }

            if (tvWord != null) {
                if (info.rowKeyword != null && !TextUtils.isEmpty(info.rowKeyword?.word)) {
                    tvWord.visibility = View.VISIBLE
                    tvWord.text = info.rowKeyword?.word ?: ""
                } else {
                    // INVISIBLE keeps the keyword line's space in the layout, unlike GONE.
                    tvWord.visibility = View.INVISIBLE
                }
            }

            child?.setOnClickListener {
                app.name?.let { name ->
                    TrackUtils.onEvent(context, data.statisticsType + "_进入应用详情", name)
                }
                val bundle = Bundle()
                // The id is passed as a string under "appId", and app.jumpUrl chooses the target
                // page.
                bundle.putString("appId", app.id.toString())
                PageJumpUtil.jump(context, app.jumpUrl, bundle)
            }
        }
    }
    
    fun bindGameBidItem(
        parentLayout: LinearLayout?,
        gameBidInfo: GameBidEntity,
        index: Int
    ) {
        val child = parentLayout?.getChildAt(index)
        
        val ivIcon = child?.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_keywords_app_icon)
        val tvName = child?.findViewById<TextView>(R.id.tv_category_hori_keywords_app_name)
        val tvWord = child?.findViewById<TextView>(R.id.tv_category_hori_keywords_app_keywords)
        
        ivIcon?.setIconImage(gameBidInfo.icon)
        // Clearing the tag image stops a reused card from keeping an app's corner mark.
        ivIcon?.setTagImage(null)
        
        if (tvName != null && !TextUtils.isEmpty(gameBidInfo.app_info?.name)) {
            tvName.text = gameBidInfo.app_info?.name ?: ""
        } else {
            tvName?.text = ""
        }
        // 上报广告曝光
        reportedBids.add(gameBidInfo).takeIf { it }?.let {
            gameBidInfo.show_url?.let {
                WeChatMiniGameUtils.reportUrl(context, it)
            }
        }
        
        if (tvWord != null) {
            if (!TextUtils.isEmpty(gameBidInfo.description)) {
                tvWord.visibility = View.VISIBLE
                tvWord.text = gameBidInfo.description
            } else {
                tvWord.visibility = View.INVISIBLE
            }
        }
        
        // Unlike exposure, click_url is reported on every click, after the detail activity is
        // started.
        child?.setOnClickListener {
            context.startActivity(
                Intent(context, GameAdvDetailActivity::class.java)
                    .putExtra("gameInfo", gameBidInfo)
            )
            
            gameBidInfo.click_url?.let {
                WeChatMiniGameUtils.reportUrl(context, it)
            }
        }
    }
}
