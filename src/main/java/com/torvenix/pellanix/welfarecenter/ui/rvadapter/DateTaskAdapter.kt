/*
 * Binds each TaskDailyListInfo of a paged daily-task list into one row showing its icon, name,
 * description, reward, an optional progress count and a status button. The button's text, colour
 * and background are picked from the task code, recharge or completion progress and unclaimed
 * rewards. An activity pass then runs over the same row when the shared activity state is on and
 * the item's doubleState is 1, replacing the button background, label image and reward text.
 * updateActivityInfo sets that state and rebinds every row, so the activity look appears only
 * after it is called.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo
import com.noober.background.drawable.DrawableCreator

import com.torvenix.pellanix.basecommons.utils.DensityUtils

import permissionkit.PermissionRequester

import com.chad.library.adapter.base.module.LoadMoreModule

class DateTaskAdapter : BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder>(R.layout.recycle_item_task_center_date), LoadMoreModule {
    
    /**
     * Activity switch read only inside convert; it stays false until updateActivityInfo sets it,
     * so no row gets the activity look before then.
     */
    private var springActivityStatus: Boolean = false

    
    /**
     * Image shown in iv_anniversary_activity on activity rows; a null or empty value leaves that
     * image hidden.
     */
    private var taskActivityLabel: String? = null

    
    /**
     * Inserted before the reward amount in the reward text of activity rows.
     */
    private var activityTitle: String? = null

    
    /**
     * Inserted after the reward amount as the multiplier in the reward text of activity rows.
     */
    private var activityMagnification: String? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: TaskDailyListInfo) {
        ImageLoader.loadImage(context, data.newIcon, holder.getViewOrNull<ImageView>(R.id.task_center_date_icon))
        holder.setText(R.id.task_center_details, data.name)
        holder.setText(R.id.task_center_content, data.description)
        holder.getViewOrNull<View>(R.id.tv_watch_video)?.background = ImageLoader.roundedBackground(
            context,
            ContextCompat.getColor(context, R.color.color_ff5343),
            4
        )

        val tvNum = holder.getView<TextView>(R.id.task_center_num)
        val tvStatus = holder.getView<TextView>(R.id.task_center_status)
        val tvStatusAuthorization = holder.getView<TextView>(R.id.task_center_status_authorization)

        // Reward is shown with a leading plus sign, so an amount of 20 shows "+20".
        data.taskReward?.let { holder.setText(R.id.task_center_reward, "+" + it.amount.toString()) }
        // Recycled rows may carry state from another task, so the status button, the authorization
        // button and the activity image are reset here before the branches below set what they
        // need.
        tvStatus.setVisibility(View.VISIBLE)
        tvStatusAuthorization.setVisibility(View.GONE)
        holder.setGone(R.id.iv_anniversary_activity, true)

        // Recharge tasks show money progress in the status button instead of a count. For example,
        // userRechargeAmount 30 against rechargeAmount 50 shows "30/50" with the paid part in
        // blue. Once the target is reached, the button shows either the claim or the completed
        // state.
        if ("task_daily_recharge_enough_amount".equals(data.code)) {
            tvNum.setVisibility(View.GONE)
            if (data.userRechargeAmount < data.rechargeAmount) {
                tvStatus.text = CommonUtils.htmlToSpanned(String.format("<font color=\"#0089FF\">%1\$s</font>/%2\$s", AmountFormatter.formatAmount(data.userRechargeAmount), AmountFormatter.formatAmount(data.rechargeAmount)))
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tvStatus.background = ImageLoader.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FE),
                    15
                )            } else {
                // Unclaimed rewards take precedence, so a reached target with unclaimedTimes above
                // zero shows the claim button rather than completed.
                if (data.unclaimedTimes > 0) {
                    tvStatus.setText(context.resources.getString(R.string.receive_gift))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvStatus.background = ImageLoader.solidBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color)
                    )                } else {
                    tvStatus.setText(context.resources.getString(R.string.completed))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    tvStatus.background = ImageLoader.solidBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_F3F4F5)
                    )                }
            }
        } else {
            // The count appears only for tasks needing more than one completion. Times 3 with
            // completeTimes 1 shows "(1/3)", while times 1 hides the count.
            if (data.times > 1) {
                tvNum.setVisibility(View.VISIBLE)
                tvNum.text = CommonUtils.htmlToSpanned(String.format("(<font color=\"#0089FF\">%1\$s</font>/%2\$s)", data.completeTimes.toString(), data.times.toString()))
            } else {
                tvNum.setVisibility(View.GONE)
            }
            // All required completions are done, and the button depends only on whether rewards
            // are still unclaimed.
            if (data.completeTimes >= data.times) {
                if (data.unclaimedTimes > 0) {
                    tvStatus.setText(context.resources.getString(R.string.receive_gift))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvStatus.background = ImageLoader.solidBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color)
                    )                } else {
                    tvStatus.setText(context.resources.getString(R.string.completed))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    tvStatus.background = ImageLoader.solidBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_F3F4F5)
                    )                }
            } else {
                // Rewards earned on earlier completions can be claimed even before the task is
                // fully finished.
                if (data.unclaimedTimes > 0) {
                    tvStatus.setText(context.resources.getString(R.string.receive_gift))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    tvStatus.background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color),
                        15
                    )                } else {
                    // For the play_game_half_hour task without usage-access permission, the
                    // authorization button takes the place of the status button, prompting the
                    // user to grant access before progress can count.
                    if (
                        !PermissionRequester.isPermissionGranted(
                            context,
                            "android.permission.PACKAGE_USAGE_STATS"
                        )
                        &&
                        "play_game_half_hour".equals(data.code) &&
                        data.unclaimedTimes == 0
                            ) {
                        tvStatusAuthorization.setVisibility(View.VISIBLE)
                        tvStatus.setVisibility(View.GONE)
                        tvStatusAuthorization.text = context.resources.getString(R.string.to_authorized)
                        tvStatusAuthorization.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                        tvStatusAuthorization.background =
                            ImageLoader.roundedBackground(
                                context,
                                ContextCompat.getColor(context, R.color.color_E5F3FE),
                                15
                            )
                    } else {
                        tvStatusAuthorization.setVisibility(View.GONE)
                        tvStatus.setVisibility(View.VISIBLE)
                        tvStatus.text = context.resources.getString(R.string.to_finish)
                    }
                    // This styling is applied to tvStatus even when the authorization branch has
                    // hidden it.
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    tvStatus.background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_E5F3FE),
                        15
                    )
                }
            }
        }

        // 激励视频标签
        val refIncentiveVideo = data.taskRefIncentiveVideo
        // The video tag shows only when videoReward is 1. The "add" rule shows the bonus count
        // from ruleCardinalNumber truncated to Int (5.0 shows 5), and "multiply" shows a doubling
        // label.
        if (refIncentiveVideo != null && refIncentiveVideo.videoReward == 1) {
            holder.setGone(R.id.tv_watch_video, false)
            if ("add" == refIncentiveVideo.videoRewardRule) {
                holder.setText(R.id.tv_watch_video, "看视频额外+${refIncentiveVideo.ruleCardinalNumber.toInt()}豆")
            } else if ("multiply" == refIncentiveVideo.videoRewardRule) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍")
            }
        } else {
            holder.setGone(R.id.tv_watch_video, true)
        }
        // Runs after the normal binding so it overrides it, and the video tag is always hidden on
        // activity rows.
        if (springActivityStatus && data.doubleState == 1) {
            holder.setGone(R.id.tv_watch_video, true)
            if (!TextUtils.isEmpty(taskActivityLabel)) {
                holder.setGone(R.id.iv_anniversary_activity, false)
                ImageLoader.loadImage(
                    context,
                    taskActivityLabel,
                    holder.getView(R.id.iv_anniversary_activity) as ImageView
                )
            }
            // The gradient is only for claimable rows. It runs horizontally (angle 0) from
            // color_FF4400 to color_D80000 with 15dp corners.
            if (data.unclaimedTimes > 0) {
                tvStatus.background =
                    DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dpToPxF(context, 15f))
                        .setGradientColor(
                            ContextCompat.getColor(context, R.color.color_FF4400),
                            ContextCompat.getColor(context, R.color.color_D80000)
                        )
                        .setGradientAngle(0)
                        .build()
            }
            data.taskReward?.let {
                // With activityTitle "A", amount 10 and activityMagnification "2", the text reads
                // "A：+10*2".
                holder.setText(R.id.task_center_reward, "$activityTitle：+${it.amount}*$activityMagnification")
            }
        }
        // The divider is hidden only when this item's position is the last index of the list.
        holder.setGone(R.id.view_line, getItemPosition(data) == this.data.size - 1)
    }


    /**
     * 更新活动信息
     */
    fun updateActivityInfo(springActivityStatus: Boolean, taskActivityLabel: String?, activityTitle: String?, activityMagnification: String?) {
        // convert reads these fields only while binding, so notifyDataSetChanged is needed to
        // redraw rows already on screen with the new activity state.
        this.springActivityStatus = springActivityStatus
        this.taskActivityLabel = taskActivityLabel
        this.activityTitle = activityTitle
        this.activityMagnification = activityMagnification
        notifyDataSetChanged()
    }
}
