/*
 * Binds saved payment accounts to rows, labelling alipay accounts and checking the box of the row
 * whose id matches the preselected paymentAccount.
 */
package com.torvenix.pellanix.usercenter.adapter

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.withdrawal.PaymentAccountEntity

class ReceivingAccountAdapter(
    private val paymentAccount: PaymentAccountEntity?,
    list: MutableList<PaymentAccountEntity>?,
) : BaseQuickAdapter<PaymentAccountEntity, BaseViewHolder>(
    R.layout.item_receiving_account,
    list
) {
    override fun convert(holder: BaseViewHolder, item: PaymentAccountEntity) {
        // Other payment modes leave tv_account_type as the layout or a reused holder set it.
        if (item.paymentMode == "alipay") {
            holder.setText(R.id.tv_account_type, "支付宝账户")
        }
        holder.setText(R.id.tv_alipay_account, item.account)

        // Skipped when the layout has no cb_report; a null paymentAccount leaves every box
        // unchecked.
        holder.getViewOrNull<AppCompatCheckBox>(R.id.cb_report)?.let {
            it.isChecked = paymentAccount != null && item.id == paymentAccount.id
        }
    }
}
