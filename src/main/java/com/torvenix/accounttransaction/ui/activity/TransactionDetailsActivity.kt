package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * 交易详情：购买完成后打开，显示订单号（extra orderNo）与状态（extra status，1 交易中，7 审核中）。
 */
class TransactionDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.at_activity_simple

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_transaction_details, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        val status = if (intent.getStringExtra("status") == "7") R.string.at_order_in_audit else R.string.at_order_trading
        findViewById<TextView>(R.id.tv_page_tip)?.text =
            getString(R.string.at_order_info, intent.getStringExtra("orderNo") ?: "", getString(status))
    }
}
