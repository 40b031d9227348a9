/*
 * Binds each bean transaction record to a row showing its name and time plus a signed amount whose
 * colour follows the direction. Rows come in pages through the attached load-more module.
 */
package com.torvenix.pellanix.usercenter.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class SyvimexBeanAdapter : BaseQuickAdapter<SyvimexBeanRecordInfo, BaseViewHolder>(R.layout.recycle_item_syvimex_bean), LoadMoreModule {
    /**
     * Creating the module here is what gives this adapter its load-more paging support.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: SyvimexBeanRecordInfo) {
        val type = item.transFlag
        //设置item的内容
        holder.setText(R.id.id_tv_item_syvimexBean_name, item.transName)
            .setText(R.id.id_tv_item_syvimexBean_datetime, item.createTime)
        // `==` compares string contents and also handles null. A null or unknown `transFlag`
        // writes neither the amount text nor its colour, so the view keeps its values from the
        // holder's previous bind.
        if ("income" == type) {
            // With amount 20 the text reads "+20八门豆" in the main colour.
            holder.setText(R.id.id_tv_item_syvimexBean_spend, "+" + item.amount + "八门豆")
            holder.setTextColor(
                R.id.id_tv_item_syvimexBean_spend,
                ContextCompat.getColor(context, R.color.main_color)
            )
        } else if ("expenditure" == type) {
            // Expenditure gets a minus sign and the `color_F25050` colour, e.g. "-20八门豆".
            holder.setText(R.id.id_tv_item_syvimexBean_spend, "-" + item.amount + "八门豆")
            holder.setTextColor(
                R.id.id_tv_item_syvimexBean_spend,
                ContextCompat.getColor(context, R.color.color_F25050)
            )
        }
    }
}
