/*
 * Binds each TreasureRecordBean into one row of the treasure-record list, with load-more paging
 * from LoadMoreModule. convert first resets the views that rows share: it hides both intro views
 * and restores the tv_game color and width cap. It then fills the texts common to every record and
 * branches on treasureStatus to pick the intro and the status badge. Because holders are recycled
 * between rows in different states, those resets must run before the branches.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

import com.torvenix.pellanix.basecommons.utils.DensityUtils

import com.chad.library.adapter.base.module.LoadMoreModule

class TreasureRecordAdapter : BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>(R.layout.recycle_item_treasure_record), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TreasureRecordBean) {
        ImageLoader.loadImage(context, item.thumbnail, holder.getView<ImageView>(R.id.thumbImg))

        // Both intro views start hidden so that a holder which last showed a winning or closed row
        // does not carry that view over; the branches below reveal only the one that applies.
        holder.setGone(R.id.take_treasure_close_intro, true)
        holder.setGone(R.id.take_treasure_winner_intro, true)
        holder.setTextColorRes(R.id.tv_game, R.color.color_C4C4C4)
        holder.setText(R.id.tv_game, item.drawTime)

        holder.getView<TextView>(R.id.tv_game).maxWidth =
            DensityUtils.dp2px(context, 200f)
        holder.setText(R.id.tv_tradeTitle, item.tradeTitle)

        holder.setText(
            R.id.tv_goods_number,
            context.getString(R.string.str_good_number, item.goodsNo)
        )
        holder.setText(R.id.tv_game_name, item.gameName.toString() + "")
        holder.setText(
            R.id.tv_join_status,
            context.getString(R.string.str_treasure_code_num, item.buyTreasureNumber)
        )

        // For treasureStatus 1 the winner intro and lucky code are shown, and the badge depends on
        // status: 1 gives the green "已中奖" badge, 2 gives the grey "未中奖" badge, and any other value
        // gives an empty badge.
        if (item.treasureStatus == 1) {
            holder.setGone(R.id.take_treasure_winner_intro, false)
            val tvLuckNumber = holder.getView<TextView>(R.id.tv_luck_number)
            tvLuckNumber.gravity = Gravity.START
            tvLuckNumber.text = context.getString(
                R.string.str_luck_number_suffix, item.luckyCode
            )

            when (item.status) {
                1 -> {
                    holder.setBackgroundResource(
                        R.id.tv_treasure_status,
                        R.drawable.bm_shape_bg_stroke_42c69e_r2
                    )
                    holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658)
                    holder.setText(R.id.tv_treasure_status, "已中奖")
                }
                2 -> {
                    holder.setBackgroundResource(
                        R.id.tv_treasure_status,
                        R.drawable.bm_shape_bg_stroke_c4c4c4_r2
                    )
                    holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_909090)
                    holder.setText(R.id.tv_treasure_status, "未中奖")
                }
                else -> {
                    // Passing resource 0 removes the background drawable, and the text is emptied,
                    // so no badge is visible.
                    holder.setBackgroundResource(R.id.tv_treasure_status, 0)
                    holder.setText(R.id.tv_treasure_status, "")
                }
            }

        } else if (item.treasureStatus == 2) {
            holder.setGone(R.id.take_treasure_winner_intro, true)
            holder.setGone(R.id.take_treasure_close_intro, false)
            // TextUtils.isEmpty treats null and "" alike, so a missing remark falls back to the
            // fixed close text; otherwise the remark is formatted into str_treasure_close_reason.
            if (TextUtils.isEmpty(item.remark)) {
                holder.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的八门豆已退回！")
            } else {
                holder.setText(
                    R.id.take_treasure_close_intro,
                    context.getString(R.string.str_treasure_close_reason, item.remark)
                )
            }
            holder.setBackgroundResource(
                R.id.tv_treasure_status,
                R.drawable.bm_shape_bg_stroke_e56a76_r2
            )
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30)
            holder.setText(R.id.tv_treasure_status, "已关闭")
        } else {
            holder.setBackgroundResource(
                R.id.tv_treasure_status,
                R.drawable.bm_shape_bg_stroke_0089ff_r2
            )
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.main_color)
            holder.setText(R.id.tv_treasure_status, "进行中")
        }
    }
}
