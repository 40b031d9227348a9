package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.OrdinaryTrumpetAdapter
import com.torvenix.accounttransaction.ui.rvadapter.SuperValueTrumpetAdapter
import com.torvenix.accounttransaction.viewModel.TradeRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment

/**
 * 已购买的小号：type 0 普通账号，1 超值捡漏。
 */
class PurchasedTrumpetFragment : BasePageLoadFragment<InAuditBean, ViewDataBinding>() {

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = PurchasedTrumpetFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    private val type: Int get() = arguments?.getInt(KEY_TYPE, 0) ?: 0
    private val recordViewModel: TradeRecordViewModel by viewModels()

    override val refreshLayoutId: Int = R.id.refreshLayout
    override val recyclerViewId: Int = R.id.recyclerview

    override val viewModel: TradeRecordViewModel
        get() = recordViewModel.also {
            it.kind = if (type == 1) TradeRecordViewModel.KIND_PURCHASED_SUPER_VALUE else TradeRecordViewModel.KIND_PURCHASED
        }

    override fun getLayoutId(): Int = R.layout.at_fragment_page_list

    /** A bought account opens its transaction details by its order. */
    override fun initView() {
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            startActivity(Intent(requireContext(), TransactionDetailsActivity::class.java)
                .putExtra("status", "1").putExtra("id", item.id.toString()).putExtra("orderNo", item.orderNo))
        }
    }

    override fun getSelfAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder> =
        if (type == 1) SuperValueTrumpetAdapter() else OrdinaryTrumpetAdapter()
}
