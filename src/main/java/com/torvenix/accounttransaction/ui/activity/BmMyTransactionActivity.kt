package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melvoto.mvp.view.fragment.TreasureRecordFragment
import com.torvenix.accounttransaction.ui.fragment.AlreadyPurchasedFragment
import com.torvenix.accounttransaction.ui.fragment.TradeRecordFragment
import com.torvenix.accounttransaction.viewModel.TradeRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter

/**
 * 交易记录：已购买、出售中、审核中、已出售、已关闭、小号夺宝（extra "index" 选择打开的页）。
 */
class BmMyTransactionActivity : BmBaseActivity<ViewDataBinding>() {

    private val tabIds = intArrayOf(R.id.tab_purchased, R.id.tab_in_sale, R.id.tab_in_audit, R.id.tab_sold, R.id.tab_closed, R.id.tab_treasure)

    override fun getLayoutId(): Int = R.layout.at_activity_my_transaction

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_trade_record, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        val fragments: List<Fragment> = listOf(
            AlreadyPurchasedFragment(),
            TradeRecordFragment.newInstance(TradeRecordFragment.KIND_IN_SALE),
            TradeRecordFragment.newInstance(TradeRecordViewModel.KIND_IN_AUDIT),
            TradeRecordFragment.newInstance(TradeRecordViewModel.KIND_SOLD),
            TradeRecordFragment.newInstance(TradeRecordViewModel.KIND_CLOSED),
            TreasureRecordFragment()
        )
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = SectionsPagerAdapter(supportFragmentManager).apply { setFragmentList(fragments) }
        pager.offscreenPageLimit = 1
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markTab(position)
        })
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { pager.currentItem = index } }
        pager.currentItem = intent.getIntExtra("index", 0)
        markTab(pager.currentItem)
    }

    private fun markTab(position: Int) {
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setTextColor(
                ContextCompat.getColor(this, if (index == position) R.color.main_color else R.color.color_909090)
            )
        }
    }
}
