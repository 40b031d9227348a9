package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.MyTrumpetAdapter
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的小号：按游戏列出用户的小号，点游戏展开其下的小号；下拉刷新。
 */
class MyTrumpetActivity : BmBaseActivity<ViewDataBinding>() {

    private val adapter = MyTrumpetAdapter()
    private var refreshLayout: SmartRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.at_activity_page_list

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_my_trumpet, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerview)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        lifecycleScope.launch {
            AccountTransactionRepo.getInstance().getMyTrumpets(PublicParams.getPublicParams(this@MyTrumpetActivity))
                .catch {
                    ToastUtils.show(this@MyTrumpetActivity, R.string.at_load_failed)
                    emit(null)
                }
                .collect { showGames(it) }
        }
    }

    private fun showGames(games: List<TrumpetOneEntity>?) {
        refreshLayout?.finishRefresh()
        adapter.setList(games)
        if (games != null && games.isEmpty()) {
            adapter.setEmptyView(layoutInflater.inflate(R.layout.at_empty_text, null).also {
                (it as TextView).setText(R.string.at_no_trumpet_yet)
            })
        }
    }
}
