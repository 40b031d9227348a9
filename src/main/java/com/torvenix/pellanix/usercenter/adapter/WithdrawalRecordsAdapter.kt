/*
 * Fills one withdrawal-record row from a WithdrawalRecordEntity: account, requested and real
 * amounts, fee rate, time, and a status converted from HTML into styled text. LoadMoreModule
 * enables the library's load-more paging for the list.
 */
package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalRecordEntity

/**
 *  @describe 提现记录adapter
 */
class WithdrawalRecordsAdapter: BaseQuickAdapter<WithdrawalRecordEntity,BaseViewHolder>(R.layout.item_withdrawal_records), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WithdrawalRecordEntity) {

        if (item.paymentMode == "alipay") {
            holder.setText(R.id.tv_alipay_account, "支付宝(${item.account})")
        }
        holder.setText(R.id.tv_withdrawal_bmb_number, "申请提现八门币：${item.applicationAmountStr}")
        holder.setText(R.id.tv_withdrawal_status, CommonUtils.htmlToSpanned(item.stateStr))
        // setGone hides the view when the condition is true, so this marker shows only while
        // auditReadState is not 1.
        holder.setGone(R.id.view_withdrawal,item.auditReadState == 1)

        holder.setText(R.id.tv_withdrawal_amount, "提现金额：${item.realAmountStr}元")
        holder.setText(R.id.tv_commission, "手续费：${item.serviceChargeRate}%")
        holder.setText(R.id.tv_withdrawal_application_time, item.createTime)

        // The cancel control is shown only when auditState is 1, and the failure reason below is
        // shown only when it is 3.
        holder.setGone(R.id.tv_cancel_withdrawal_application,item.auditState != 1)

        holder.setText(R.id.tv_reason_for_failure,item.auditReason)
        holder.setGone(R.id.tv_reason_for_failure,item.auditState != 3)

    }

}
