/*
 * Binds task rows in a list, showing each task's icon, name, description, reward amount, a status
 * button and an optional watch-video label. convert first draws the normal state. When the
 * activity flag set through setActivityInfo is on, it then overrides the video label, the activity
 * badge, the claim button background and the reward text. The activity state lives in four fields
 * shared by all rows, so setActivityInfo redraws the whole list. LoadMoreModule enables the
 * library's load-more support on this adapter.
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
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo
import com.noober.background.drawable.DrawableCreator
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.chad.library.adapter.base.module.LoadMoreModule

class CommentTaskAdapter :
    BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder>(R.layout.item_task_center_comment), LoadMoreModule {

    /**
     * These four fields start as off and null and change only through setActivityInfo.
     */
    private var mSpringActivityStatus = false    //活动状态
    private var mTaskActivityLable: String? = null  //活动标签
    private var mActivityTitle: String? = null  // 标题
    private var mActivityMagnification: String? = null
    override fun convert(holder: BaseViewHolder, item: TaskDailyListInfo) {
        ImageLoader.loadImage(context, item.newIcon, holder.getViewOrNull<ImageView>(R.id.task_center_comment_icon))
        holder.setText(R.id.task_center_details, item.name)
        holder.setText(R.id.task_center_content, item.description)
        // The reward text is set only when taskReward is present; an amount of 5 shows as "+5".
        item.taskReward?.let {
            holder.setText(R.id.task_center_reward, "+${it.amount}")
        }
        // The video label gets its rounded background on every bind, and the code below decides
        // whether it shows.
        val tvWatchVideo = holder.getViewOrNull<View>(R.id.tv_watch_video)
        tvWatchVideo?.background = ImageLoader.getRoundBackground(
            context,
            ContextCompat.getColor(context, R.color.color_ff5343),
            R.dimen.dp4)
        val taskCenterCommentStatus = holder.getViewOrNull<TextView>(R.id.task_center_comment_status)
        taskCenterCommentStatus?.let {
            // Status 0 is to claim and 2 is to do; any other status shows the task as completed.
            when (item.taskStatus) {
                0 -> {
                    it.text = context.resources.getString(R.string.receive_gift)
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    it.background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.main_color),
                        15)
                }
                2 -> {
                    it.text = context.resources.getString(R.string.to_finish)
                    it.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    it.background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_E5F3FE),
                        15)
                }
                else -> {
                    it.text = context.resources.getString(R.string.completed)
                    it.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
                    it.background = ImageLoader.roundedBackground(
                        context,
                        ContextCompat.getColor(context, R.color.color_F3F4F5),
                        15)
                }
            }
        }

        // 是否看视频翻倍
        val taskRefIncentiveVideo = item.taskRefIncentiveVideo
        // An empty incentive-video object hides the video label. Otherwise the label shows. The
        // anniversary badge is hidden on both paths, so only the activity block below can reveal
        // it.
        if (ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
            holder.setGone(R.id.tv_watch_video, true)
            holder.setGone(R.id.iv_anniversary_activity, true)
        } else {
            holder.setGone(R.id.tv_watch_video, false)
            holder.setGone(R.id.iv_anniversary_activity, true)
            // The rule "add" shows ruleCardinalNumber cut to an integer, so 10.7 shows 10, or 0
            // when the number is missing. The rule "multiply" uses a fixed text. Any other rule
            // sets no text here.
            if (TextUtils.equals(
                    "add",
                    taskRefIncentiveVideo?.videoRewardRule
                )
            ) {
                holder.setText(R.id.tv_watch_video, "看视频额外+${taskRefIncentiveVideo?.ruleCardinalNumber?.toInt() ?: 0}豆")
            } else if (TextUtils.equals(
                    "multiply",
                    taskRefIncentiveVideo?.videoRewardRule
                )
            ) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍")
            }
        }
        // In activity mode the video label is hidden even if it was shown above. The badge appears
        // only when mTaskActivityLable is non-empty.
        if (mSpringActivityStatus) {
            holder.setGone(R.id.tv_watch_video, true)
            if (!TextUtils.isEmpty(mTaskActivityLable)) {
                holder.setGone(R.id.iv_anniversary_activity, false)
                ImageLoader.loadImage(context,mTaskActivityLable,holder.getView(R.id.iv_anniversary_activity))
            }
            // Only claimable tasks (status 0) get the gradient between color_FF4400 and
            // color_D80000 at angle 0 with 15dp corners. It replaces the solid background set
            // earlier.
            if (item.taskStatus == 0) {
                val drawableNormal: Drawable = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dpToPxF(context, 15f))
                    .setGradientColor(ContextCompat.getColor(context, R.color.color_FF4400),
                        ContextCompat.getColor(context, R.color.color_D80000))
                    .setGradientAngle(0)
                    .build()
                taskCenterCommentStatus?.background = drawableNormal
            }
            // The reward text becomes title, amount and multiplier. Title X, amount 5 and
            // magnification 2 give "X：+5*2". A null title or magnification prints as "null".
            item.taskReward?.let {
                holder.setText(R.id.task_center_reward,  "$mActivityTitle：+${it.amount}"+"*$mActivityMagnification")
            }
        }
        // The divider is hidden only on the last row. getItemPosition finds the item's index in
        // data, so in a list of 4 the row at index 3 has no line.
        holder.setGone(R.id.view_line, getItemPosition(item) == data.size - 1)
    }


    /**
     * Stores the activity state as given, without checks, for every row to read in convert.
     */
    fun setActivityInfo(
        mSpringActivityStatus: Boolean,
        taskActivityLable: String?,
        activityTitle: String?,
        activityMagnification: String?
    ) {
        this.mSpringActivityStatus = mSpringActivityStatus
        mTaskActivityLable = taskActivityLable
        mActivityTitle = activityTitle
        mActivityMagnification = activityMagnification
        // A full refresh is needed because every visible row reads these shared fields when it is
        // bound.
        notifyDataSetChanged()
    }
}
