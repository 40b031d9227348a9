/*
 * Renders each PaymentAccountEntity as one item_withdrawal_account_manage row showing real name
 * and account; the adapter starts with no data.
 */
package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.withdrawal.PaymentAccountEntity

/**
 * 账号管理适配器
 */
class WithdrawalAccountManageAdapter: BaseQuickAdapter<PaymentAccountEntity, BaseViewHolder>(R.layout.item_withdrawal_account_manage) {
    override fun convert(holder: BaseViewHolder, item: PaymentAccountEntity) {
        // Only the exact mode "alipay" sets tv_alipay, and other modes leave that view's text as
        // it was.
        if (item.paymentMode == "alipay") {
            holder.setText(R.id.tv_alipay,"支付宝")
        }
        holder.setText(R.id.tv_user_name,item.realName)
        holder.setText(R.id.tv_alipay_account,item.account)
    }
}
