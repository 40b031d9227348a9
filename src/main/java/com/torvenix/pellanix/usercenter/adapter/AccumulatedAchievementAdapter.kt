/*
 * Binds each accumulated-achievement entry to one list row, showing a progress title, the reward
 * text, the level name and a status pill whose text, text colour and rounded background follow
 * `taskStatus`. A full bind goes through `convert(holder, item)`. A partial refresh goes through
 * the payload overload, which swaps the stored entry for the refreshed one and redraws the same
 * views. The payload path never touches the `tv_go_achievement_way` shortcut, so
 * `setShowAchievement` only takes effect on rows that get a full bind afterwards.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity

/**
 * 积累成就适配器
 */
class AccumulatedAchievementAdapter : BaseQuickAdapter<AccumulatedAchievementEntity, BaseViewHolder>(R.layout.item_accumulated_achievement) {

    /**
     * Read only by the full bind, and only for the row at layout position 0.
     */
    private var isShowAchievement:Boolean = false

    override fun convert(holder: BaseViewHolder, item: AccumulatedAchievementEntity) {
        // Both branches write the visibility, so a recycled holder never keeps the shortcut from
        // another row. Only position 0 with the flag on shows it.
        if (holder.layoutPosition == 0 && isShowAchievement) holder.setGone(R.id.tv_go_achievement_way,false) else holder.setGone(R.id.tv_go_achievement_way,true)
        // Recharge entries use the preformatted amount strings. Every other code builds
        // "name(done/target unit)", e.g. completeValue 3, condition 10, unit "d" gives
        // "Login(3/10d)".
        if (TextUtils.equals("total_recharge",item.code)){
            holder.setText(R.id.tv_accumulated_title,"${item.name}(${item.achieveAmountStr}/${item.differenceAmountStr})")
        }else{
            holder.setText(R.id.tv_accumulated_title,"${item.name}(${item.completeValue}/${item.condition}${item.unit})")
        }
        holder.setText(R.id.tv_accumulated_value,"+${item.achievement}成就")
        holder.setText(R.id.tv_accumulated_level,item.achievementName)
        val taskStatus = item.taskStatus
        val textView: TextView = holder.getView(R.id.tv_accumulated_achievement_status)
        // Only 0, 1 and 2 restyle the pill. Any other status leaves the text view exactly as the
        // holder last had it.
        when(taskStatus){
            0->{
                textView.text = context.getString(R.string.completed)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                textView.background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_F3F3F3),
                    14
                )
            }
            1->{
                textView.text = context.getString(R.string.on_going)
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                textView.background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FF),
                    14
                )
            }
            2->{
                textView.text = context.getString(R.string.receive_gift)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                textView.background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    14
                )
            }
        }
    }


    /**
     * Runs for partial updates. Only the first payload is read, and only an
     * `AccumulatedAchievementEntity` payload changes anything; any other payload type leaves the
     * row as it is.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AccumulatedAchievementEntity,
        payloads: List<Any>
    ) {
        // The item is written back into `data` by its current position, so later full binds and
        // lookups see the refreshed values rather than the old entry.
        super.convert(holder, item, payloads)
        val curItem = payloads[0]
        when (curItem) {
            is AccumulatedAchievementEntity -> {
                // 用刷新回来的数据替换原数据
                data[getItemPosition(item)] = curItem

                //更新控件相关...
                holder.setText(
                    R.id.tv_accumulated_title,
                    if (TextUtils.equals("total_recharge", curItem.code)) "${curItem.name}(${curItem.achieveAmountStr}/${curItem.differenceAmountStr})" else "${curItem.name}(${curItem.completeValue}/${curItem.condition}${curItem.unit})"
                )
                holder.setText(
                    R.id.tv_accumulated_value,
                    "+${curItem.achievement}成就"
                )
                holder.setText(R.id.tv_accumulated_level, curItem.achievementName)

                val taskStatus = curItem.taskStatus
                val textView = holder.getView<TextView>(R.id.tv_accumulated_achievement_status)
                // Uses the same status-to-style mapping as the full bind, so the two must be
                // changed together.
                when (taskStatus) {
                    0 -> {
                        textView.text = context.getString(R.string.completed)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                        textView.background = ImageLoader.roundedBackground(
                            context,
                            ContextCompat.getColor(context, R.color.color_F3F3F3),
                            14
                        )
                    }
                    1 -> {
                        textView.text = context.getString(R.string.on_going)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                        textView.background = ImageLoader.roundedBackground(
                            context,
                            ContextCompat.getColor(context, R.color.color_E5F3FF),
                            14
                        )
                    }
                    2 -> {
                        textView.text = context.getString(R.string.receive_gift)
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                        textView.background = ImageLoader.roundedBackground(
                            context,
                            ContextCompat.getColor(context, R.color.main_color),
                            14
                        )
                    }
                }
            }
        }

    }

    /**
     * Only stores the flag and triggers no redraw; rows already on screen keep their shortcut
     * state until they are rebound.
     */
    fun setShowAchievement(isShow: Boolean){
        this.isShowAchievement = isShow
    }

}
