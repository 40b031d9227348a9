package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * 我要卖号：交易首页菜单打开的页面（标题栏与说明）。
 */
class IWantSellActivity : BmBaseActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.at_activity_simple

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_i_want_sell, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tv_page_tip)?.setText(R.string.at_i_want_sell_tip)
    }
}
