package com.torvenix.upcloud.ui.activity

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.UpCollectionEntity
import com.torvenix.upcloud.http.UpCloudStorageRepo
import com.torvenix.upcloud.ui.fragment.CollectionCommonFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The UP cloud's collections (class-name route, as the personal centre's "more UP resources"
 * opens it): the collections of the web disk's app analysis as tabs, each a
 * [CollectionCommonFragment] of its child collections.
 */
class UpCloudStorageActivity : BmBaseActivity<ViewDataBinding>() {

    private val repo by lazy { UpCloudStorageRepo() }

    override fun getClassName(): String = "UP网盘"

    override fun getLayoutId(): Int = R.layout.activity_up_cloud_storage

    override fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
    }

    override fun loadData() {
        lifecycleScope.launch {
            repo.getDataCollectionList(PublicParams.helper.getPublicParams(this@UpCloudStorageActivity))
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { showCollections(it.orEmpty()) }
        }
    }

    private fun showCollections(collections: List<UpCollectionEntity>) {
        findViewById<TextView>(R.id.tv_no_data).visibility = if (collections.isEmpty()) View.VISIBLE else View.GONE
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = collections.size
            override fun createFragment(position: Int): Fragment = CollectionCommonFragment.getInstance(collections[position])
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.text = collections[position].name
        }.attach()
    }

    /**
     * A collection's list scrolled by dy: the title bar folds away while the list goes down and
     * comes back when it goes up.
     */
    fun onListScrolled(dy: Int) {
        if (dy != 0) findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(dy < 0, true)
    }
}
