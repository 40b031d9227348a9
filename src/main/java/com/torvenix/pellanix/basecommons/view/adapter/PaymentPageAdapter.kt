/*
 * Binds each payment channel to a row with an icon chosen by its payment mode, a button name and
 * an optional discount tag. BaseQuickAdapter calls convert for each row. The icon, the name and
 * the discount row are set on every bind, so recycled rows show the current channel's values.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

class PaymentPageAdapter(list: MutableList<JokePayChannelBean.PayChannelBean>?) :
    BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(R.layout.joke_item_paychannel, list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        // Matches the mode against exact strings; a null mode or any unmatched value falls back to
        // the generic pay logo. Bank card and UnionPay share one icon.
        item.paymentMode?.let {
            when (it) {
                "WeChatPay" -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin)
                "Unionpay" -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
                "Qpay" -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet)
                "BankPay" -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay) //银联支付图标和银行卡支付图标目前都使用同一个
                "Alipay" -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao)
                else -> holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
        } ?: holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
        holder.setText(R.id.joke_item_pay_name, item.payButtonName)

        // The discount row appears only for a positive discount. For example, a discount of 8
        // shows "8折" on an orange rounded background with radius 3. Zero or a negative value hides
        // the row.
        if (item.discount > 0) {
            holder.setGone(R.id.linear_pay_discount, false)
            holder.setText(R.id.joke_item_pay_discount, "${item.discount}折")
            // getViewOrNull lets a layout without this view skip the background instead of
            // failing.
            holder.getViewOrNull<TextView>(R.id.joke_item_pay_discount)?.background =
                ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_ff7f2c),
                    3
                )
        } else {
            holder.setGone(R.id.linear_pay_discount, true)
        }
    }
}
