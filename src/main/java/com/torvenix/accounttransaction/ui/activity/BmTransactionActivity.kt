package com.torvenix.accounttransaction.ui.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.mvp.bean.TakeTreasureBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.OfficialSelectionAdapter
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.shared.AppGlobals
import com.torvenix.accounttransaction.eventbus.SearchBus
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 交易首页：菜单（超值捡漏、我的小号、我要卖号、交易记录、小号回收、交易须知、联系客服）、
 * 平台购买须知、藏宝阁（配置开启时）与出售中 / 已成交的账号列表（游戏筛选、排序）。点击账号打开商品详情。
 */
class BmTransactionActivity : BasePageLoadActivity<AtHomeBean, ViewDataBinding>() {

    private val transactionViewModel: BmTransactionViewModel by viewModels()
    private val listViewModel: AccountTransactionListViewModel by viewModels()
    private val homeAdapter = AtHomeAdapter(ArrayList())
    private val treasureAdapter = TakeTreasureListAdapter()
    private val officialSelectionAdapter = OfficialSelectionAdapter(ArrayList())

    override val recyclerViewId: Int = R.id.recyclerview
    override val refreshLayoutId: Int = R.id.refreshLayout
    override val viewModel: AccountTransactionListViewModel get() = listViewModel

    override fun createAdapter(): BaseQuickAdapter<AtHomeBean, BaseViewHolder> = homeAdapter

    override fun getLayoutId(): Int = R.layout.at_activity_transaction_home

    override fun initView() {
        super.initView()
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_transaction_home, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        val vm = transactionViewModel
        click(R.id.tv_super_value) { vm.onSuperValueClick(it) }
        click(R.id.tv_my_trumpet) { vm.onMyTrumpetClick(it) }
        click(R.id.tv_sell) { vm.onSellClick(it) }
        click(R.id.tv_trade_record) { vm.onTradeRecordClick(it) }
        click(R.id.tv_trumpet_recovery) { vm.onTrumpetRecoveryClick(it) }
        click(R.id.tv_notice) { vm.onNoticeClick(it) }
        click(R.id.tv_contact_service) { vm.onContactServiceClick(it) }
        click(R.id.tv_type) { listViewModel.showChoiceDialog(it) }
        click(R.id.tv_choice_game) { listViewModel.openGameSearch(it) }
        click(R.id.iv_clear_game) { listViewModel.clearGameChoice(it) }
        click(R.id.tv_sort) { listViewModel.onSortClicked(it) }
        homeAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_content) openCommodityDetails(homeAdapter.getItem(position))
        }
        findViewById<RecyclerView>(R.id.rv_official_selection)?.apply {
            layoutManager = LinearLayoutManager(this@BmTransactionActivity)
            adapter = officialSelectionAdapter
        }
        findViewById<RecyclerView>(R.id.rv_treasure)?.apply {
            layoutManager = LinearLayoutManager(this@BmTransactionActivity)
            adapter = treasureAdapter
        }
        EventBus.getDefault().register(this)
    }

    private fun click(id: Int, action: (View) -> Unit) {
        findViewById<View>(id)?.setOnClickListener(action)
    }

    /** 商品详情：出售中的账号按 sale、已成交的按 clinch 查询 */
    private fun openCommodityDetails(item: AtHomeBean) {
        val bundle = Bundle()
        bundle.putString("id", item.goodsId.toString())
        bundle.putBoolean("is_clinch", listViewModel.type == "clinch")
        ARouterUtils.navigate(bundle, AppGlobals.ActivityRoutes.COMMODITY_DETAILS_ACTIVITY, this)
    }

    override fun observe() {
        super.observe()
        transactionViewModel.notesBean.observe(this) { notes ->
            findViewById<TextView>(R.id.tv_buy_notice)?.apply {
                visibility = if (notes?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = Html.fromHtml(notes?.content ?: "")
            }
        }
        transactionViewModel.searchLD.observe(this) { game ->
            listViewModel.gameId = game.id
            listViewModel.tvChoiceGame.value = game.name
            listViewModel.tvChoiceGameVisible.value = true
            listViewModel.refresh()
        }
        // 官方精选：有商品时显示在菜单下方，点击进入商品详情
        transactionViewModel.officialSelectionBean.observe(this) { list ->
            val visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<View>(R.id.tv_official_selection_title)?.visibility = visibility
            findViewById<View>(R.id.rv_official_selection)?.visibility = visibility
            officialSelectionAdapter.setNewInstance(list?.toMutableList())
        }
        transactionViewModel.isShowTreasure.observe(this) { config ->
            val visibility = if (config == null) View.GONE else View.VISIBLE
            findViewById<View>(R.id.tv_treasure_title)?.visibility = visibility
            findViewById<View>(R.id.rv_treasure)?.visibility = visibility
            if (config != null) loadTreasureList()
        }
        transactionViewModel.isShowSuperValue.observe(this) { config ->
            findViewById<View>(R.id.tv_super_value)?.visibility = if (config == null) View.GONE else View.VISIBLE
        }
        listViewModel.tvChoiceGame.observe(this) { findViewById<TextView>(R.id.tv_choice_game)?.text = it }
        listViewModel.tvChoiceGameVisible.observe(this) {
            findViewById<View>(R.id.iv_clear_game)?.visibility = if (it) View.VISIBLE else View.GONE
        }
        listViewModel.sortLiveData.observe(this) { current ->
            // 排序：默认 → 好评优先 → 价格升序 → 价格降序 → 默认
            listViewModel.applySortType(if (current >= 4) 1 else current + 1)
            findViewById<TextView>(R.id.tv_sort)?.text = listViewModel.tvSort.get()
            findViewById<TextView>(R.id.tv_type)?.text = listViewModel.tvType.get()
        }
    }

    /** 藏宝阁：每期一个标题行，其后为该期的商品 */
    private fun loadTreasureList() {
        lifecycleScope.launch {
            AccountTransactionRepo.getInstance().treasureList(PublicParams.getPublicParams(this@BmTransactionActivity))
                .catch { it.printStackTrace() }
                .collect { list -> treasureAdapter.setNewInstance(TakeTreasureBean.transform(list ?: emptyList(), null)) }
        }
    }

    override fun loadData() {
        super.loadData()
        transactionViewModel.initParameters()
        transactionViewModel.loadCopyWrite()
        transactionViewModel.loadShowTreasure()
        transactionViewModel.loadOfficialSelectionList(PublicParams.getPublicParams(this))
    }

    /** 游戏筛选页选中的游戏 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchBus) {
        transactionViewModel.postSearchData(event.id, event.name)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
