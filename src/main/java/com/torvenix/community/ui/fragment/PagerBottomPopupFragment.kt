package com.torvenix.community.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.bean.event.SendBottomEvent
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 发帖底部弹窗：bottom_type 0 版块、1 活动、2 游戏、3 帖子，每个分类的几个列表（SendPostBottomFragment）放在分页里；
 * 搜索框的关键词换成搜索结果的分页。选中一行时 SendPostBottomFragment 发出 SendBottomEvent，发帖页收下，弹窗关闭。
 */
class PagerBottomPopupFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(type: Int): PagerBottomPopupFragment = PagerBottomPopupFragment().apply {
            arguments = Bundle().apply { putInt("bottom_type", type) }
        }
    }

    private var type = 0
    private val titles by lazy(PagerBottomPopupFragmentTitles)
    private val fragments by lazy(PagerBottomPopupFragmentFragments)
    private val appSearchTitle by lazy(PagerBottomPopupFragmentAppSearchTitle)
    private val appSearchFragment by lazy(PagerBottomPopupFragmentAppSearchFragment)

    /** 活动列表：由弹窗请求，交给活动页显示（initViewLoad）。 */
    var activityDatas: List<SendPostBottomBean>? = null

    private var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        type = arguments?.getInt("bottom_type") ?: 0
        val view = inflater.inflate(R.layout.dialog_pager_bottom_popup, container, false)
        val tabNames = resources.getStringArray(R.array.send_post_bottom_tabs)
        view.findViewById<TextView>(R.id.tv_bottom_title).text = resources.getStringArray(R.array.send_post_bottom_titles)[type]
        view.findViewById<View>(R.id.tv_bottom_close).setOnClickListener { dismissAllowingStateLoss() }
        // 每个分类的列表：版块 最近浏览/全部，活动，游戏 最近在玩/收藏/资源，帖子 我发布的/我收藏的
        val statuses = when (type) {
            0 -> listOf(0 to 0, 1 to 1)
            1 -> listOf(2 to 0)
            2 -> listOf(3 to 0, 4 to 1, 5 to 2)
            else -> listOf(6 to 0, 7 to 1)
        }
        statuses.forEach { (name, status) ->
            titles.add(tabNames[name])
            fragments.add(SendPostBottomFragment.newInstance(arguments(status, null)))
        }
        viewPager = view.findViewById(R.id.view_pager)
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
        showPages(titles, fragments)
        val searchView = view.findViewById<EditText>(R.id.et_bottom_search)
        if (type == 1) {
            view.findViewById<View>(R.id.ll_bottom_search).visibility = View.GONE
            loadActivities()
        } else {
            searchView.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    search(searchView.text.toString().trim())
                    true
                } else false
            }
            view.findViewById<View>(R.id.tv_bottom_search).setOnClickListener { search(searchView.text.toString().trim()) }
        }
        EventBus.getDefault().register(this)
        return view
    }

    private fun arguments(status: Int, key: String?) = Bundle().apply {
        putInt("bottom_type", type)
        putInt("bottom_type_tab", status)
        key?.let { putString("bottom_search_key", it) }
    }

    /** 关键词为空时回到分类的列表；否则换成搜索结果：版块搜全部版块，游戏分游戏和专区，帖子搜帖子。 */
    private fun search(key: String) {
        if (key.isEmpty()) {
            showPages(titles, fragments)
            return
        }
        appSearchTitle.clear()
        appSearchFragment.clear()
        val tabNames = resources.getStringArray(R.array.send_post_bottom_tabs)
        val statuses = when (type) {
            0 -> listOf(8 to 1)
            2 -> listOf(9 to 3, 10 to 4)
            else -> listOf(8 to 2)
        }
        statuses.forEach { (name, status) ->
            appSearchTitle.add(tabNames[name])
            appSearchFragment.add(SendPostBottomFragment.newInstance(arguments(status, key)))
        }
        showPages(appSearchTitle, appSearchFragment)
    }

    private fun showPages(pageTitles: List<String>, pages: List<Fragment>) {
        viewPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getPageTitle(position: Int): CharSequence = pageTitles[position]
        }
    }

    private fun loadActivities() {
        val fragment = fragments.firstOrNull() as? SendPostBottomFragment ?: return
        lifecycleScope.launch {
            CommunityRepo().getPostListActivity(PublicParams.getCommonParams(context))
                .catch { fragment.showErrorView(null) }
                .collect {
                    activityDatas = it
                    initViewLoad(fragment)
                }
        }
    }

    /** 选中了一行：发帖页收下事件，弹窗关闭。 */
    @Subscribe
    fun onEvent(event: SendBottomEvent) {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
