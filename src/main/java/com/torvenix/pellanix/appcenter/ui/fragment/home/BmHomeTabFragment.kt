package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Intent
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates

/**
 * The home tab of MainActivity: the home pages (collection topics) in a pager under a row of
 * titles. MainActivity selects its module (0 games, 1 transaction); the header and the guide's
 * target view are read through MainAppImpl and MainTabHelper.
 */
class BmHomeTabFragment : Fragment(R.layout.fragment_bm_home_tab) {

    /** A home page reports how far its list is scrolled, for the header to follow. */
    interface ScrollListener {
        fun onScrollChanged(scrollY: Int)
    }

    companion object {
        /**
         * The templates the home pages saved when they last loaded (recommend "homeOneData",
         * boutique "homeBoutiqueData", collection "homeCollectionData"), put here by LoadingVM at
         * start so that each page shows them before its first request answers.
         */
        @JvmStatic
        var homeOneTemplates: MutableList<BmHomeNewTemplates>? = null

        @JvmStatic
        var boutiqueTemplates: MutableList<BmHomeNewTemplates>? = null

        @JvmStatic
        var collectionTemplates: MutableList<BmHomeNewTemplates>? = null
    }

    /** The module to show; set before the view exists, it is applied in onViewCreated. */
    var currentModule = 0
        private set

    /** The page titles and the pages, in pager order. */
    private val pageTitles = intArrayOf(R.string.home_tab_boutique, R.string.home_tab_new_tour, R.string.home_tab_collection)

    fun getHeaderLayout(): View? = view?.findViewById(R.id.ll_home_header)

    fun getTargetView(): View? = view?.findViewById(R.id.home_target_view)

    fun setCurrentModule(module: Int) {
        currentModule = module
        showModule()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showModule()
        // The header's search icon opens the search page, as the older home tab's did.
        view.findViewById<View>(R.id.iv_home_search).setOnClickListener {
            startActivity(Intent(requireContext(), BmSearchActivity::class.java))
        }
        val pager = view.findViewById<ViewPager>(R.id.vp_home_pages)
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pageTitles.size

            override fun getItem(position: Int): Fragment = createPage(position)

            override fun getPageTitle(position: Int): CharSequence = getString(pageTitles[position])
        }
        val tabs = view.findViewById<LinearLayout>(R.id.ll_home_tabs)
        tabs.removeAllViews()
        for (i in pageTitles.indices) {
            val title = TextView(requireContext()).apply {
                setText(pageTitles[i])
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener { pager.currentItem = i }
            }
            tabs.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markTab(tabs, position)
        })
        markTab(tabs, pager.currentItem)
    }

    private fun createPage(position: Int): Fragment = when (pageTitles[position]) {
        R.string.home_tab_boutique -> HomeBoutiqueFragment()
        R.string.home_tab_new_tour -> HomeNewTourFragment()
        else -> HomeCollectionFragment()
    }

    /** The selected title is larger and bold. */
    private fun markTab(tabs: LinearLayout, selected: Int) {
        for (i in 0 until tabs.childCount) {
            (tabs.getChildAt(i) as? TextView)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == selected) 18f else 15f)
                typeface = if (i == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    private fun showModule() {
        view?.findViewById<TextView>(R.id.tv_home_module)?.setText(
            if (currentModule == 1) R.string.home_module_transaction else R.string.home_module_games
        )
    }
}
