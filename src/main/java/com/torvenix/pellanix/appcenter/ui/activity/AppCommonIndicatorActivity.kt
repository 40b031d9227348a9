package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBinding
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setFragmentStatePagerAdapter

/**
 * A list page with tabs, one game list (AppCommonListFragment) a tab. A category card opens it with
 * the category ("listarry": its sub-tags are the tabs) and the tab to show ("code"); a "page.tab"
 * jump (/appCenter/AppCommonIndicatorActivity) with its layout page ("pageCode"), whose tabs are
 * loaded.
 */
class AppCommonIndicatorActivity : BmBaseActivity<ActivityCommonIndicatorBinding>() {

    private val indicatorViewModel: AppCommonIndicatorVM by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_common_indicator

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title"), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val category = intent.getParcelableExtra<BmIndicatorChildEntity>("listarry")
        if (category != null) {
            showTabs(category.subTab.orEmpty(), null, intent.getIntExtra("code", 0))
            return
        }
        val pageCode = intent.getStringExtra("pageCode") ?: return
        indicatorViewModel.getIndicator(pageCode).observe(this) { entity ->
            val template = entity?.templates?.firstOrNull()
            showTabs(template?.data.orEmpty(), template?.code, 0)
        }
    }

    private fun showTabs(tabs: List<BmIndicatorChildEntity>, code: String?, selected: Int) {
        val title = intent.getStringExtra("title")
        val fragments = tabs.map { tab ->
            AppCommonListFragment.newInstance(Bundle().apply {
                putInt("manage_dataid", tab.dataId)
                putString("jump_common_list_filter", tab.filter)
                putString("code", code)
                putString("tdCodeName", "$title-${tab.name}")
            })
        }
        val tabViews = tabs.mapIndexed { index, tab ->
            TextView(this).apply {
                text = tab.name
                gravity = Gravity.CENTER
                setPadding(TAB_PADDING, 0, TAB_PADDING, 0)
                setOnClickListener { binding?.viewPager?.currentItem = index }
                binding?.tabContainer?.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            }
        }
        binding?.viewPager?.apply {
            setFragmentStatePagerAdapter(supportFragmentManager, fragments)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = selectTab(tabViews, position)
            })
            currentItem = selected.coerceIn(0, (fragments.size - 1).coerceAtLeast(0))
        }
        selectTab(tabViews, binding?.viewPager?.currentItem ?: 0)
    }

    private fun selectTab(tabs: List<TextView>, position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (index == position) R.color.main_color else R.color.color_909090))
        }
    }

    private companion object {
        const val TAB_PADDING = 24
    }
}
