/*
 * Hosts the purchased-records screen as a tabbed pager with two PurchasedTrumpetFragment pages,
 * created with arguments 0 and 1. lazyInit first loads the tab titles into strTitles, then builds
 * the pages, then calls setupIndicator. Only after that does it attach the adapter to the view
 * pager. The indicator adapter reads strTitles lazily for its tab count and labels.
 * ViewPagerHelper.bind links the MagicIndicator and the ViewPager so that swipes and tab clicks
 * stay in step.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 已购买
 */
class AlreadyPurchasedFragment : LazyVmFragment<FragmentAlreadyPurchasedBinding>() {
    /**
     * Tab labels, null until lazyInit runs; while null, the navigator reports zero tabs and empty
     * labels.
     */
    var strTitles: Array<String>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_already_purchased
    }

    override fun lazyInit() {
        // This must be assigned before setupIndicator below, because getCount and getTitleView
        // read strTitles when the navigator is attached.
        strTitles = resources.getStringArray(R.array.purchase_fragment_titles)
        val fragments: MutableList<Fragment> = mutableListOf()
        val mAdapter = SectionsPagerAdapter(childFragmentManager)
        fragments.add(PurchasedTrumpetFragment.newInstance(0))
        fragments.add(PurchasedTrumpetFragment.newInstance(1))
        setupIndicator()
        mAdapter.setFragmentList(fragments)
        baseBinding?.viewPager?.apply {
            // A limit of 2 covers both pages, so neither child fragment is dropped when the user
            // switches tabs.
            offscreenPageLimit = 2
            adapter = mAdapter
        }
    }
    private fun setupIndicator() {
        val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the string array, not from the fragment list, so the two
            // must be kept the same length by hand.
            override fun getCount(): Int = strTitles?.size ?: 0
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Each ColorTransitionPagerTitleView is wrapped in a BadgePagerTitleView, and the
                // wrapper is what the navigator receives.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = strTitles?.get(index) ?: ""
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.main_color)
                simplePagerTitleView.setOnClickListener {
                    // The click is first logged with the tab label as the event value, and then
                    // the pager moves to the tapped index.
                    TrackUtils.onEvent(requireContext(),"交易记录",strTitles?.get(index) ?: "")
                    baseBinding?.viewPager?.currentItem = index // 切换页面
        }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                // A 15dp corner radius, converted to pixels for the current density, rounds the
                // highlight behind the selected title.
                indicator.roundRadius = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.fillColor = ContextCompat.getColor(requireContext(), R.color.color_EAF5FF)
                return indicator
            }

        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = commonNavigatorAdapter

        baseBinding?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)
        // The binding is made after the navigator is set, so pager scroll events drive the
        // indicator's selection and the colour transition.
        ViewPagerHelper.bind(baseBinding?.magicIndicator, baseBinding?.viewPager)
    }


}
