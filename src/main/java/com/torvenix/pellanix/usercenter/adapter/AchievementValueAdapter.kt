/*
 * Binds each achievement transaction record to a row showing its name, its time and a signed
 * amount. Rows come in pages through the attached load-more module.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class AchievementValueAdapter : BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>(R.layout.item_achievement_value),
    LoadMoreModule {
    /**
     * Creating the module here is what gives this adapter its load-more paging support.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: AchievementDetailsEntity) {
        holder.setText(R.id.tv_achievement_content,item.transName)
        holder.setText(R.id.tv_achievement_time,item.createTime)
        val type = item.transFlag
        // Only "income" and "expenditure" write the status view; an empty or other transFlag
        // leaves it with empty text.
        holder.setText(R.id.tv_achievement_status,"")
        if (!TextUtils.isEmpty(type)){
            if (TextUtils.equals("income",type)){
                // With amount 5, income shows "+5成就" in the main colour and expenditure shows
                // "-5成就" in black. The text colour is set only in these two branches, so other
                // flags keep whatever colour the holder had before.
                holder.setText(R.id.tv_achievement_status,"+${item.amount}成就")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context, R.color.main_color))
            }else if (TextUtils.equals("expenditure",type)){
                holder.setText(R.id.tv_achievement_status,"-${item.amount}成就")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context, R.color.black))
            }

        }
    }
}
