/*
 * Fills each recovery-record list row with the game name, child account name, creation time and
 * the recovered amount; the LoadMoreModule mix-in lets the list add further pages at its end.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.chad.library.adapter.base.module.LoadMoreModule

class RecoveryRecordAdapter : BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder>(R.layout.recovery_record_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RecoveryRecordBean) {
        holder.setText(R.id.tv_recovery_name,item.gameName)
            .setText(R.id.tv_trumpet_id,item.childName)
            .setText(R.id.tv_recovery_time,item.createTimeStr)

        // A nonzero card amount takes priority, and the coin amount is shown only when the card
        // amount is zero, so a record with both set shows just the card value with its suffix.
        if (item.recycleCardAmount != 0L) {
            val money  = DataFormatUtils.formatFenAsTwoDecimals(item.recycleCardAmount)
            holder.setText(R.id.tv_recovery_bmb,"${money}八门卡")
        } else {
            val money  = DataFormatUtils.formatFenAsTwoDecimals(item.recycleBmbAmount)
            holder.setText(R.id.tv_recovery_bmb,"${money}八门币")
        }
    }
}
