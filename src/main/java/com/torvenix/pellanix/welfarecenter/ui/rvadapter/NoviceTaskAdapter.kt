/*
 * Binds each TaskNewUserListInfo row of the novice task list, then lays an optional activity look
 * over the normal one. convert first sets the icon, name, description, reward and a status button
 * styled by taskStatus. It then shows or hides the watch-video hint from taskRefIncentiveVideo.
 * Last, when springActivityStatus is set, it overrides the hint, the status background and the
 * reward text with the activity values. Every row shares those four activity fields, and only
 * updateActivityInfo changes them, after which it rebinds the whole list.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.noober.background.drawable.DrawableCreator

import com.torvenix.pellanix.basecommons.utils.DensityUtils

import com.chad.library.adapter.base.module.LoadMoreModule

class NoviceTaskAdapter : BaseQuickAdapter<TaskNewUserListInfo, BaseViewHolder>(R.layout.task_center_novice_item),
    LoadMoreModule {
    /**
     * These fields start as false and null, so rows render in the normal style until
     * updateActivityInfo is called.
     */
    private var springActivityStatus = false
    private var taskActivityLable: String? = null
    private var activityTitle: String? = null
    private var activityMagnification: String? = null
    override fun convert(holder: BaseViewHolder, item: TaskNewUserListInfo) {
        val imageLoader = ImageLoader
        // 根据 status 设置对应的按钮文字、文字颜色和背景

        //任务图标
        imageLoader.loadImage(context, item.newIcon, holder.getViewOrNull<ImageView>(R.id.task_center_novice_icon))
        //任务名称
        holder.setText(R.id.task_center_details, item.name)
        //任务内容
        holder.setText(R.id.task_center_content, item.description)
        //赠送奖励
        holder.setText(R.id.task_center_reward, "+" + (item.taskReward?.amount ?: 0))
        //看广告得
        holder.getViewOrNull<View>(R.id.tv_watch_video)?.let {
            // A missing taskReward or amount shows as +0 in the reward text above. The hint
            // background is rebuilt on each bind, whether or not the hint ends up visible below.
            it.background = imageLoader.roundedBackground(
                context,
                ContextCompat.getColor(context, R.color.color_FF4D4D),
                4 // 的圆角
            )
        }
        val statusView = holder.getViewOrNull<TextView>(R.id.task_center_novice_status)
        statusView?.let {

            // Status 0 is to claim and 2 is to do; any other status shows the task as completed.
            if (item.taskStatus == 0) {
                // 待领取 (status = 0)
                it.text = context.resources.getString(R.string.receive_gift)
                it.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                it.background = imageLoader.solidBackground(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                )
            } else if (item.taskStatus == 2) {
                // 去完成 (status = 2)
                it.text = context.resources.getString(R.string.to_finish)
                it.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                it.background = imageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FE),
                    15 // 的圆角
                )
            } else {
                // 已完成
                it.text = context.resources.getString(R.string.completed)
                it.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                it.background = imageLoader.solidBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_F3F4F5),
                )
            }
        }

        val taskRefIncentiveVideo = item.taskRefIncentiveVideo
        // Any video info shows the watch-video hint, and the activity icon is hidden in both
        // branches here. Only the activity block below shows that icon again. The hint text is set
        // only for the rules add and multiply, and any other rule leaves the text as it was.
        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
            holder.setGone(R.id.tv_watch_video, false)
            holder.setGone(R.id.iv_anniversary_activity, true)
            if (TextUtils.equals("add", taskRefIncentiveVideo?.videoRewardRule)) {
                // For add, the bonus is ruleCardinalNumber converted to Int, and null gives 0; a
                // value of 20 yields 看视频额外+20豆.
                holder.setText(
                    R.id.tv_watch_video,
                    "看视频额外+${taskRefIncentiveVideo?.ruleCardinalNumber?.toInt()?:0}豆"
                )
            }else if(TextUtils.equals("multiply", taskRefIncentiveVideo?.videoRewardRule)){
                holder.setText(
                    R.id.tv_watch_video,
                    "看视频翻倍"
                )
            }
        } else {
            holder.setGone(R.id.tv_watch_video, true)
            holder.setGone(R.id.iv_anniversary_activity, true)
        }
        // This block runs after the normal setup, so its choices win. The video hint is always
        // hidden here. The activity icon is shown only when taskActivityLable is non-empty, and
        // the image is loaded from that value.
        if (springActivityStatus) {
            holder.setGone(R.id.tv_watch_video, true)
            //活动图标
            if (!TextUtils.isEmpty(taskActivityLable)) {
                holder.setGone(R.id.iv_anniversary_activity, false)
                ImageLoader.loadImage(
                    context,
                    taskActivityLable,
                    holder.getView<ImageView>(R.id.iv_anniversary_activity)
                )
            }

            if (item.taskStatus == 0) {
                // Rows still to claim swap the solid status background for a gradient from
                // color_FF4400 to color_D80000 with 15dp corners. The text and text color set
                // above stay as they are.
                val drawable: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dpToPxF(context, 15f))
                    .setGradientColor(
                        ContextCompat.getColor(context, R.color.color_FF4400),
                        ContextCompat.getColor(context, R.color.color_D80000)
                    )
                    .setGradientAngle(0)
                    .build()
                statusView?.background = drawable
            }

            // The reward text joins title, amount and multiplier, so title T, amount 10 and
            // multiplier 2 give T：+10*2. A null title or multiplier is printed as null by the
            // string template, and a null taskReward keeps the earlier +amount text.
            item.taskReward?.let { reward ->
                val amount = reward.amount
                holder.setText(
                    R.id.task_center_reward,
                    "$activityTitle：+$amount*$activityMagnification"
                )
            }
        }


        // Hides the divider only on the row at the last index of data, so in a list of 5 it is
        // hidden at position 4.
        holder.setGone(
            R.id.view_line,
            getItemPosition(item) == (data.size - 1)
        )

    }

    /**
     * Stores all four activity values, then calls notifyDataSetChanged so every visible row is
     * rebound with them. The fields must be set first, because convert reads them during that
     * rebind.
     */
    fun updateActivityInfo(
        springActivityStatus: Boolean,
        taskActivityLable: String?,
        activityTitle: String?,
        activityMagnification: String?
    ) {
        this.springActivityStatus = springActivityStatus
        this.taskActivityLable = taskActivityLable
        this.activityTitle = activityTitle
        this.activityMagnification = activityMagnification
        notifyDataSetChanged()
    }
}
