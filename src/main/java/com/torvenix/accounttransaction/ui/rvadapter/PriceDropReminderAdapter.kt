/*
 * Binds each price-drop goods row by loading the thumbnail, showing the current price and title,
 * and showing the previous price struck through. A "has dropped" marker appears whenever
 * cheaperPriceStatus is not 0.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.PriceDropGoodsBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils

class PriceDropReminderAdapter :
    BaseQuickAdapter<PriceDropGoodsBean, BaseViewHolder>(R.layout.item_dialog_price_drop) {

    override fun convert(holder: BaseViewHolder, item: PriceDropGoodsBean) {
        holder.getViewOrNull<ImageView>(R.id.iv_goods)?.let {
            ImageLoader.loadImage(context, item.thumbnail, it)
        }

        holder.setText(R.id.tv_now_price, item.priceStr)


        holder.getViewOrNull<TextView>(R.id.tv_before_price)?.let {
            // Assigning flags replaces any paint flags already on the view with only anti-aliasing
            // plus strike-through.
            it.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            // The old price string is inserted into the str_bmb_number resource format.
            it.text = it.context.getString(R.string.str_bmb_number, item.goodsPriceStr)
        }

        holder.setText(R.id.tv_title, item.tradeTitle )

        // The marker is hidden only when cheaperPriceStatus is exactly 0.
        holder.setGone(R.id.tv_has_drop, item.cheaperPriceStatus == 0)

    }
}
