package com.torvenix.accounttransaction.ui.rvadapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.pellanix.accounttransaction.R

/**
 * 超值捡漏的价格区间；选中的区间以主题色显示。
 */
class SuperValueConfigAdapter :
    BaseQuickAdapter<SuperValueConfigBean.PriceSpace, BaseViewHolder>(R.layout.item_super_value_config) {

    private var selectedText: String? = null

    fun setSelectedText(text: String) {
        selectedText = text
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SuperValueConfigBean.PriceSpace) {
        holder.setText(R.id.tv_price_space, item.text)
        val color = if (item.text != null && item.text == selectedText) R.color.main_color else R.color.color_909090
        holder.setTextColor(R.id.tv_price_space, ContextCompat.getColor(context, color))
    }
}
