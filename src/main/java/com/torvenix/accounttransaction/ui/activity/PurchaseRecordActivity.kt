package com.torvenix.accounttransaction.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.ui.rvadapter.PurchaseRecordAdapter
import com.torvenix.accounttransaction.viewModel.PurchaseRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * 超值捡漏的购买记录
 */
class PurchaseRecordActivity : BasePageLoadActivity<SuperValueAccountBean, ViewDataBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PurchaseRecordActivity::class.java))
        }
    }

    private val recordViewModel: PurchaseRecordViewModel by viewModels()

    override val recyclerViewId: Int = R.id.recyclerview
    override val refreshLayoutId: Int = R.id.refreshLayout
    override val viewModel: PurchaseRecordViewModel get() = recordViewModel

    override fun createAdapter(): BaseQuickAdapter<SuperValueAccountBean, BaseViewHolder> = PurchaseRecordAdapter()

    override fun getLayoutId(): Int = R.layout.at_activity_page_list

    override fun initView() {
        super.initView()
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_purchase_record, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
    }
}
