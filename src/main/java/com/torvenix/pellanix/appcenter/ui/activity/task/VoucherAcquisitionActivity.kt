package com.torvenix.pellanix.appcenter.ui.activity.task

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.data.cashflow.GameVouchersBean
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * A game's exclusive vouchers (the search row's and the H5 pages' 领券, extras "appId" and
 * "taurusGameId"): the game, its vouchers with 领取 each, and 一键领取 for the whole set.
 */
class VoucherAcquisitionActivity : BmBaseActivity<ViewDataBinding>() {

    private val viewModel: VoucherAcquisitionVM by viewModels()
    private val adapter = VoucherAdapter()

    override fun getLayoutId(): Int = R.layout.activity_voucher_acquisition

    private fun gameId(): String = intent.getStringExtra("taurusGameId") ?: ""

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar).apply {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            setMiddleTitle(getString(R.string.store3_vouchers_title), R.color.black_000000)
        }
        findViewById<RecyclerView>(R.id.rv_vouchers).apply {
            layoutManager = LinearLayoutManager(this@VoucherAcquisitionActivity)
            adapter = this@VoucherAcquisitionActivity.adapter
        }
        adapter.addChildClickViewIds(R.id.btn_receive)
        adapter.setOnItemChildClickListener { _, _, position ->
            val voucher = adapter.getItem(position)
            if (voucher.receiveStatus == 1) return@setOnItemChildClickListener
            if (signedOut()) return@setOnItemChildClickListener
            val params: MutableMap<String, Any> = PublicParams.getParams(this)
            params["id"] = voucher.id
            viewModel.receiveVouchers(params)
        }
        findViewById<View>(R.id.tv_receive_whole).setOnClickListener { viewModel.triggerOneKeyCollection(it) }
    }

    /** A signed-out user is sent to sign in first. */
    private fun signedOut(): Boolean {
        if (!SystemUserCache.handleLoginExpired()) return false
        ARouterUtils.navigate("/userCenter/LoginActivity", this)
        return true
    }

    override fun observe() {
        viewModel.appInfo.observe(this) { game ->
            findViewById<TextView>(R.id.tv_voucher_game_name).text = game?.app?.name
            ImageLoader.loadImage(this, game?.app?.icon, findViewById<ImageView>(R.id.iv_voucher_game_icon))
        }
        viewModel.gameVouchers.observe(this) { showVouchers(it?.vouchers) }
        viewModel.errorLiveData.observe(this) { showVouchers(null) }
        viewModel.oneKeyCollectionLivData.observe(this) {
            if (signedOut()) return@observe
            val params: MutableMap<String, Any> = PublicParams.getParams(this)
            params["gameId"] = gameId()
            viewModel.receiveWhole(params)
        }
        viewModel.flag.observe(this) { received ->
            if (received) {
                ToastUtils.show(this, R.string.receive_success)
                loadVouchers()
            }
        }
        viewModel.errorMsg.observe(this) { ToastUtils.show(this, it) }
    }

    override fun loadData() {
        val params: MutableMap<String, Any> = PublicParams.getParams(this)
        params["appId"] = intent.getStringExtra("appId") ?: ""
        viewModel.getByIdAppInfo(params)
        loadVouchers()
    }

    private fun loadVouchers() {
        val params: MutableMap<String, Any> = PublicParams.getParams(this)
        params["gameId"] = gameId()
        if (SystemUserCache.getSystemUserCache()?.loginStatus == true) viewModel.exclusiveList(params) else viewModel.exclusiveListNotLogin(params)
    }

    private fun showVouchers(vouchers: List<GameVouchersBean>?) {
        adapter.setList(vouchers)
        val empty = vouchers.isNullOrEmpty()
        findViewById<View>(R.id.rv_vouchers).visibility = if (empty) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_vouchers_empty).visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** A voucher row: without a claim term the scope takes its line; a claimed one shows 已领取 in grey. */
    private class VoucherAdapter : BaseQuickAdapter<GameVouchersBean, BaseViewHolder>(R.layout.item_voucher_acquisition) {
        override fun convert(holder: BaseViewHolder, item: GameVouchersBean) {
            ImageLoader.loadImage(context, item.icon, holder.getView<ImageView>(R.id.iv_coupon_icon), 0, R.drawable.daijin)
            holder.setText(R.id.tv_coupon_title, item.name)
            holder.setText(R.id.tv_coupon_validity, item.validityStr)
            val term = item.receiveTermStr
            holder.setText(R.id.tv_coupon_receiving_deadline, if (term.isNullOrEmpty()) item.suitScopeStr else term)
            holder.setText(R.id.tv_coupon_scope, item.suitScopeStr)
            holder.setGone(R.id.tv_coupon_scope, term.isNullOrEmpty())
            val received = item.receiveStatus == 1
            holder.setText(R.id.btn_receive, if (received) R.string.received_gift else R.string.receive_gift)
            holder.getView<View>(R.id.btn_receive).apply {
                if (received) setBackgroundResource(R.drawable.shape_bg_gift_received) else setBackgroundColor(0xFF00B88D.toInt())
            }
        }
    }
}
