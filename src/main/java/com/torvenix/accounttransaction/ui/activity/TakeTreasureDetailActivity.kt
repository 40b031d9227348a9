package com.torvenix.accounttransaction.ui.activity

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.mvp.bean.TreasureDetailBean
import com.torvenix.accounttransaction.eventbus.TreasureEvent
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.rvadapter.TreasureUserRecordAdapter
import com.torvenix.accounttransaction.ui.widget.LuckyNumberCalculationDialog
import com.torvenix.accounttransaction.ui.widget.TreasureCodeBuyDialog
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 藏宝阁详情（extra "id" 为商品编号 goodsNo）：商品、进度、参与记录；购买夺宝码，已开奖时查看幸运号码的计算方式。
 */
class TakeTreasureDetailActivity : BmBaseActivity<ViewDataBinding>() {

    private val repo = AccountTransactionRepo.getInstance()
    private val recordAdapter = TreasureUserRecordAdapter()
    private val bannerAdapter = ImageBannerAdapter()
    private var goodsNo: String = ""
    private var detail: TreasureDetailBean? = null

    override fun getLayoutId(): Int = R.layout.at_activity_treasure_detail

    override fun initView() {
        goodsNo = intent.getStringExtra("id") ?: ""
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_treasure_detail, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.rv_img_banner).apply {
            layoutManager = LinearLayoutManager(this@TakeTreasureDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }
        findViewById<RecyclerView>(R.id.rv_user_record).apply {
            layoutManager = LinearLayoutManager(this@TakeTreasureDetailActivity)
            adapter = recordAdapter
        }
        findViewById<View>(R.id.tv_buy_code).setOnClickListener { readyToBuy() }
        findViewById<View>(R.id.tv_lucky_formula).setOnClickListener { showLuckyNumberFormula() }
    }

    override fun loadData() {
        val params = PublicParams.getPublicParams(this)
        params["goodsNo"] = goodsNo
        lifecycleScope.launch {
            repo.treasureDetail(params)
                .catch { ToastUtils.show(this@TakeTreasureDetailActivity, it.message) }
                .collect { showDetail(it) }
        }
    }

    private fun showDetail(bean: TreasureDetailBean?) {
        detail = bean ?: return
        text(R.id.tv_trade_title, bean.tradeTitle)
        text(R.id.tv_game_service, bean.gameServiceInfo)
        text(R.id.tv_treasure_price, bean.totalRechargeStr)
        text(R.id.tv_treasure_progress, getString(R.string.at_treasure_progress, bean.treasureNumber - bean.remainNum, bean.treasureNumber))
        val opened = !bean.luckyCode.isNullOrEmpty()
        text(R.id.tv_lucky_code, if (opened) getString(R.string.at_treasure_winner, bean.awardWinner ?: "", bean.luckyCode) else "")
        findViewById<View>(R.id.tv_lucky_formula).visibility = if (opened) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_buy_code).visibility = if (opened || bean.remainNum <= 0) View.GONE else View.VISIBLE
        recordAdapter.setList(bean.userTreasureRecordList)
        bannerAdapter.setList(bean.goodsScreenshotsList)
    }

    private fun text(id: Int, value: CharSequence?) {
        findViewById<TextView>(id)?.text = value ?: ""
    }

    /** 先查询单价、剩余、限购与八门豆余额，再打开购买框 */
    private fun readyToBuy() {
        if (SystemUserCache.handleLoginExpired()) return
        val params = PublicParams.getPublicParams(this)
        params["goodsNo"] = goodsNo
        lifecycleScope.launch {
            repo.readyToBuyTreasure(params)
                .catch { ToastUtils.show(this@TakeTreasureDetailActivity, it.message) }
                .collect { bean ->
                    bean ?: return@collect
                    TreasureCodeBuyDialog(this@TakeTreasureDetailActivity, object : TreasureCodeBuyDialog.OnBuyListener {
                        override fun onBuy(amount: Int) = buyCodes(amount)
                    }).apply {
                        show()
                        bindData(bean)
                    }
                }
        }
    }

    private fun buyCodes(amount: Int) {
        val params = PublicParams.getPublicParams(this)
        params["goodsNo"] = goodsNo
        params["num"] = amount
        lifecycleScope.launch {
            repo.buyTreasure(params)
                .catch { ToastUtils.show(this@TakeTreasureDetailActivity, it.message) }
                .collect {
                    ToastUtils.show(this@TakeTreasureDetailActivity, getString(R.string.at_treasure_bought, amount))
                    EventBus.getDefault().post(TreasureEvent(TreasureEvent.TYPE_ONE).apply {
                        treasureDetail = detail
                        count = amount
                    })
                    loadData()
                }
        }
    }

    private fun showLuckyNumberFormula() {
        val bean = detail ?: return
        LuckyNumberCalculationDialog(this).apply {
            show()
            showResult(bean.numberA, bean.numberB.toLong(), bean.timeToWin?.toLongOrNull() ?: 0L)
        }
    }
}
