package com.torvenix.accounttransaction.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAccountTransactionDetailsBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.BmConstants

/**
 * 交易详情：extra status（1 已购买，7 购买后审核中，2 出售中，3 审核中，4 已出售，5 已下架）、
 * id（商品）与 orderNo（订单）；inAudit 非空时审核中的申请按用户已取消显示。
 * 只有 id 没有 status 时先查商品状态。出售中的商品可改价、取消出售。
 */
class TransactionDetailsActivity : BmBaseActivity<ActivityAccountTransactionDetailsBinding>() {

    private val viewModel: TransactionDetailViewModel by viewModels()
    private val bannerAdapter = ImageBannerAdapter()

    override fun getLayoutId(): Int = R.layout.activity_account_transaction_details

    override fun initView() {
        val binding = binding ?: return
        binding.viewModel = viewModel
        binding.actionBar.setMiddleTitle(R.string.at_transaction_details, "#000000")
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        binding.transactionBannerRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.transactionBannerRv.adapter = bannerAdapter
        binding.tvCustomerService.setOnClickListener {
            PageJumpUtil.openWebView(this, BmConstants.transactionContactUrl ?: "", 1, getString(R.string.at_detail_customer_service))
        }
        binding.btnDetailBuy.setOnClickListener { startActivity(Intent(this, MyTrumpetActivity::class.java)) }
        binding.tvEditSellingPrice.setOnClickListener { showEditPrice() }
        binding.tvCancelTransaction.setOnClickListener { viewModel.loadReasons() }
    }

    override fun observe() {
        viewModel.loadingStatus().observe(this) { if (it == true) showProgressDialog(null) else dismissProgressDialog() }
        viewModel.detail.observe(this) {
            bannerAdapter.setList(it.images)
            val onSale = viewModel.status == "2"
            binding?.tvEditSellingPrice?.visibility = if (onSale) View.VISIBLE else View.GONE
            binding?.tvCancelTransaction?.visibility = if (onSale) View.VISIBLE else View.GONE
        }
        viewModel.reasons.observe(this) { list ->
            val reasons = list?.mapNotNull { it.content }?.toTypedArray() ?: return@observe
            if (reasons.isEmpty()) return@observe
            AlertDialog.Builder(this).setTitle(R.string.at_detail_cancel_reason)
                .setItems(reasons) { _, which -> viewModel.pullOffShelves(reasons[which]) }
                .show()
        }
    }

    private fun showEditPrice() {
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        AlertDialog.Builder(this).setTitle(R.string.at_detail_new_price).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().toLongOrNull()?.let { viewModel.modifyPrice(it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun loadData() {
        viewModel.closedByUser = !intent.getStringExtra("inAudit").isNullOrEmpty()
        viewModel.start(intent.getStringExtra("id"), intent.getStringExtra("status"), intent.getStringExtra("orderNo"))
    }
}
