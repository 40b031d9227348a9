package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AlreadySoldAdapter
import com.torvenix.accounttransaction.ui.rvadapter.ClosedAdapter
import com.torvenix.accounttransaction.ui.rvadapter.InAuditAdapter
import com.torvenix.accounttransaction.ui.rvadapter.InSaleAdapter
import com.torvenix.accounttransaction.viewModel.InSaleViewModel
import com.torvenix.accounttransaction.viewModel.TradeRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment

/**
 * 交易记录中出售一侧的一页：出售中、审核中、已出售、已关闭。
 */
class TradeRecordFragment : BasePageLoadFragment<InAuditBean, ViewDataBinding>() {

    companion object {
        const val KIND_IN_SALE = -1
        private const val KEY_KIND = "kind"

        fun newInstance(kind: Int) = TradeRecordFragment().apply {
            arguments = Bundle().apply { putInt(KEY_KIND, kind) }
        }
    }

    private val kind: Int get() = arguments?.getInt(KEY_KIND, KIND_IN_SALE) ?: KIND_IN_SALE
    private val inSaleViewModel: InSaleViewModel by viewModels()
    private val recordViewModel: TradeRecordViewModel by viewModels()

    override val refreshLayoutId: Int = R.id.refreshLayout
    override val recyclerViewId: Int = R.id.recyclerview

    override val viewModel: BasePageLoadViewModel<InAuditBean>
        get() = if (kind == KIND_IN_SALE) inSaleViewModel else recordViewModel.also { it.kind = kind }

    override fun getLayoutId(): Int = R.layout.at_fragment_page_list

    /** A row opens its transaction details: a sold account by its order, the others by their id. */
    override fun initView() {
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            val status = when (kind) {
                TradeRecordViewModel.KIND_IN_AUDIT -> "3"
                TradeRecordViewModel.KIND_SOLD -> "4"
                TradeRecordViewModel.KIND_CLOSED -> "5"
                else -> "2"
            }
            startActivity(Intent(requireContext(), TransactionDetailsActivity::class.java)
                .putExtra("status", status).putExtra("id", item.id.toString()).putExtra("orderNo", item.orderNo))
        }
    }

    override fun getSelfAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder> = when (kind) {
        TradeRecordViewModel.KIND_IN_AUDIT -> InAuditAdapter()
        TradeRecordViewModel.KIND_SOLD -> AlreadySoldAdapter()
        TradeRecordViewModel.KIND_CLOSED -> ClosedAdapter()
        else -> InSaleAdapter()
    }
}
