package com.torvenix.accounttransaction.ui.activity

import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * 商品详情（extra "id"，已成交的商品带 "is_clinch"）：商品信息、推荐，立即购买先查实名再打开购买页。
 */
class CommodityDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    private val viewModel: CommodityDetailsViewModel by viewModels()
    private val goodsId: String? get() = intent.getStringExtra("id")
    private val isClinch: Boolean get() = intent.getBooleanExtra("is_clinch", false)

    override fun getLayoutId(): Int = R.layout.at_activity_commodity_details

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_commodity_details, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        viewModel.transactionStatus.set(isClinch)
        viewModel.setRecommendShow(isClinch)
        findViewById<TextView>(R.id.btn_buy).setOnClickListener { if (!isClinch) viewModel.checkRealNameAuth(it) }
    }

    override fun observe() {
        viewModel.shopDetailLiveData.observe(this) { commodity ->
            val details = commodity?.goodsDetails ?: return@observe
            val head = viewModel.headObservable
            head.shopStatus = isClinch
            head.bindGoodsDetails(details)
            text(R.id.tv_trade_title, head.title)
            text(R.id.tv_game_name, details.gameName)
            text(R.id.tv_price, head.sellPriceStr)
            text(R.id.tv_online, head.onlineStr)
            text(R.id.tv_small_account, head.minNumber)
            text(R.id.tv_play_day, head.playDayText)
            viewModel.updateBuyButtonText(details.price)
            text(R.id.btn_buy, viewModel.btnSubmitText.get())
        }
        viewModel.recommendStateLiveData.observe(this) { state ->
            viewModel.updateRecommendInfo(state?.desc ?: "", state?.count ?: 0, state?.status ?: 0)
            text(R.id.tv_recommend, viewModel.tvRecommendText.get())
        }
    }

    override fun loadData() {
        viewModel.loadShopDetails(isClinch, goodsId)
        viewModel.loadRecommendState(goodsId ?: "")
        viewModel.loadReturningBeans()
    }

    private fun text(id: Int, value: CharSequence?) {
        findViewById<TextView>(id)?.text = value ?: ""
    }
}
