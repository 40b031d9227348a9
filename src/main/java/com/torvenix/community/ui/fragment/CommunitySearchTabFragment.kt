package com.torvenix.community.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torvenix.community.R

/**
 * 社区搜索结果：帖子和用户两页。
 */
class CommunitySearchTabFragment : Fragment() {

    companion object {
        fun newInstance(keyword: String, source: Int): CommunitySearchTabFragment = CommunitySearchTabFragment().apply {
            arguments = Bundle().apply {
                putString("keyword", keyword)
                putInt("source", source)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_community_search_tab, container, false)
        val keyword = arguments?.getString("keyword") ?: ""
        val source = arguments?.getInt("source") ?: 0
        val pages = listOf<Fragment>(PostListFragment.newInstance(0, 0, keyword, source), CommunityUserSearchFragment.newInstance(keyword))
        val titles = resources.getStringArray(R.array.community_search_tabs)
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
        return view
    }
}
