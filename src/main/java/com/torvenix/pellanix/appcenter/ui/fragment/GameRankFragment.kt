/*
 * Shows a rankings screen as a ViewPager of list pages whose tabs are radio buttons laid out in
 * three rows of a custom radio group. On first lazy load the fragment wires two-way syncing
 * between pager and buttons, registers a LoadSir status view over the pager, asks the view model
 * for indicator data for the "top" page code, and registers on EventBus. Each result passes
 * through bindIndicators, which fills titles from the data or from a fixed list of nine, reveals
 * and labels the matching buttons, and builds one AppCommonListFragment per tab. A
 * RefreshRankEvent hides every row and button and then requests the data again.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.event.RefreshRankEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentGameRankBinding
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setFragmentStatePagerAdapter
import com.torvenix.pellanix.basecommons.weight.XRadioGroup
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.torvenix.pellanix.download.bean.ObjectUtils
import lazyload.LazyLoadable

/**
 * Lazy loading is on, so the listeners, LoadSir and the first request are set up in lazyInit
 * rather than when the view is created; the EventBus registration made there is dropped in
 * onDestroy.
 */
class GameRankFragment : LazyVmFragment<FragmentGameRankBinding>(), LazyLoadable {
    val indicatorViewModel: AppCommonIndicatorVM by viewModels()
    /**
     * Page code sent to the view model on every request, and stored in each page's arguments when
     * a template is present.
     */
    private val pageCode = "top"
    /**
     * Rebuilt on every bindIndicators call; its size decides how many buttons are shown, how many
     * pages are built and the pager's offscreen limit.
     */
    var tabTitles: MutableList<String> = ArrayList()
    /**
     * Kept in step with tabTitles: one list page per title, in the same order, handed to the pager
     * adapter.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Wraps the pager once registerLoadService runs; until then it is null, so showSuccess and
     * showCallback do nothing.
     */
    private var loadService: LoadService<*>? = null

    override fun getLayoutId(): Int = R.layout.fragment_game_rank
    override fun isLazyLoadEnabled(): Boolean = true

    override fun lazyInit() {
        baseBinding?.viewPager?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Maps a page index to its button: pages 0 to 3 sit in row 0, pages 4 to 7 in row
                // 1 at position minus 4, and the rest in row 2 at position minus 8. For example,
                // page 9 checks the second button of row 2.
                override fun onPageSelected(position: Int) {
                    when {
                        position < ApiUrls.FIRST_MENU_NUM -> {
                            baseBinding?.radioGroup?.run {
                                ((getChildAt(ApiUrls.FIRST_GROUP) as? LinearLayout)?.getChildAt(position) as? RadioButton)?.isChecked = true
                            }
                        }
                        position < ApiUrls.SECOND_MENU_NUM -> {
                            baseBinding?.radioGroup?.run {
                                ((getChildAt(ApiUrls.SECOND_GROUP) as? LinearLayout)?.getChildAt(position - ApiUrls.FIRST_MENU_NUM) as? RadioButton)?.isChecked = true
                            }
                        }
                        else -> {
                            baseBinding?.radioGroup?.run {
                                ((getChildAt(ApiUrls.THIRD_GROUP) as? LinearLayout)?.getChildAt(position - ApiUrls.SECOND_MENU_NUM) as? RadioButton)?.isChecked = true
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        }
        // Button ids are set to their tab index in bindIndicators, so the checked id can be used
        // directly as the page index.
        baseBinding?.radioGroup?.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedIdChangeListener {
            override fun onCheckedIdChanged(group: XRadioGroup?, checkedId: Int) {
                baseBinding?.viewPager?.currentItem = checkedId
                val rbTop = group?.findViewById<RadioButton>(checkedId)
                TrackUtils.onEvent(context, "榜单-tab切换", rbTop?.text.toString())
            }
        })

        // 注册 LoadSir 状态页
        registerLoadService()

        // Each result, including a null one, rebuilds tabs and pages through bindIndicators.
        indicatorViewModel.getIndicator(pageCode).observe(this) { entity ->
            bindIndicators(entity)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the tabs on request. Rows and buttons are hidden first so that, if the new list is
     * shorter, buttons left over from the previous list stay hidden.
     */
    @Subscribe
    fun refreshRank(event: RefreshRankEvent) {
        val ll_first_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.FIRST_GROUP) as? LinearLayout
        val ll_two_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.SECOND_GROUP) as? LinearLayout
        val ll_third_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.THIRD_GROUP) as? LinearLayout
        // All rows and their buttons are hidden before reloading; bindIndicators makes a row and
        // button visible again only when a tab index reaches it.
        ll_first_menu?.visibility = View.GONE
        ll_two_menu?.visibility = View.GONE
        ll_third_menu?.visibility = View.GONE
        listOf(ll_first_menu, ll_two_menu, ll_third_menu).forEach { row ->
            for (i in 0 until (row?.childCount ?: 0)) (row?.getChildAt(i) as? RadioButton)?.visibility = View.GONE
        }
        // Requests the indicator again through the same path as lazyInit.
        indicatorViewModel.getIndicator(pageCode).observe(this) { entity ->
            bindIndicators(entity)
        }
    }

    /**
     * Retry clicks on the LoadSir status page go to onRetryClick.
     */
    private fun registerLoadService() {
        loadService = LoadSir.getDefault().register(baseBinding?.viewPager) {
            onRetryClick(it)
        }
    }


    /**
     * Rebuilds titles, tab buttons and pages from one indicator result. Only the first template's
     * data list is read, and only indexes up to MAX_MENU_NUM are used, so at most twelve tabs
     * appear.
     */
    private fun bindIndicators(entity: BmIndicatorEntity?) {
        // 挂载成功后切换为 Success
        loadService?.showSuccess()

        // Cleared first so that repeated results replace the tabs and pages rather than appending
        // to them.
        tabTitles.clear()
        fragments.clear()
        if (entity == null || ObjectUtils.isEmpty(entity.templates)) { // 接口返回为空时，无法获取二级榜单栏目，显示默认
            tabTitles.add("BT榜")
            tabTitles.add("BT新游榜")
            tabTitles.add("MOD榜")
            tabTitles.add("MOD新游榜")
            tabTitles.add("网游榜")
            tabTitles.add("精品单机榜")
            tabTitles.add("加速榜")
            tabTitles.add("分享存档榜")
            tabTitles.add("总榜")
        } else { // 接口返回有数据，处理数据
            entity.templates?.get(0)?.data?.forEachIndexed { index, bmIndicatorChildEntity ->
                if (index > MAX_MENU_NUM) return@forEachIndexed
                // A missing name gives an empty title, which still yields a tab and a page.
                tabTitles.add(bmIndicatorChildEntity.name ?: "")
            }
        }

        // Skips building buttons and pages when no title was added, which can happen when the
        // first template has no data.
        if (tabTitles.size > ApiUrls.FIRST_GROUP) {
            // 二级栏目
            var ll_first_menu: LinearLayout? = null
            var ll_two_menu: LinearLayout? = null
            var ll_third_menu: LinearLayout? = null
            // Each row is looked up and made visible the first time an index reaches it. Rows
            // never reached keep their current visibility, which after a RefreshRankEvent is
            // hidden.
            tabTitles.forEachIndexed { index, title ->
                if (index > MAX_MENU_NUM) return@forEachIndexed
                when {
                    index < ApiUrls.FIRST_MENU_NUM -> {
                        if (ll_first_menu == null) {
                            ll_first_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.FIRST_GROUP) as? LinearLayout
                            ll_first_menu?.visibility = View.VISIBLE
                        }
                        (ll_first_menu?.getChildAt(index) as? RadioButton)?.apply {
                            // The id equals the tab index, which the group listener uses as the
                            // page number.
                            id = index
                            visibility = View.VISIBLE
                            text = title
                            // Only the first tab, index 0, is checked when the buttons are
                            // rebuilt.
                            if (index == ApiUrls.FIRST_GROUP) this.isChecked = true
                        }
                    }
                    index < ApiUrls.SECOND_MENU_NUM -> {
                        if (ll_two_menu == null) {
                            ll_two_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.SECOND_GROUP) as? LinearLayout
                            ll_two_menu?.visibility = View.VISIBLE
                        }
                        (ll_two_menu?.getChildAt(index - ApiUrls.FIRST_MENU_NUM) as? RadioButton)?.apply {
                            id = index
                            visibility = View.VISIBLE
                            text = title
                        }
                    }
                    else -> {
                        if (ll_third_menu == null) {
                            ll_third_menu = baseBinding?.radioGroup?.getChildAt(ApiUrls.THIRD_GROUP) as LinearLayout
                            ll_third_menu?.visibility = View.VISIBLE
                        }
                        // Index 8 onwards lands in row 2 at index minus 8; with the twelve-tab
                        // limit this reaches buttons 0 to 3.
                        Log.w("dbg", "index:$index , ${index - ApiUrls.SECOND_MENU_NUM}")
                        (ll_third_menu?.getChildAt(index - ApiUrls.SECOND_MENU_NUM) as RadioButton).apply {
                            id = index
                            visibility = View.VISIBLE
                            text = title
                        }
                    }
                }
                val bundle = Bundle()
                // Titles came from this same data list, so the same index gives the matching
                // page's arguments; when no template is present, none of these keys are set.
                entity?.templates?.getOrNull(0)?.data?.get(index)?.run {
                    bundle.putString("pageCode", pageCode)
                    bundle.putInt("manage_dataid", this.dataId)
                    bundle.putString("jump_common_list_filter", this.filter)
                    bundle.putString("tdCodeName", "榜单")
                    bundle.putString("tab_name", "榜单-$title")
                }
                // Set on every page, even without a template, falling back to "tabTop".
                bundle.putString("code", entity?.templates?.getOrNull(0)?.code ?: "tabTop")
                fragments.add(AppCommonListFragment.newInstance(bundle))
            }
        }
        // A fresh adapter is installed on every call with the rebuilt fragment list, using this
        // fragment's child fragment manager.
        baseBinding?.viewPager?.apply {
            setFragmentStatePagerAdapter(
                childFragmentManager,
                fragments
            )
        }
        // 设置预加载数量为tab的数量
        baseBinding?.viewPager?.offscreenPageLimit = tabTitles.size
    }

    /**
     * Shows LoadSir's loading callback, then requests the indicator again; its result switches the
     * view back to success in bindIndicators.
     */
    private fun onRetryClick(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        if (TextUtils.isEmpty(pageCode)) return
        indicatorViewModel.getIndicator(pageCode).observe(this) { entity ->
            bindIndicators(entity)
        }
    }

    companion object {
        // 最多显示的榜单 tab 下标
        private const val MAX_MENU_NUM = 11
    }
}

/**
 * The rows of the rankings' tab buttons: three rows (the radio group's children 0, 1 and 2) of four
 * buttons each, which holds the twelve tabs up to MAX_MENU_NUM.
 */
private object ApiUrls {
    /**
     * Child positions of the three rows inside the radio group. FIRST_GROUP also serves as index 0
     * when checking the first tab and as the threshold for the non-empty check before building
     * tabs.
     */
    const val FIRST_GROUP = 0
    const val SECOND_GROUP = 1
    const val THIRD_GROUP = 2
    /**
     * Count of tabs in row 0; pages below this index belong to the first row.
     */
    const val FIRST_MENU_NUM = 4
    /**
     * Exclusive upper index of row 1, so row 1 holds indexes 4 to 7 and anything from 8 goes to
     * row 2.
     */
    const val SECOND_MENU_NUM = 8
}
