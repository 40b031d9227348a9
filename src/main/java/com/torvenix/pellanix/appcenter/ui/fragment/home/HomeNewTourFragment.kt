/*
 * Hosts two pages, online-game new releases and standalone new releases, in a ViewPager with a
 * MagicIndicator tab strip above it. lazyInit fills the titles and fragments lists in matching
 * order and only then builds the pager and the indicator, because the navigator adapter reads
 * titles for its count and labels. The indicator is bound to the pager, so swiping and tab taps
 * stay in sync. Each page selection logs tracking events named after the selected title.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.databinding.FragmentNewTourBinding
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGamePublishFragment
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter

import lazyload.LazyLoadable

import me.jessyan.autosize.utils.AutoSizeUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView



/**
 * 首页新游推荐页面（BT网游新品、单机新品）
 */
class HomeNewTourFragment : LazyVmFragment<FragmentNewTourBinding>(), LazyLoadable {


    /**
     * Tab labels; each index must match the fragment at the same index in fragments, because the
     * pager shows fragments while the indicator shows titles.
     */
    private val titles: MutableList<String> = arrayListOf()

    private val fragments: MutableList<Fragment> = arrayListOf()

    override fun getLayoutId() = R.layout.fragment_new_tour

    override fun isLazyLoadEnabled(): Boolean = true


    companion object {
        var onlineGameTemplates: MutableList<BmHomeNewTemplates>? = null
        var newProductTemplates: MutableList<BmHomeNewTemplates>? = null
    }

    override fun lazyInit() {
        titles.add("BT网游新品")
        titles.add("单机新品")
        // The order of these adds decides which page each title labels.
        fragments.add(NewOnlineGamesFragment())
        fragments.add(NewGamePublishFragment.newInstance("单机新品"))
        // Both init steps read the lists filled above, so these calls must stay after the adds.
        initViewPager()
        initMagicIndicator()
    }



    private fun initViewPager() {
        val adapter = SectionsPagerAdapter(childFragmentManager)
        adapter.setFragmentList(fragments)

        baseBinding?.bmViewPager?.apply {
            // With only two pages, a limit of 2 keeps both fragments alive while switching instead
            // of rebuilding the hidden one.
            offscreenPageLimit = 2
            setAdapter(adapter)
        }
    }

    private fun initMagicIndicator() {

        val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // The badge wrapper holds the coloured title as its inner view; no badge is set
                // here.
                val scaleTitleView = BadgePagerTitleView(context)
                // This title view blends between normalColor and selectedColor as the pager
                // scrolls toward or away from its tab.
                val inner = ColorTransitionPagerTitleView(context).apply {
                    textSize = 14f
                    text = titles[index]
                    normalColor = ContextCompat.getColor(requireContext(), R.color.color_909090)
                    selectedColor = ContextCompat.getColor(requireContext(), R.color.black_000000)
                    // Tapping a title switches the pager, and the indicator follows through the
                    // bind below.
                    setOnClickListener { baseBinding?.bmViewPager?.currentItem = index }

                }
                scaleTitleView.innerPagerTitleView = inner
                return scaleTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // MODE_EXACTLY draws the line at lineWidth rather than at the title's width. With
                // a 28dp height and a 4dp radius, it becomes a white rounded block behind the
                // selected title.
                return LinePagerIndicator(context).apply {
                    roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                    mode = LinePagerIndicator.MODE_EXACTLY
                    context?.let {
                        yOffset = DensityUtils.dpToPx(it, 4F).toFloat()
                    }
                    context?.let {
                        lineHeight = DensityUtils.dpToPx(it, 28F).toFloat()
                    }
                    context?.let {
                        // Half the screen width matches one tab slot when two titles share the
                        // strip in adjust mode, minus 22dp. For example, a 1080px-wide screen
                        // where 22dp is 66px gives 540 - 66 = 474px.
                        lineWidth = (wg.ScreenUtils.getScreenWidth(it) / 2 - AutoSizeUtils.dp2px(it, 22f)).toFloat()
                    }
                    setColors(activity?.let { ContextCompat.getColor(it, R.color.color_FFFFFF) })
                }
            }
        }

        val commonNavigator: CommonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = commonNavigatorAdapter
        // Adjust mode spreads the titles evenly across the full width instead of letting the strip
        // scroll.
        commonNavigator.isAdjustMode = true

        baseBinding?.bmMagicIndicator?.setNavigator(commonNavigator)
        // Forwards pager scrolling and selection to the indicator, so the block and the title
        // colours track the visible page.
        ViewPagerHelper.bind(baseBinding?.bmMagicIndicator, baseBinding?.bmViewPager)

        baseBinding?.bmViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Logs two events per switch: one shared tab-switch event labelled with the title, and
            // one whose event id is the title itself.
            override fun onPageSelected(position: Int) {
                TrackUtils.onEvent(
                    context = context,
                    eventId = "新游页_tab切换",
                    label = titles[position]
                )
                TrackUtils.onEvent(
                    context = context,
                    eventId = titles[position],
                )
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }


}
