/*
 * Binds monthly achievement entities to list rows. Each row gets a title with progress counts, a
 * status label styled by taskStatus, an optional cumulative claim line, an optional daily strike
 * line, a new-task badge and an activity icon. The full bind convert(helper, item) and the payload
 * bind convert(holder, item, payloads) run the same steps. The payload bind also swaps the stored
 * entry for the entity carried in the payload. The four activity fields are written only by
 * setActivityConfig, which rebinds every row, and they are read during binding by the claim text,
 * applyStatusBackground and updateAnniversaryIcon.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ActivityHelper
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity

class MonthlyAchievementAdapter :
    BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder>(R.layout.item_monthly_achievement) {

    /**
     * Activity styling applies only when this is true and the row's doubleState is 1; otherwise
     * rows use the normal colours and hide the activity icon.
     */
    private var isLockSpringActivity: Boolean = false
    /**
     * Appended as it stands to the activity claim text through a string template, so a null value
     * shows as the text null.
     */
    private var multiple: String? = null
    /**
     * Passed to Color.parseColor only when non-empty, so it must be in a format that method
     * accepts, or parsing throws IllegalArgumentException.
     */
    private var buttonColor: String? = null
    /**
     * Loaded into iv_anniversary_activity only when non-empty; the icon is still shown in activity
     * mode when it is empty.
     */
    private var taskTagImage: String? = null

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MonthlyAchievementEntity) {
        // For example, name "Sign in", completeTimes 3, taskTimes 5 and unit "days" give "Sign
        // in(3/5days)".
        helper.setText(
            R.id.tv_monthly_title,
            "${item.name}(${item.completeTimes}/${item.taskTimes}${item.unit})"
        )
        // TextUtils.isEmpty is true for null as well as "", so the hint icon shows only when an
        // introduction has text.
        helper.setGone(R.id.iv_doubt, TextUtils.isEmpty(item.introduction))
        helper.setText(R.id.tv_monthly_content, item.taskStr)

        val itemStatus = item.taskStatus
        val textView: TextView = helper.getView(R.id.tv_monthly_achievement_status)
        // Status 0 is completed, 1 is in progress and 2 is ready to claim; any other value leaves
        // the label's text, colour and background as a reused holder last set them.
        when (itemStatus) {
            0 -> {
                textView.text = context.getString(R.string.completed)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                // 已完成：使用灰色背景
                textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.color_F3F3F3), 14)
            }

            1 -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                // 进行中：使用浅蓝色背景
                textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.color_E5F3FF), 14)
                // For this code the in-progress label shows the two recharge amounts, formatted by
                // AmountFormatter, as rechargeAmountTotal/rechargeAmount instead of the on-going
                // text.
                if (item.code == "daily_recharge_enough_amount") {
                    val totalYuan = AmountFormatter.format(item.rechargeAmountTotal)
                    val rechargeYuan = AmountFormatter.format(item.rechargeAmount)
                    textView.text = "${totalYuan}/${rechargeYuan}"
                } else {
                    textView.text = context.getString(R.string.on_going)
                }
            }

            2 -> {
                textView.text = context.getString(R.string.receive_gift)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                // 领取礼包：使用主色调背景，并处理专场状态
                textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.main_color), 14)
                // Runs after the main-colour background is set, so it can replace it with the
                // configured buttonColor in activity mode.
                applyStatusBackground(textView, item.doubleState)
            }
        }

        // 累计领取
        val accumulative = R.id.tv_cumulative_claim
        // Hidden first so a reused holder does not keep the line; it is shown only when
        // totalRecoverable is above 0 and totalRecoverableStr has text.
        helper.setGone(accumulative, true)
        if (item.totalRecoverable > 0 && !TextUtils.isEmpty(item.totalRecoverableStr)) {
            helper.setGone(accumulative, false)
            helper.setText(accumulative, item.totalRecoverableStr)

            // In activity mode the plain claim string is replaced and coloured red; otherwise it
            // keeps totalRecoverableStr in orange.
            if (isLockSpringActivity && item.doubleState == 1) {
                // With totalRecoverable 30 and multiple "2", the text ends in "30成就*2".
                val numMultiple = String.format(
                    "当前享活动领取:%d成就*$multiple",
                    item.totalRecoverable
                )
                helper.setText(accumulative, numMultiple)
                helper.setTextColor(accumulative, ContextCompat.getColor(context, R.color.color_ff3b30))
            } else {
                helper.setTextColor(accumulative, ContextCompat.getColor(context, R.color.color_FF9800))
            }
        }

        // 每日暴击
        val dayStrike = R.id.tv_daily_critical_strike_activity
        // Shown only when multipleStr has text, but updateAnniversaryIcon may hide it again
        // afterwards.
        helper.setGone(dayStrike, true)
        if (!TextUtils.isEmpty(item.multipleStr)) {
            helper.setGone(dayStrike, false)
            helper.setText(dayStrike, item.multipleStr)
        }

        // The badge is visible only for the code daily_game_one_hour, and only while
        // ActivityHelper.isHourTaskDone reports that task as not done.
        helper.setGone(R.id.iv_new_achievement, TextUtils.isEmpty(item.code) || !TextUtils.equals("daily_game_one_hour", item.code) || ActivityHelper.isHourTaskDone("daily_game_one_hour"))

        // Called last so that its hiding of the strike line in activity mode overrides the
        // visibility set above.
        updateAnniversaryIcon(helper, item.doubleState)

    }

    /**
     * Partial bind used when a row is refreshed with a payload; only the first payload is read.
     */
    override fun convert(holder: BaseViewHolder, item: MonthlyAchievementEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val state = payloads[0]
        // Only an entity payload rebinds the row's text and status; other payloads skip to the
        // badge and icon steps below.
        if (state is MonthlyAchievementEntity) {
            val entity = state as MonthlyAchievementEntity
            // Replaces the entry at item's position so later full binds of this row use the new
            // entity.
            data[getItemPosition(item)] = entity
            val itemStatus = entity.taskStatus

            holder.setText(
                R.id.tv_monthly_title,
                "${entity.name}(${entity.completeTimes}/${entity.taskTimes}${entity.unit})"
            )
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(entity.introduction))
            holder.setText(R.id.tv_monthly_content, entity.taskStr)
            val textView: TextView = holder.getView(R.id.tv_monthly_achievement_status)
            when (itemStatus) {
                0 -> {
                    textView.text = context.getString(R.string.completed)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    // 已完成：使用灰色背景
                    textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.color_F3F3F3), 14)
                }

                1 -> {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    // 进行中：使用浅蓝色背景
                    textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.color_E5F3FF), 14)
                    // code and the recharge amounts come from entity, the data that replaces item.
                    if (entity.code == "daily_recharge_enough_amount") {
                        val totalYuan = AmountFormatter.format(entity.rechargeAmountTotal)
                        val rechargeYuan = AmountFormatter.format(entity.rechargeAmount)
                        textView.text = "${totalYuan}/${rechargeYuan}"
                    } else {
                        textView.text = context.getString(R.string.on_going)
                    }
                }

                2 -> {
                    textView.text = context.getString(R.string.receive_gift)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                    // 领取礼包：使用主色调背景，并处理专场状态
                    textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.main_color), 14)
                    applyStatusBackground(textView, entity.doubleState)
                }
            }

            // 累计领取
            val accumulative = R.id.tv_cumulative_claim
            holder.setGone(accumulative, true)
            if (entity.totalRecoverable > 0 && !TextUtils.isEmpty(entity.totalRecoverableStr)) {
                holder.setGone(accumulative, false)
                holder.setText(accumulative, entity.totalRecoverableStr)
                // doubleState is read from entity, not from item.
                if (isLockSpringActivity && entity.doubleState == 1) {
                    val numMultiple = String.format(
                        "当前享活动领取:%d成就*$multiple",
                        entity.totalRecoverable
                    )
                    holder.setText(accumulative, numMultiple)
                    holder.setTextColor(accumulative, ContextCompat.getColor(context, R.color.color_ff3b30))
                } else {
                    holder.setTextColor(accumulative, ContextCompat.getColor(context, R.color.color_FF9800))
                }
            }

            // 每日暴击
            val dayStrike = R.id.tv_daily_critical_strike_activity
            holder.setGone(dayStrike, true)
            if (!TextUtils.isEmpty(entity.multipleStr)) {
                holder.setGone(dayStrike, false)
                holder.setText(dayStrike, entity.multipleStr)
            }
        }
        // This badge check reads item, not the payload entity.
        holder.setGone(R.id.iv_new_achievement, TextUtils.isEmpty(item.code) || !TextUtils.equals("daily_game_one_hour", item.code) || ActivityHelper.isHourTaskDone("daily_game_one_hour"))

        // Uses the payload entity's doubleState when the payload is one, else item's.
        updateAnniversaryIcon(holder, ((payloads[0] as? MonthlyAchievementEntity) ?: item).doubleState)
    }

    /**
     * Used only for status 2; the button colour applies only when activity mode is on, buttonColor
     * has text and doubleState is 1.
     */
    private fun applyStatusBackground(textView: TextView, doubleState: Int) {
        if (isLockSpringActivity && !TextUtils.isEmpty(buttonColor) && doubleState == 1) {
            // 专场：使用专场配置的按钮颜色
            textView.background = ImageLoader.roundedBackground(context, Color.parseColor(buttonColor), 14)
        } else {
            // 非专场：使用主色调
            textView.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context, R.color.main_color), 14)
        }
    }

    /**
     * In activity mode the icon is shown and the strike line hidden; in all other cases the icon
     * is hidden and the strike line is left as set.
     */
    private fun updateAnniversaryIcon(helper: BaseViewHolder, doubleState: Int) {
        if (isLockSpringActivity && doubleState == 1) {
            // 专场：显示专场图标，隐藏暴击文案
            if (!TextUtils.isEmpty(taskTagImage)) {
                ImageLoader.loadImage(context, taskTagImage!!, helper.getView(R.id.iv_anniversary_activity))
            }
            helper.setGone(R.id.iv_anniversary_activity, false)
            helper.setGone(R.id.tv_daily_critical_strike_activity, true)
        } else {
            // 非专场：隐藏专场图标
            helper.setGone(R.id.iv_anniversary_activity, true)
        }
    }

    /**
     * 设置专场配置信息
     */
    fun setActivityConfig(isLocked: Boolean, multiple: String?, buttonColor: String?, taskTagImage: String?) {
        // The fields are read only while binding, so the rebind below is needed for rows already
        // on screen.
        this.isLockSpringActivity = isLocked
        this.multiple = multiple
        this.buttonColor = buttonColor
        this.taskTagImage = taskTagImage
        notifyDataSetChanged()
    }
}
