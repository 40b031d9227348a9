package com.torvenix.pellanix.appcenter.ui.activity.openService

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityOpenServiceBinding
import com.torvenix.pellanix.appcenter.ui.fragment.openService.OpenServiceListFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setFragmentStatePagerAdapter

/**
 * 开服表: the page a "page.openService" jump opens (/appCenter/OpenServiceActivity). Two tabs hold
 * OpenServiceListFragment for the servers about to open (type 2) and those opened (type 1).
 */
class OpenServiceActivity : BmBaseActivity<ActivityOpenServiceBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_open_service

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.open_service_title), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        val tabs = listOfNotNull(binding?.tvUpcoming, binding?.tvHistory)
        binding?.viewPager?.apply {
            setFragmentStatePagerAdapter(
                supportFragmentManager,
                listOf(OpenServiceListFragment.newInstance(2), OpenServiceListFragment.newInstance(1))
            )
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = selectTab(tabs, position)
            })
        }
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { binding?.viewPager?.currentItem = index } }
        selectTab(tabs, 0)
    }

    private fun selectTab(tabs: List<TextView>, position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (index == position) R.color.main_color else R.color.color_909090))
        }
    }
}
