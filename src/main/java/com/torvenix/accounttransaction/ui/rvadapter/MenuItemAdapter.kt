/*
 * Fills each popup menu row from a MenuItem: name as text, textColor as text color and imgId as
 * the icon resource.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.pellanix.accounttransaction.R

/**
 * 弹出菜单适配器
 */
class MenuItemAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.recycle_item_menu_pop_img_text) {

    override fun convert(holder: BaseViewHolder, bean: MenuItem) {
        holder.setText(R.id.tv_pop_text, bean.name)
        // textColor is passed as a color value, not a color resource id.
        holder.setTextColor(R.id.tv_pop_text, bean.textColor)
        holder.setImageResource(R.id.iv_pop_icon, bean.imgId)
    }
}
