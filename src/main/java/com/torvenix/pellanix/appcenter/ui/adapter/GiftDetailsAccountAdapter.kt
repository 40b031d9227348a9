package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.dialog.SeeGiftCodesDialog

/**
 * The application records of a gift that is applied for (gift detail page, gift type [giftType]
 * of app [appId]): each child user's state. A rejected application (type 4) can be edited again
 * on the application page; an approved one (type 2) with a code shows its code.
 */
class GiftDetailsAccountAdapter(
    data: MutableList<RechargeGiftListEntity.ApplicationRecordListEntity>?,
    private val giftType: Int,
    private val appId: Int
) : BaseQuickAdapter<RechargeGiftListEntity.ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_list_account, data) {

    init {
        addChildClickViewIds(R.id.tv_re_edit)
        setOnItemChildClickListener { _, view, position ->
            val record = getItem(position)
            if (record.type == 4) {
                PageJumpUtil.openGiftApply(view.context, giftType, record.id, appId)
            } else if (record.type == 2 && !TextUtils.isEmpty(record.cdk)) {
                SeeGiftCodesDialog(view.context, listOf(record.cdk!!)).show()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity.ApplicationRecordListEntity) {
        holder.setText(R.id.tv_gift_nick_name, item.childUserNick)
        holder.setText(R.id.tv_gift_state, item.promptingStr)
        when {
            item.type == 4 -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "重新编辑")
            }
            item.type == 2 && !TextUtils.isEmpty(item.cdk) -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "查看礼包码")
            }
            else -> holder.setGone(R.id.tv_re_edit, true)
        }
    }
}
