/*
 * Binds ActivityEntity rows into the activity-center list, with load-more paging. For each row it
 * loads the icon with a fallback drawable and sets the title. It then builds a date line from the
 * start and end times, colors the status text by status code, and shows or hides a red-point view
 * based on RedPointManager's current config.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.RedPointConfig

import com.torvenix.pellanix.basecommons.utils.RedPointManager

import com.chad.library.adapter.base.module.LoadMoreModule
class ActivityCenterAdapter(list: MutableList<ActivityEntity>?) :
    BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_activity_center, list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
        ImageLoader.loadImage(
            context,
            item.icon,
            holder.getViewOrNull<ImageView>(R.id.activity_center_icon),
            10,
            R.drawable.default_show
        )

        holder.setText(R.id.activity_center_title, item.title)
        // The time line is written only when both times are non-empty; otherwise the recycled view
        // keeps whatever text it last had. Each time is split on spaces and keeps part 0, so "day1
        // 10:00" becomes "day1".
        if (!TextUtils.isEmpty(item.startTime) && !TextUtils.isEmpty(item.endTime)) {
            holder.setText(
                R.id.activity_center_time,
                "活动时间:  " + item.startTime?.split(" ".toRegex())
                    ?.toTypedArray()
                    ?.get(0) + "  至  " + item.endTime?.split(" ".toRegex())
                    ?.toTypedArray()
                    ?.get(0)
            )
        }

        holder.setText(R.id.activity_center_status, item.statusStr)
        // Status 0 is grey, 1 is red and 2 is main_color. Any other value leaves the color from
        // the holder's previous bind.
        when (item.status) {
            0 -> {
                holder.setTextColor(
                    R.id.activity_center_status,
                    ContextCompat.getColor(context, R.color.color_C4C4C4)
                )
            }
            1 -> {
                holder.setTextColor(
                    R.id.activity_center_status,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
            }
            2 -> {
                holder.setTextColor(
                    R.id.activity_center_status,
                    ContextCompat.getColor(context, R.color.main_color)
                )
            }
        }

        // The red point is visible only when a config exists and isShowRedPoint returns true for
        // KEY_ACTIVITY and this item's name; every other case hides it.
        if (RedPointManager.getRedPointConfig() != null && RedPointManager.getRedPointConfig()?.isShowRedPoint(
                RedPointConfig.KEY_ACTIVITY,
                item.name
            ) == true
        ) {
            holder.setGone(R.id.iv_activity_redpoint, false)
        } else {
            holder.setGone(R.id.iv_activity_redpoint, true)
        }
    }


}
