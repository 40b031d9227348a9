/*
 * Renders the home page's horizontal menu row, with one labeled icon per menu entry and a small
 * scroll indicator underneath. convert hides the unused slots in a fixed set of BmHeader1SubItem
 * children and binds the rest. initMenuView then ties the indicator's slider to the scroll view's
 * scroll position. After binding, and unless the context is destroyed or the guide was already
 * shown, a delayed post builds two novice-guide pages that highlight the MOD and BT entries. All
 * item widths come from the screen width minus 16dp on each side, split into columnCount columns.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.base.BaseMenuProvider
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView
import com.torvenix.pellanix.component.view.item.homepage.BmHeader1SubItem
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import com.torvenix.pellanix.basecommons.utils.NoviceGuideUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.HighlightOptions
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide
import com.tendcloud.tenddata.TCAgent

/**
 * Only the child views from the layout are used; it never adds or removes views, so entries beyond
 * the container's child count are not shown.
 */
class MenuHoriProvider : BaseMenuProvider<HomeMultipleTypeModel?>() {
    //每列item数量
    private val columnCount = 5
    override val layoutId: Int
        get() = R.layout.bm_item_menu_hori

    override val itemViewType: Int
        get() = 201

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val container: LinearLayout? = helper.getViewOrNull(R.id.ll_container)
        val horizontalMenuView: HorizontalMenuView? = helper.getViewOrNull(R.id.horizontalmenuview)
        val horizon_scrollView: CustomHorizontalScrollView? = helper.getViewOrNull(R.id.horizon_scrollView)
        // Worked example: a 1080px-wide screen at density 3 gives 1080 - 48*2 = 984px, which is
        // the width of five columns.
        val itemWidth = (getScreenWidth() - ConvertUtils.dpToPxInt(context, 16f) * 2)
        if (model == null || model.homeAppInfoDatas == null) {
            return
        }
        val menuDatas = model.homeAppInfoDatas
        val size = menuDatas?.size ?: 0
        // This is null when the layout has no ll_container, and then the indicator setup is
        // skipped.
        val childCount = container?.childCount?.let { minOf(it, size) }
        // The indicator is sized from the children that will be shown, so children later set GONE
        // do not count toward the scroll range.
        childCount?.let {
            initMenuView(horizontalMenuView, horizon_scrollView, columnCount, it, itemWidth)
        }
        val maxcnt = container?.childCount ?: 0
        for (index in 0 until maxcnt) {
            // Each child of ll_container must be a BmHeader1SubItem for this cast to succeed.
            val itemView = container?.getChildAt(index) as BmHeader1SubItem
            if (index < size) {
                itemView.visibility = View.VISIBLE
                // bindItem can still set a slot to GONE after it was made VISIBLE here.
                bindItem(itemView, menuDatas?.get(index), model.statisticsType, itemWidth)
            } else {
                itemView.visibility = View.GONE
            }
        }
        if (BmGlideUtils.isContextDestroyed(context) || NoviceGuideUtils.hasShown(context, NoviceGuideUtils.GUIDE_HOME_MENU)) {
            return
        }
        // The 500ms delay lets the bound items lay out before they are highlighted. The Handler
        // posts to the looper of the thread that runs convert.
        Handler().postDelayed({ showModBtGuide(container) }, 500)
    }

    private fun bindItem(item: BmHeader1SubItem, appInfo: BmHomeAppInfoEntity?, statisticsType: String?, itemWidth: Int) {
        if (appInfo == null) {
            return
        }
        // On API levels below 23 (M), an entry whose name equals this fixed label is hidden and
        // never bound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && TextUtils.equals("小游戏", appInfo.name)) {
            item.visibility = View.GONE
            return
        }
        item.setClassifyIcon(appInfo.icon)
        item.setClassifyName(appInfo.name)
        // Integer division: 984 / 5 = 196px per item. This matches the 1/columnCount share that
        // initMenuView uses for the scroll range.
        item.layoutParams.width = itemWidth / columnCount
        item.setClassifyContainerOnClickLisenter(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The analytics event name is "menu1-" followed by the entry name. It is sent even
                // when there is no jumpUrl.
                TCAgent.onEvent(context, "menu1-" + appInfo.name)
                if (appInfo.jumpUrl != null) {
                    val bundle = Bundle().apply {
                        putInt("jumpType", appInfo.jumpType)
                        putString("name", appInfo.name)
                        putString("title", appInfo.name)
                        putInt("manage_dataid", appInfo.dataId)
                        putString("jump_common_list_filter", appInfo.filter)
                    }
                    // The bundle passes the entry name under both "name" and "title".
                    PageJumpUtil.jump(context, appInfo.jumpUrl, bundle)
                }
            }
        })

    }

    private fun showModBtGuide(layout: LinearLayout?) {
        val guidePageMod = GuidePage.newInstance()
        val guidePageBt = GuidePage.newInstance()
        val childCount = layout?.childCount ?: 0
        for (index in 0 until childCount) {
            // The code reads the label of each child, including hidden ones, to decide what to
            // highlight.
            val itemView = layout?.getChildAt(index) as BmHeader1SubItem
            if (itemView.getName() != null && !TextUtils.isEmpty(itemView.getName().getText().toString())) {
                val name = itemView.getName().getText().toString()
                val options = HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.view_newbie_guide_img_down, Gravity.TOP, ConvertUtils.dpToPxInt(context, 10f)) {
                        override fun onLayoutInflated(view: View, controller: Controller) {
                            // the guide layout needs no extra setup
                        }
                    })
                    .build()
                // Only the exact upper-case or lower-case spellings match. An entry whose name
                // contains both "MOD" and "BT" is highlighted on both pages.
                if (name.contains("MOD") || name.contains("mod")) {
                    guidePageMod.addHighLight(itemView, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options)
                }
                if (name.contains("BT") || name.contains("bt")) {
                    guidePageBt.addHighLight(itemView, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options)
                    // Only the BT page gets a custom layout. The MOD page keeps its default.
                    guidePageBt.setLayoutRes(R.layout.view_guide_home_bt_benefit)
                }
            }
        }
        // Both pages are passed on even when no child matched.
        showGuide(guidePageMod, guidePageBt)
    }

    private fun initMenuView(horizontalMenuView: HorizontalMenuView?, horizon_scrollView: CustomHorizontalScrollView?, clolumnCnt: Int, size: Int, itemWidth: Int) {
        // This is the total content width in pixels. With itemWidth 984 and 8 entries it is 196.8
        // * 8 = 1574.4, which exceeds 984, so the indicator is shown.
        val maxScrollX = 1f * itemWidth / clolumnCnt * size
        if (maxScrollX > itemWidth) {
            horizontalMenuView?.visibility = View.VISIBLE
            val visibleHorWidth = ConvertUtils.dpToPx(context, 28f)
            // The slider takes the visible fraction of the 28dp track. At density 3 that is 84 *
            // 984 / 1574.4 = 52.5px.
            val slideWidth = visibleHorWidth * itemWidth / maxScrollX //滑块的宽度
            horizontalMenuView?.setSlideWidth(slideWidth)
            val diff: Float = visibleHorWidth - slideWidth
            val scrollX = maxScrollX - itemWidth
            horizon_scrollView?.setScrollViewListener(object : CustomHorizontalScrollView.ScrollViewListener {
                override fun onScrollChanged(view: CustomHorizontalScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
                    // Progress runs linearly from 0 to diff as x goes from 0 to scrollX. With the
                    // numbers above, x = 590.4 gives 31.5, which puts the slider at the end of the
                    // track.
                    val mProgress: Float = diff * x / scrollX
                    horizontalMenuView?.setmProgress(mProgress)
                }
            })
        } else {
            // Five or fewer entries fit without scrolling, so the indicator is hidden.
            horizontalMenuView?.visibility = View.GONE
        }
    }

    /**
     * 获取分辨率宽度
     */
    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // The widthPixels value comes from the default display metrics of the window manager.
        wm.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }


}
