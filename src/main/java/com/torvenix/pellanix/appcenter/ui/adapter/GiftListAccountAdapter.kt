package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import app.config.AppConfig

open class GiftListAccountAdapter(data: MutableList<RechargeGiftListEntity.ApplicationRecordListEntity>?) : BaseQuickAdapter<RechargeGiftListEntity.ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_list_account, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity.ApplicationRecordListEntity) {
        holder.setText(R.id.tv_gift_nick_name, item.childUserNick)
        holder.setText(R.id.tv_gift_state, item.promptingStr)

        // Type 4 offers re-editing. A type equal to AppConfig.platformCode offers the gift code
        // only when cdk is non-empty. Every other case hides the button, so recycled rows never
        // keep an old label.
        when {
            item.type == 4 -> {
                //审核未通过状态
                holder.setGone(R.id.tv_re_edit,false)
                holder.setText(R.id.tv_re_edit, "重新编辑")
            }

            item.type == AppConfig.platformCode && !TextUtils.isEmpty(item.cdk)-> {
                //审核通过
                holder.setGone(R.id.tv_re_edit,false)
                holder.setText(R.id.tv_re_edit, "查看礼包码")
            }
            else -> {
                holder.setGone(R.id.tv_re_edit,true)
            }
        }

    }
}
