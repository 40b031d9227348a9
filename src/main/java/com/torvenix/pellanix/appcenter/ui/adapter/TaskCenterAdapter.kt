/*
 * Renders each limited-time task as a card with a reward label, the task name, description and
 * validity period, and a horizontal nested list of related apps. The reward label's text and its
 * container's background depend on the reward type. Each bind builds a fresh TimeTaskGameAdapter
 * from the task's app list, classification and recharge amount. Every branch sets visibility
 * explicitly because rows are recycled and may carry state from an earlier task.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.data.bean.task.TaskRefAppListInfo
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader

class TaskCenterAdapter(data: MutableList<LimitTaskInfo>) :
    BaseQuickAdapter<LimitTaskInfo, BaseViewHolder>(R.layout.item_task_center, data) {
    override fun convert(holder: BaseViewHolder, item: LimitTaskInfo) {
        // A null classification reaches the nested adapter as an empty string.
        val classification = item.classification ?: ""
        val taskReward = item.taskReward
        if (null != taskReward) {
            // Both views are made visible again because a recycled row may have hidden them for an
            // earlier task without a reward.
            holder.setGone(R.id.tv_task_reward, false)
            holder.setGone(R.id.linear_task, false)
            // 设置圆角矩形背景
            holder.getViewOrNull<TextView>(R.id.tv_task_reward)?.background = ImageLoader.roundedBackground(
                context,
                ContextCompat.getColor(context, R.color.essence_bg),
                R.dimen.dp_8
            )
            // A null type becomes "" and matches no named branch; for it, as for any unrecognized
            // type, the label and its container are hidden.
            when (taskReward.type ?: "") {
                "voucher" -> {
                    holder.setText(R.id.tv_task_reward, taskReward.voucherName)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_two)
                }
                "card" -> {
                    // For a card, the amount goes through DataFormatUtils before the suffix, while
                    // the point branch prints the raw amount.
                    holder.setText(
                        R.id.tv_task_reward,
                        "${DataFormatUtils.formatFenAsWholeYuan(taskReward.amount)}八门币卡"
                    )
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_three)
                }
                "point" -> {
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.background =
                        ContextCompat.getDrawable(context, R.drawable.time_task_one)
                    holder.setText(R.id.tv_task_reward, "${taskReward.amount}八门豆")
                }
                else -> {
                    holder.setGone(R.id.tv_task_reward, true)
                    holder.setGone(R.id.linear_task, true)
                }
            }
        } else {
            // With no reward at all, the label and its container are hidden, just as for an
            // unrecognized type.
            holder.setGone(R.id.tv_task_reward, true)
            holder.setGone(R.id.linear_task, true)
        }
        holder.setText(R.id.tv_task_name, item.name)
        holder.setText(R.id.tv_task_explain, "任务说明:" + item.description)
        holder.setText(R.id.tv_task_time, "有效时间:" + item.startTime + " - " + item.endTime + "结束")

        val taskRefAppListInfos = item.taskRefAppList
        // Stays null when the task has no app list.
        var gameAdapter: BaseQuickAdapter<TaskRefAppListInfo, BaseViewHolder>? = null
        if (taskRefAppListInfos != null) {
            gameAdapter =
                TimeTaskGameAdapter(taskRefAppListInfos, classification, item.rechargeAmount)
        }
        // A new horizontal LinearLayoutManager is created on every bind and replaces any manager
        // left from a recycled row.
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_game)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        gameAdapter?.setNewInstance(item.taskRefAppList)
        // When there is no app list, this assigns null, which removes an adapter the recycled row
        // may still hold from an earlier task.
        recyclerView.adapter = gameAdapter
    }

}
