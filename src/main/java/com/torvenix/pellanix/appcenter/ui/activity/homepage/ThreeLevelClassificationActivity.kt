package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBinding
import com.torvenix.pellanix.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setFragmentStatePagerAdapter

/**
 * The third-level classification ("page.newTab", a web page's goThreeLevelClassificationActivity):
 * the jump's layout page ("code") gives the categories; the one whose data set is the jump's "id"
 * gives its sub-tabs (else the categories themselves are the tabs), one paged game list
 * (ClassificationCommentFragment) a tab; without a layout page the list of data set "id" alone.
 */
class ThreeLevelClassificationActivity : BmBaseActivity<ActivityThreeLevelClassificationBinding>() {

    private val indicatorViewModel: AppCommonIndicatorVM by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_three_level_classification

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title"), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val id = intent.getStringExtra("id")
        val code = intent.getStringExtra("code")
        if (code.isNullOrEmpty()) {
            showTabs(listOf(BmIndicatorChildEntity().apply { dataId = id?.toIntOrNull() ?: 0 }))
            return
        }
        indicatorViewModel.getIndicator(code).observe(this) { entity ->
            val categories = entity?.templates?.firstOrNull()?.data.orEmpty()
            val chosen = categories.firstOrNull { it.dataId.toString() == id }
            showTabs(chosen?.subTab?.takeIf { it.isNotEmpty() } ?: categories)
        }
    }

    private fun showTabs(tabs: List<BmIndicatorChildEntity>) {
        val title = intent.getStringExtra("title") ?: ""
        val fragments = tabs.map { tab ->
            ClassificationCommentFragment.newInstance(Bundle().apply {
                putString(ClassificationCommentFragment.ARG_TITLE, title)
                putString(ClassificationCommentFragment.ARG_DATA_ID, tab.dataId.toString())
                putString(ClassificationCommentFragment.ARG_FILTER, tab.filter)
                putString(ClassificationCommentFragment.ARG_TAB_NAME, tab.name)
            }, "$title-${tab.name ?: ""}")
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
        }
        selectTab(tabViews, 0)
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
