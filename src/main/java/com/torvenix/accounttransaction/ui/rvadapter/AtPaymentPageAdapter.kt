package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

/**
 * 购买页的支付渠道：渠道名、折扣（百分比，100 为不打折）与支付按钮（id pay）。
 * balance 与 bmbEnabled 为打开页面时的八门币余额与是否抵扣。
 */
class AtPaymentPageAdapter(
    channels: MutableList<JokePayChannelBean.PayChannelBean>,
    private val balance: Double,
    private val bmbEnabled: Boolean
) : BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(R.layout.item_at_payment, channels) {

    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        holder.setText(R.id.tv_pay_channel, item.payButtonName)
        val discount = item.discount
        holder.setText(R.id.tv_pay_discount, if (discount in 1..99) context.getString(R.string.at_pay_discount, discount / 10.0) else "")
    }
}
