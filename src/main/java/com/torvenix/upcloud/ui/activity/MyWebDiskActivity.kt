package com.torvenix.upcloud.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.upcloud.R
import com.torvenix.upcloud.ui.fragment.MyWebDiskFragment
import com.torvenix.upcloud.ui.fragment.MyWebDiskUpdateFragment

/**
 * My web disk (opened from my own UP page): my files in four lists - all, pending review, failed
 * review and shared - each a [MyWebDiskFragment], and this device's uploads
 * ([MyWebDiskUpdateFragment]); the title's button turns the lists' edit mode on and off.
 */
class MyWebDiskActivity : BmBaseActivity<ViewDataBinding>() {

    private val types = intArrayOf(
        MyWebDiskFragment.TYPE_MAIN, MyWebDiskFragment.TYPE_PENDING,
        MyWebDiskFragment.TYPE_FAILED, MyWebDiskFragment.TYPE_SHARED
    )
    private val titles = arrayOf("全部", "待审核", "审核失败", "已分享", "上传中")

    private var editMode = false

    /** An edit (the upload picker) was opened from a list: the lists reload on return. */
    private var editStarted = false

    override fun getClassName(): String = "我的网盘"

    override fun getLayoutId(): Int = R.layout.activity_my_web_disk

    override fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        val edit = findViewById<TextView>(R.id.tv_edit)
        edit.setOnClickListener {
            editMode = !editMode
            edit.text = if (editMode) "完成" else "编辑"
            lists().forEach { it.setEditMode(editMode) }
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is MyWebDiskFragment && editMode) f.setEditMode(editMode)
            }
        }, false)
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment =
                if (position < types.size) MyWebDiskFragment.getInstance(types[position]) else MyWebDiskUpdateFragment()
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        if (editStarted) {
            editStarted = false
            refreshLists(null)
        }
    }

    /** The number of this device's uploads, shown on their tab. */
    fun updateCount(count: String) {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(titles.size - 1)?.text = "${titles.last()}($count)"
    }

    fun setEditStarted(started: Boolean) {
        editStarted = started
    }

    /** A share or its review was withdrawn: the file moves between lists, so every list reloads. */
    fun setShareCancelled(cancelled: Boolean) {
        if (cancelled) refreshLists(null)
    }

    /** A file was deleted from the list on show: the other lists reload. */
    fun onResourceDeleted() {
        val current = findViewById<ViewPager2>(R.id.view_pager).currentItem
        refreshLists(lists().firstOrNull { it.arguments?.getInt("type") == types[current] })
    }

    /** A list scrolled by dy: the title bar folds away going down and comes back going up. */
    fun onListScrolled(dy: Int) {
        if (dy != 0) findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(dy < 0, true)
    }

    private fun lists(): List<MyWebDiskFragment> =
        supportFragmentManager.fragments.filterIsInstance<MyWebDiskFragment>().filter { it.view != null }

    private fun refreshLists(except: MyWebDiskFragment?) {
        lists().filter { it !== except }.forEach { it.refreshData() }
    }
}
