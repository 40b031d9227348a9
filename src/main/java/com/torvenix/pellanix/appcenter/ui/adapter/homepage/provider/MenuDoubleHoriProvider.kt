/*
 * Binds the home menu item, a GridLayout of fixed BmHeader1SubItem cells filled from the model's
 * entries. For four listed channels it first drops entries named 在线玩, then binds the remaining
 * entries to cells in order and hides the cells left over. If the activity is alive and the home
 * menu guide is not yet recorded as shown, it schedules showGuideHighlights after 500 ms. That
 * method sorts cells whose text contains MOD or BT into two guide pages and passes both to
 * showGuide. Each bound cell tracks two events and opens its entry's jumpUrl on tap.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.base.BaseMenuProvider
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.component.view.item.homepage.BmHeader1SubItem
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.GuideRecordUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.HighlightOptions
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide

/**
 * 首页-菜单-双行横排
 */
class MenuDoubleHoriProvider : BaseMenuProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int get() = 202

    override val layoutId: Int get() = R.layout.bm_item_menu_double_hori

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val containerView =
            helper.getViewOrNull<GridLayout>(R.id.gl_container)
        // A null model or null list skips both the binding and the guide check, leaving the grid
        // as previously bound.
        model?.homeAppInfoDatas?.let { entities ->
            if (TextUtils.equals(
                    "ghmyapp", AppChannelUtils.getChannel(context)
                )
                    || TextUtils.equals(
                    "ghmyapp1", AppChannelUtils.getChannel(context)
                )
                    || TextUtils.equals(
                    "myappnew1", AppChannelUtils.getChannel(context)
                )
                    || TextUtils.equals(
                    "myappnew2", AppChannelUtils.getChannel(context)
                )
            ) {
                //这些渠道移除“在线玩”入口
                val iterator = entities.iterator()
                // Removal goes through the iterator so entries can be dropped while the list is
                // being walked. Removed entries take no grid slot.
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (TextUtils.equals("在线玩", item.name)) {
                        iterator.remove()
                    }
                }
            }
            // dataCount is read after the removal. With six entries of which one is removed, cells
            // 0 to 4 are bound and the later cells are hidden.
            val dataCount = entities.size
            val childCount = containerView?.childCount ?: 0
            for (i in 0 until childCount) {
                val childAt = containerView?.getChildAt(i)
                // Every grid child must be a BmHeader1SubItem, or this cast throws.
                val item = childAt as BmHeader1SubItem
                if (i < dataCount) {
                    item.visibility = View.VISIBLE
                    bindMenuItem(item, entities[i])
                } else {
                    item.visibility = View.GONE
                }
            }

            // Both checks run at bind time. The guide itself is built half a second later from
            // whatever text the cells show at that moment.
            if (!ActivityUtils.isDestroyed(context) && !GuideRecordUtils.isShown(
                    context,
                    GuideRecordUtils.HOME_MENU_GUIDE
                )
            ) {
                Handler().postDelayed({
                    showGuideHighlights(containerView)
                }, 500)
            }
        }

    }


    /**
     * 显示新手引导高亮
     */
    fun showGuideHighlights(container: GridLayout?) {
        val modHighlight = GuidePage.newInstance()
        val btHighlight = GuidePage.newInstance()
        //MOD|BT 入口引导
        val count = container?.childCount ?: 0
        for (i in 0 until count) {
            val childAt = container?.getChildAt(i)
            val item = childAt as BmHeader1SubItem

            // A cell with no name view or blank text joins neither guide page.
            if (item.name == null || TextUtils.isEmpty(item.name.text.toString())) {
                continue
            }

            val itemName = item.name.text.toString()
            // Each highlight gets its own options object, with a guide layout that has a 10 dp top
            // margin.
            val controller = HighlightOptions.Builder()
                .setRelativeGuide(
                    GuideLayoutStyle(
                        R.layout.view_newbie_guide_img_down,
                        DensityUtils.dp2px(
                            context,
                            10f
                        )
                    )
                )
                .build()
            // Matching is by substring in the two listed letter cases, and a name holding both
            // markers is added to both pages.
            if (itemName.contains("MOD") || itemName.contains("mod")) {
                modHighlight.addHighLight(
                    item,
                    HighLight.Shape.ROUND_RECTANGLE,
                    12,
                    15,
                    controller
                )
            }
            if (itemName.contains("BT") || itemName.contains("bt")) {
                btHighlight.addHighLight(
                    item,
                    HighLight.Shape.ROUND_RECTANGLE,
                    12,
                    15,
                    controller
                )
                // The BT page switches to its own layout, which is set again for each BT match.
                btHighlight.setLayoutRes(R.layout.view_guide_home_bt_benefit)
            }
        }
        // Both pages are passed even when one of them has no highlights.
        showGuide(modHighlight, btHighlight)
    }

    // 当前布局显示在高亮区域的下面
    class GuideLayoutStyle(layoutId: Int, topMargin: Int) :
        RelativeGuide(
            layoutId,
            80,
            topMargin
        ) {
        /**
         * The inflated guide view is used as it is, with no extra binding.
         */
        override fun onLayoutInflated(view: View, controller: Controller) {}
    }

    /**
     * 绑定菜单按钮
     */
    fun bindMenuItem(item: BmHeader1SubItem, entity: BmHomeAppInfoEntity?) {
        if (entity == null) {
            return
        }

        // This runs after convert has already made the cell VISIBLE. On SDK levels below 23, the
        // 小游戏 entry ends up hidden but still keeps its index in the entity order.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", entity.name)) {
            //Android 6.0 以下隐藏小游戏入口
            item.visibility = View.GONE
            return
        }

        val icon = entity.icon
        val name = entity.name
        item.setClassifyIcon(icon)
        item.setClassifyName(name)
        // Both events strip dots from the name, so a name written a.b is logged as ab. The second
        // event's name is that result prefixed with menu1_.
        item.setClassifyContainerOnClickLisenter(View.OnClickListener { view ->
            TrackUtils.onEvent(
                context,
                "首页_横排menu",
                entity.name?.replace(".", "")
            )
            TrackUtils.onEvent(context, "menu1_" + entity.name?.replace(".", ""))
            val jumpUrl = entity.jumpUrl

            // Only a null jumpUrl is skipped here; an empty string is still passed to
            // PageJumpUtil.
            jumpUrl?.let {
                val bundle = Bundle()
                bundle.putInt("jumpType", entity.jumpType)
                bundle.putString("name", entity.name)
                bundle.putString("title", entity.name)
                bundle.putInt("manage_dataid", entity.dataId)
                bundle.putString("jump_common_list_filter", entity.filter)
                PageJumpUtil.jump(
                    context,
                    it,
                    bundle
                )
            }

        })
    }
}
