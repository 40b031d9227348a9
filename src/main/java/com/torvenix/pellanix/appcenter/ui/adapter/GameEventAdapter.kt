/*
 * Binds event rows. The time line shows the date, with the day in full-width parentheses when
 * present, coloured by isHighlight. The arrow shows when the event has content or a jump URL.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity

class GameEventAdapter : BaseQuickAdapter<EventInfoEntity,BaseViewHolder>(R.layout.item_game_event,null) {
    override fun convert(holder: BaseViewHolder, item: EventInfoEntity) {
        if (TextUtils.isEmpty(item.day)){
            holder.setText(R.id.tv_time,item.date)
        }else{
            holder.setText(R.id.tv_time, item.date + "（" + item.day + "）")
        }
        holder.setTextColor(R.id.tv_time, if (item.isHighlight) ContextCompat.getColor(context, R.color.main_color) else ContextCompat.getColor(context, R.color.color_909090))
        holder.setText(R.id.tv_title,item.title)
        // Null and empty strings both count as absent, so the arrow is visible only if either
        // field has at least one character.
        holder.setVisible(R.id.iv_go,(item.content?.isNotEmpty() == true) || (item.jumpUrl?.isNotEmpty() == true))
    }
}
