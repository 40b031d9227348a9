/*
 * Renders one home-page row as a horizontal strip of fixed app slots inside a scroll view. convert
 * resets the scroll and shows the optional title bar. It then walks the child slots of
 * parentLayout: slots past the end of the app list are hidden, one slot may hold a bid entry
 * instead of an app, and the rest show apps. Clicks go through the companion helpers, which record
 * a tracking event and then open a page through PageJumpUtil or the ad detail activity. One set of
 * already-reported bids is shared by every row this provider binds.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameAdvDetailActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView
import java.util.Collections
import java.util.IdentityHashMap

/**
 * 分类的横向列表
 */
class CategoryHoriProvider (val categoryType: Int) : BaseItemProvider<HomeMultipleTypeModel?>() {
    // Bid entries whose exposure has already been reported.
    private val reportedBids: MutableSet<GameBidEntity> =
        Collections.newSetFromMap(IdentityHashMap<GameBidEntity, Boolean>())
    /**
     * The multi-type adapter uses view type 306 to send items to this provider, so it must differ
     * from the other providers' types, such as ChoiceProvider's 1000.
     */
    override val itemViewType: Int
        get() = 306

    override val layoutId: Int
        get() = R.layout.bm_item_category_hori

    /**
     * Fills one slot from an app entry. When appInfo or its app is null, the method returns before
     * setting the icon, name or click listener.
     */
    private fun bindAppItem(itemView: View, data: HomeMultipleTypeModel, appInfo: BmHomeAppInfoEntity?) {
        val appIcon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val appName = itemView.findViewById<TextView>(R.id.tv_category_hori_app_name)
        appInfo ?: return
        appInfo.app?.also { entity ->
            // 设置图标的URL
            if (!TextUtils.isEmpty(entity.icon)) {
                appIcon.setIconImage(entity.icon)
            } else {
                appIcon.setIconImage(R.drawable.default_icon)
            }
            // The corner marks come from the wrapping home entry, not from the app entity.
            appIcon.setTagImage(appInfo.appCornerMarks)
            // 设置标题的文本
            if (!TextUtils.isEmpty(entity.masterName)) {
                appName.text = entity.masterName
            } else {
                appName.text = ""
            }
            // 应用item的点击跳转
            itemView.setOnClickListener { openAppDetail(entity, this, data, it) }
        }
    }

    /**
     * Fills a slot with a bid entry instead of an app. It uses the same icon, name and click
     * target as bindAppItem, so a recycled slot can switch between the two.
     */
    fun bindGameBid(itemView: View, bid: GameBidEntity) {
        val appIcon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val appName = itemView.findViewById<TextView>(R.id.tv_category_hori_app_name)
        // 设置图标的URL
        if (!TextUtils.isEmpty(bid.icon)) {
            appIcon.setIconImage(bid.icon)
        } else {
            appIcon.setIconImage(R.drawable.default_icon)
        }
        // Clears any corner mark that an earlier app binding left on this reused slot.
        appIcon.setTagImage(null)
        // show_url is reported on the bid's first bind only, never again on later rebinds or
        // scrolling.
        bid.show_url?.takeIf { reportedBids.add(bid) }?.let { showUrl ->
            WeChatMiniGameUtils.reportUrl(context, showUrl)
        }
        // 设置标题的文本
        if (!TextUtils.isEmpty(bid.app_info?.name)) {
            appName.text = bid.app_info?.name
        } else {
            appName.text = ""
        }
        // 应用item的点击跳转
        itemView.setOnClickListener { openGameAdv(this, bid, it) }
    }

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val scrollView = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)
        // Rows are recycled, so the strip scrolls back to the start before it is rebound.
        scrollView?.scrollTo(0,0)

        // Only a provider built with category type 1200 adds the 10dp bottom margin. Assigning the
        // params back applies the change.
        if(categoryType == 1200){
            val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // 设置下边距
            layoutParams.bottomMargin = 10.intToPx()
            // 应用布局参数到itemView
            helper.itemView.layoutParams = layoutParams
        }

        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val llTitleContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The scroll reset and the margin still apply when data is null; only content binding
        // stops here.
        data ?: return

        // The title bar shows only when the title list has at least one entry, and only the first
        // entry is read.
        if (data.title?.data == null || (data.title?.data?.size ?: 0) <= 0) {
            llTitleContainer?.visibility = View.GONE
        } else {
            llTitleContainer?.visibility = View.VISIBLE
            val homeTitleInfoEntity = data.title?.data?.get(0)
            val leftTitle = homeTitleInfoEntity?.leftTitle
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            llTitleContainer?.setOnClickListener { openMoreList(data, leftTitle, this, it) }
        }
        if (null != data.homeAppInfoDatas) {
            val size = data.homeAppInfoDatas?.size ?: 0

            var childCount = 0
            if (null != parentLayout) {
                childCount = parentLayout.childCount
            }
            // The slot count comes from the layout, not the data. With 5 child slots and 3 apps,
            // slots 0–2 are shown and 3–4 are hidden. With more apps than slots, the extra apps
            // get no slot.
            for (j in 0 until childCount) {
                val childAt = parentLayout?.getChildAt(j)
                if (j < size) {
                    if (null != childAt) {
                        childAt.visibility = View.VISIBLE
                        val bidList = data.dspInfoBean
                        // When modNumber equals this slot index and bids exist, the first bid
                        // takes the place of the app at that index. For example, modNumber 1 with
                        // 3 apps shows app 0, then the bid, then app 2, so app 1 is not displayed.
                        // If modNumber is not a visible slot index, no bid is shown.
                        if (j == data.modNumber && bidList != null && !bidList.isEmpty()) {
                            bindGameBid(childAt, bidList[0])
                        } else {
                            bindAppItem(childAt, data, data.homeAppInfoDatas?.get(j))
                        }
                    }
                } else {
                    childAt?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Logs "<statisticsType>_进入应用详情" only when the app name is non-null. It then passes the id
         * as the "appId" string to the entity's jump URL.
         */
        private fun openAppDetail(entity: AppEntity, provider: CategoryHoriProvider, data: HomeMultipleTypeModel, view: View) {
            // 跳转前统计用户点击
            entity.name?.also {
                TrackUtils.onEvent(provider.context, data.statisticsType.toString() + "_进入应用详情", it)
            }
            val bundle = Bundle()
            bundle.putString("appId", entity.id.toString())
            PageJumpUtil.jump(provider.context, entity.jumpUrl, bundle)
        }

        /**
         * Opens the ad detail screen with the bid as the "gameInfo" extra. It then reports
         * click_url on every click, while show_url is reported once per bid object.
         */
        private fun openGameAdv(provider: CategoryHoriProvider, bid: GameBidEntity, view: View) {
            // 跳转到广告详情页
            provider.context.startActivity(Intent(provider.context, GameAdvDetailActivity::class.java).putExtra("gameInfo", bid))
            bid.click_url?.let { clickUrl ->
                WeChatMiniGameUtils.reportUrl(provider.context, clickUrl)
            }
        }

        /**
         * Reads the jump URL, data id and filter from the first title entry, the same entry
         * convert used for the title text.
         */
        private fun openMoreList(data: HomeMultipleTypeModel, leftTitle: String?, provider: CategoryHoriProvider, view: View) {
            val url = data.title?.data?.get(0)?.jumpUrl
            val manageDataId = data.title?.data?.get(0)?.dataId
            val filter = data.title?.data?.get(0)?.filter
            leftTitle?.also {
                TrackUtils.onEvent(provider.context, data.statisticsType.toString() + "_更多", it)
            }
            val bundle = Bundle()
            bundle.putString("title", leftTitle)
            // "manage_dataid" is added only when the data id is present, converted with toInt.
            manageDataId?.run { bundle.putInt("manage_dataid", manageDataId.toInt()) }
            bundle.putString("jump_common_list_filter", filter)
            PageJumpUtil.jump(provider.context, url, bundle)
        }
    }
}
