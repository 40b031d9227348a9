/*
 * Binds each game of a collection to a row with its name, a center-cropped icon with corner-mark
 * tags, and one description line. The description prefers the average score with a star icon and
 * otherwise falls back to mod keywords.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 合集游戏适配器
 */
class GameShortVideoSubjectAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_short_subject_recycler) {
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.item_game_name, item.app?.name)
        // The icon and item_icon views are looked up with getViewOrNull, so a layout without them
        // still binds and their updates are skipped.
        val roundCardImageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_game_icon)
        roundCardImageView?.setIconCenterCrop(item.app?.icon)
        roundCardImageView?.setTagImage(item.appCornerMarks)

        val item_icon = holder.getViewOrNull<AppCompatImageView>(R.id.item_icon)
        // A score counts only when it is a non-null, non-empty string: "8.6" is shown as the
        // description, while null or "" goes to the keyword branch.
        if (!item.targetStatistics?.averageScore.isNullOrEmpty() && (item.targetStatistics?.averageScore?.length
                        ?: 0) > 0) {
            holder.setText(R.id.item_desc, item.targetStatistics?.averageScore)
            item_icon?.visibility = View.VISIBLE
            item_icon?.setBackgroundResource(R.drawable.ic_orange_start)
        } else {
            // Only the first mod keyword is shown. With no score and no keywords, item_desc is
            // cleared and item_icon is hidden.
            item.modFeatureKeywords?.firstOrNull()?.let {
                item_icon?.visibility = View.VISIBLE
                item_icon?.setBackgroundResource(R.drawable.ic_modify)
                holder.setText(R.id.item_desc, it.name)
            } ?: run {
                holder.setText(R.id.item_desc, "")
                item_icon?.visibility = View.GONE
            }
        }
    }
}
