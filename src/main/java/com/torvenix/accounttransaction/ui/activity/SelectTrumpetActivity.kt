package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.eventbus.SelectTrumpetBus
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.SelectTrumpetAdapter
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 选择小号：列出所选游戏（extra "gameId"）下的小号；点选可用的小号后发出 SelectTrumpetBus 并返回，
 * 已冻结的小号不可选。
 */
class SelectTrumpetActivity : BmBaseActivity<ViewDataBinding>() {

    private val adapter = SelectTrumpetAdapter()

    override fun getLayoutId(): Int = R.layout.at_activity_select_trumpet

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.select_trumpet, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerview)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val trumpet = adapter.getItem(position) ?: return@setOnItemClickListener
            if (trumpet.availableness == 0) {
                ToastUtils.show(this, R.string.at_trumpet_frozen)
                return@setOnItemClickListener
            }
            EventBus.getDefault().post(SelectTrumpetBus(trumpet.childUserId, trumpet.name ?: ""))
            finish()
        }
    }

    override fun loadData() {
        val gameId = intent.getStringExtra("gameId")?.toIntOrNull() ?: return
        lifecycleScope.launch {
            val map = CommonParams.getPublicParams(this@SelectTrumpetActivity)
            map["taurusGameId"] = gameId
            map["type"] = 2
            AccountTransactionRepo.getInstance().getTrumpetList(map)
                .catch { ToastUtils.show(this@SelectTrumpetActivity, it.message) }
                .collect { showTrumpets(it) }
        }
    }

    private fun showTrumpets(list: List<TrumpetEntity>?) {
        val count = findViewById<TextView>(R.id.tv_trumpet_count)
        if (list.isNullOrEmpty()) {
            count?.setText(R.string.at_no_trumpet)
        } else {
            // The sell page opens the picker with "selectTrumpet": its trumpet is for trading, not recovery.
            val purpose = if (intent.getBooleanExtra("selectTrumpet", false)) R.string.at_trumpet_for_trade else R.string.at_trumpet_for_recovery
            count?.text = getString(R.string.at_select_trumpet_count, list.size, getString(purpose))
        }
        adapter.setList(list)
    }
}
