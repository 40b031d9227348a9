/*
 * Binds user messages to rows with an icon, a title, a time and a content line, then picks the
 * unread marker and text colours. BaseQuickAdapter calls convert for each row. Every bind first
 * applies muted colours and then switches to darker ones for unread rows, so recycled rows do not
 * keep stale colours. The msgType set at construction can force every row onto the single-dot
 * read-state rule.
 */
package com.torvenix.pellanix.msgcenter.ui.rvadapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.usercenter.R

/**
 * A msgType of 4 makes every row use the read-state red dot, whatever the item's promptType.
 */
class BmMessageAdapter(private val msgType: Int) :
    BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(
        R.layout.recycle_item_message_center_comment
    ),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val itemIcon = holder.getViewOrNull<ImageView>(R.id.item_icon)
        ImageLoader.loadImage(context, item.icon, itemIcon)
        val content = item.content
        val itemWho = R.id.item_who
        holder.setText(itemWho, CommonUtils.htmlToSpanned(item.title))
        val itemTime = R.id.item_time
        holder.setText(itemTime, item.createTimeStr)
        // Empty or null content shows a fixed image placeholder text instead of the converted
        // HTML.
        if (TextUtils.isEmpty(content)) {
            holder.setText(R.id.item_content, "[图片]")
        } else {
            holder.setText(R.id.item_content, CommonUtils.htmlToSpanned(item.content))
        }
        // The first three colours are the muted read style applied below. The colours ending in 1
        // are the darker unread style that the branches use to override it.
        val textColor = ContextCompat.getColor(context, R.color.color_909090)
        val contentColor = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val timeColor = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val whoColor1 = ContextCompat.getColor(context, R.color.black_000000)
        val contentColor1 = ContextCompat.getColor(context, R.color.color_505050)
        val timeColor1 = ContextCompat.getColor(context, R.color.color_909090)
        holder.setTextColor(itemWho, textColor)
        val itemContent = R.id.item_content
        holder.setTextColor(itemContent, contentColor)
        holder.setTextColor(itemTime, timeColor)

        // In this mode the count badge is always hidden. The plain red dot and the darker colours
        // are used only while readState is not 1.
        if (1 == item.promptType || 4 == msgType) {
            holder.setGone(R.id.red_point_num, true)
            if (1 == item.readState) { //消息已读状态
                holder.setGone(R.id.red_point, true)
            } else {
                holder.setGone(R.id.red_point, false)
                holder.setTextColor(itemWho, whoColor1)
                holder.setTextColor(itemContent, contentColor1)
                holder.setTextColor(itemTime, timeColor1)
            }
        } else if (2 == item.promptType) {
            holder.setGone(R.id.red_point, true)
            if (item.unreadNum > 0) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    holder.setGone(R.id.red_point_num, false)
                        .setText(R.id.red_point_num, item.unreadNum.toString())
                    holder.setGone(R.id.red_point, true)
                } else {
                    holder.setGone(R.id.red_point_num, true)
                    holder.setGone(R.id.red_point, false)
                }
                // Unread items get the darker colours whether the count or the dot is visible.
                holder.setTextColor(itemWho, whoColor1)
                holder.setTextColor(itemContent, contentColor1)
                holder.setTextColor(itemTime, timeColor1)
            } else {
                // With no unread messages only the count is hidden; the dot was already hidden at
                // the start of this branch, and the muted colours remain.
                holder.setGone(R.id.red_point_num, true)
            }
        } else {
            // Any other prompt type shows no unread marker at all.
            holder.setGone(R.id.red_point, true)
            holder.setGone(R.id.red_point_num, true)
        }
    }
}
