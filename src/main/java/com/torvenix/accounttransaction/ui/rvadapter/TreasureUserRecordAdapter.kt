/*
 * Fills each row of a treasure detail's participant list with the user's avatar, nickname, the
 * number of purchased codes and the join time.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvoto.mvp.bean.TreasureDetailBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

class TreasureUserRecordAdapter :
    BaseQuickAdapter<TreasureDetailBean.UserTreasureRecordListDTO, BaseViewHolder>(R.layout.treasure_user_record_item) {


    override fun convert(holder: BaseViewHolder, item: TreasureDetailBean.UserTreasureRecordListDTO) {
        ImageLoader.loadAvatar(context, item.avatar, holder.getView(R.id.user_avatar))
        holder.setText(R.id.tv_nickname, item.nickname)
        holder.setText(
            R.id.tv_buy_treasure_num,
            Html.fromHtml(context.getString(R.string.str_already_purchased_treasure_code_num, item.codeNum))
        )
        holder.setText(R.id.tv_buy_time, item.joinTime)
    }
}
