package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * 交易记录
 */
class BmMyTransactionActivity : BmBaseActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.at_activity_simple

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_trade_record, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tv_page_tip)?.setText(R.string.at_trade_record_tip)
    }
}
