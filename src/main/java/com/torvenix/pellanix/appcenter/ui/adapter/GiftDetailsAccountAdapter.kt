package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.dialog.SeeGiftCodesDialog

/**
 * The application records of a gift that is applied for (gift detail page, gift type [giftType]
 * of app [appId]): GiftListAccountAdapter's rows of each child user's state, with their button's
 * tap: a rejected application (type 4) is edited again on the application page; an approved one
 * (type 2) with a code shows its code.
 */
class GiftDetailsAccountAdapter(
    data: MutableList<RechargeGiftListEntity.ApplicationRecordListEntity>?,
    private val giftType: Int,
    private val appId: Int
) : GiftListAccountAdapter(data) {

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
}
