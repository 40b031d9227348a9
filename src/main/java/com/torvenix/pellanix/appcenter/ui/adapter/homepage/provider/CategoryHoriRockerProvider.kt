/*
 * Binds one home-page row that has a tappable rocker bar and up to three app slots. Taps on the
 * bar post a category-specific event through EventBus. A full bind attaches the bar listener, then
 * passes each of the first three entries of the model's homeAppInfoDatas to bindRockerItem, which
 * picks that slot's views and hands them to bindRockerViews to show or hide. A payload bind
 * redraws the three slots from the first payload's list and writes that list back into the model,
 * so a later full bind shows the same apps. The optional clickCounts array is shared across binds
 * and counts bar taps by adapter position.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryRockerEvent
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 首页-横向摇杆条
 */
class CategoryHoriRockerProvider(var category: Int, private val clickCounts: SparseIntArray?) :
    BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * View type under which the multi-type adapter registers this provider.
     */
    override val itemViewType: Int get() {
        return 312
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_rock_bar
    }

    /**
     * Full bind: both bar views share one tap listener, and the slot views are rebound from the
     * model's current list.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val listener = View.OnClickListener {
            // Starts at 1 and stays 1 when no clickCounts array was supplied.
            var clickCount = 1
            if (clickCounts != null) {
                // SparseIntArray.get returns 0 for a position never tapped, so the first tap gives
                // 1 and is raised to 2 below, and the second tap reads 2 and gives 3. The position
                // is read at tap time, so it follows the row if it moves.
                clickCount = clickCounts.get(helper.bindingAdapterPosition) + 1
                if (clickCount == 1) {
                    clickCount = 2
                }
                // The new count is stored so that the next tap at this position continues from it.
                clickCounts.put(helper.bindingAdapterPosition, clickCount)
            }

            // No event is posted when the row has no model, but the count above has already been
            // updated.
            data?.let {
                val dataId = it.dataId
                // Only the category values 100, 200 and 300 post an event; any other value does
                // nothing on tap.
                when (category) {
                    100 -> {
                        EventBus.getDefault()
                            .post(
                                RecommendCategoryRockerEvent(
                                    helper.bindingAdapterPosition,
                                    clickCount,
                                    3,
                                    dataId
                                )
                            )
                    }

                    200 -> {
                        EventBus.getDefault()
                            .post(
                                BoutiqueCategoryRockerEvent(
                                    helper.bindingAdapterPosition,
                                    clickCount,
                                    3,
                                    it.dataId
                                )
                            )
                    }

                    300 -> {
                        EventBus.getDefault()
                            .post(
                                CollectionCategoryRockerEvent(
                                    helper.bindingAdapterPosition,
                                    clickCount,
                                    3,
                                    it.dataId
                                )
                            )
                    }
                }
            }
        }
        // getViewOrNull lets a layout without one of the bar views skip that view instead of
        // failing.
        helper.getViewOrNull<View>(R.id.iv_rock_bar)?.setOnClickListener(listener)
        helper.getViewOrNull<View>(R.id.tv_rock_bar)?.setOnClickListener(listener)

        data?.let {
            val rockBarApps = it.homeAppInfoDatas
            // A null list leaves all three slots untouched.
            if (rockBarApps != null) {
                val rockBarAppsm = rockBarApps.size
                // Only the first three entries have slots, and extra entries are skipped. With
                // fewer entries, the unused slots are hidden. A null entry hides its
                // slot.
                for (j in 0 until maxOf(rockBarAppsm, 3)) {
                    val item = rockBarApps.getOrNull(j)
                    if (j < 3) {
                        bindRockerItem(
                            j,
                            helper,
                            item?.app,
                            item?.appCornerMarks,
                            it.statisticsType,
                        )
                    }
                }
            }
        }
    }

    /**
     * Payload bind: the first payload is read as a list of AppInfoEntity, and its first three
     * entries fill the slots in the same way as in the full bind.
     */
    override fun convert(
        helper: BaseViewHolder,
        data: HomeMultipleTypeModel?,
        payloads: List<Any>,
    ) {
        try {
            // The generic cast is unchecked, so a ClassCastException is raised here only when the
            // payload is not a list at all.
            val tags = payloads[0] as MutableList<AppInfoEntity?>?
            if (tags != null) {
                // Example: a two-entry payload binds slots 0 and 1 and passes null for slot 2,
                // which hides it.
                for (j in 0 until maxOf(tags.size, 3)) {
                    val tag = tags.getOrNull(j)
                    if (j < 3) {
                        bindRockerItem(
                            j,
                            helper,
                            tag?.app,
                            tag?.appCornerMarks,
                            data?.statisticsType,
                        )
                    }
                }

                // 将payload中的数据转换为BmHomeAppInfoEntity后回写到data
                val appInfoDatas: MutableList<BmHomeAppInfoEntity> = ArrayList()
                // Every payload entry is copied, including entries past the third. A null entry
                // becomes an entity with a null app, so the next full bind hides its slot.
                for (i in 0 until tags.size) {
                    val appEntity = BmHomeAppInfoEntity().apply {
                        app = tags[i]?.app
                        appCornerMarks = tags[i]?.appCornerMarks
                    }
                    appInfoDatas.add(appEntity)
                }
                // Writing the list back keeps the model in step with the screen for later full
                // binds.
                data?.homeAppInfoDatas = appInfoDatas
            }
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Maps slot index 0, 1 or 2 to that slot's text and image views; any other index does nothing.
     */
    private fun bindRockerItem(
        j: Int,
        helper: BaseViewHolder,
        it: AppEntity?,
        tagList: List<AppCornerMarkEntity>?,
        statisticsType: String?,
    ) {
        when (j) {
            0 -> {
                bindRockerViews(
                    helper.getViewOrNull<TextView>(R.id.tv_item_rock_bar_1),
                    helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_1),
                    it,
                    tagList,
                    statisticsType,
                )
            }

            1 -> {
                bindRockerViews(
                    helper.getViewOrNull<TextView>(R.id.tv_item_rock_bar_2),
                    helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_2),
                    it,
                    tagList,
                    statisticsType,
                )
            }

            2 -> {
                bindRockerViews(
                    helper.getViewOrNull<TextView>(R.id.tv_item_rock_bar_3),
                    helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_rock_bar_3),
                    it,
                    tagList,
                    statisticsType,
                )
            }
        }
    }

    /**
     * When the app is present, shows and fills both views and replaces their click listener.
     * Otherwise it sets both views to GONE so the slot takes no space.
     */
    private fun bindRockerViews(
        tv: TextView?,
        iv: BmRoundCardImageView?,
        it: AppEntity?,
        tagList: List<AppCornerMarkEntity>?,
        statisticsType: String?,
    ) {
        if (it != null) {
            tv?.visibility = View.VISIBLE
            iv?.visibility = View.VISIBLE

            tv?.text = it.name
            iv?.setIconImage(it.icon)
            // The corner-mark list is passed on even when it is null or empty.
            iv?.setTagImage(tagList)

            // The listener captures this app, so each rebind replaces it with a listener for the
            // slot's current app.
            val listener = View.OnClickListener { _ ->
                val name = it.name
                // An app without a name is not tracked, but the page jump still happens.
                if (name != null) {
                    TrackUtils.onEvent(
                        context,
                        statisticsType + "_" + "进入应用详情",
                        name
                    )
                }

                // The detail page receives the app id as a string under appId, and the jump target
                // comes from the app's jumpUrl.
                val bundle = Bundle().apply {
                    putString("appId", it.id.toString())
                }
                PageJumpUtil.jump(context, it.jumpUrl, bundle)
            }

            tv?.setOnClickListener(listener)
            iv?.setOnClickListener(listener)
        } else {
            tv?.visibility = View.GONE
            iv?.visibility = View.GONE
        }
    }
}
