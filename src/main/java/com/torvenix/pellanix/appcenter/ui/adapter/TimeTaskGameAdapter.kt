/*
 * Binds each task-linked game into a card with its icon, name and a status label. With four or
 * fewer games the cards split the screen width equally; with more, only the last card gets extra
 * right padding. The constructor's classification picks the status rule: "experience" reads
 * taskStatus, and "recharge" compares the user's recharged amount with the adapter-wide
 * rechargeAmount. Tapping a card records a tracking event, opens the game's detail screen with its
 * appId, and finishes the hosting activity.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.TaskRefAppListInfo
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * classification and rechargeAmount stay fixed for the adapter's life, so every item is judged by
 * the same rule and the same recharge target. rechargeAmount is in the same units as each item's
 * userRechargeAmount.
 */
class TimeTaskGameAdapter(
    data: MutableList<TaskRefAppListInfo>,
    private val classification: String,
    private val rechargeAmount : Int
) : BaseQuickAdapter<TaskRefAppListInfo, BaseViewHolder>(R.layout.item_task_center_game, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: TaskRefAppListInfo) {
        // Screen width is read from the default display on every bind, but only the branch for
        // four or fewer items uses it.
        val wm: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val llContainer = holder.getViewOrNull<LinearLayout>(R.id.linear_task_center_game)
        // 超过4个时最后一项加右边距，否则按屏幕宽度均分
        if (data.size > 4) {
            // The position is found by searching data for the item, not taken from the holder.
            // Only the last entry gets the dp20 right padding, so the row ends with a margin.
            val position = data.indexOf(item)
            if (position == data.size - 1) {
                llContainer?.setPadding(0, 0,context.resources.getDimensionPixelOffset(R.dimen.dp20), 0)
            } else {
                llContainer?.setPadding(0, 0,0, 0)
            }
        }else{
            // Each card gets the screen width divided by the item count, using integer division: a
            // 1080 px screen with 3 items gives 360 px per card. data.size is at least 1 here
            // because convert only runs for items in data.
            val params =ViewGroup.LayoutParams(width / data.size, ViewGroup.LayoutParams.WRAP_CONTENT)
            llContainer?.layoutParams=params
        }
        holder.getViewOrNull<BmRoundCardImageView>(R.id.time_task_game_icon)?.setTagImage(item.appCornerMarks)
        holder.getViewOrNull<BmRoundCardImageView>(R.id.time_task_game_icon)?.setIconImage(item.icon)
        holder.setText(R.id.time_task_game_name, item.appName)
        val tvState = holder.getViewOrNull<TextView>(R.id.time_task_game_state)
        // Any other classification leaves the state label's text, color and background as they
        // already are.
        when (classification) {
            "experience" -> {
                // A taskStatus of 1 counts as completed; every other value is shown as not
                // completed.
                when (item.taskStatus) {
                    1 -> {
                        tvState?.text = context.resources.getString(R.string.completed)
                        tvState?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_909090
                            )
                        )
                        tvState?.background = ImageLoader.solidBackground(context, ContextCompat.getColor(context, R.color.color_e8e8e8))
                    }
                    else -> {
                        tvState?.text = context.resources.getString(R.string.no_complete)
                        tvState?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.main_color
                            )
                        )
                        tvState?.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.main_color), 8)
                    }
                }
            }
            "recharge" -> {
                // Reaching the target exactly counts as done. Otherwise both amounts are shown
                // divided by 100 with integer division, so 2550 against 10000 displays as 25 and
                // 100. The text goes through htmlToSpanned, so any markup in task_progress is
                // rendered.
                if (item.userRechargeAmount >= rechargeAmount) {
                    tvState?.text = context.resources.getString(R.string.completed)
                    tvState?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_909090
                        )
                    )
                    tvState?.background = ImageLoader.solidBackground(context, ContextCompat.getColor(context, R.color.color_e8e8e8))
                } else {
                    tvState?.text = CommonUtils.htmlToSpanned(
                        String.format(
                            context.resources.getString(R.string.task_progress),
                            (item.userRechargeAmount / 100).toString(),
                            (rechargeAmount/100).toString()
                        )
                    )

                    tvState?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvState?.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.color_FF9800), 8)
                }
            }
        }
        llContainer?.setOnClickListener {
            // The event label falls back to "" when appName is null. After the detail screen
            // starts, the context is cast to Activity and finished, so the adapter needs an
            // Activity context.
            TrackUtils.onEvent(context, "福利中心_进入游戏详情页", item.appName ?: "")
            val intent = Intent(context, BmAppDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("appId", item.appId.toString())
            intent.putExtras(bundle)
            context.startActivity(intent)
            (context as Activity).finish()
        }

    }


}
