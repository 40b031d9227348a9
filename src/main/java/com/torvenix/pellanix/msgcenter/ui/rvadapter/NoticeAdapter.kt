/*
 * Binds notices to rows with an icon, a type name, a push time, an HTML title and an HTML
 * introduction, plus an optional picture. BaseQuickAdapter calls convert for each row. A single
 * condition on read state and expireFlag then picks one of two full styles: text colours, the
 * arrow icon on the click label, and whether the red dot shows. Both branches set every styled
 * view, so recycled rows never mix the two looks.
 */
package com.torvenix.pellanix.msgcenter.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.usercenter.R

class NoticeAdapter : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(
    R.layout.recycle_item_notice
), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val readState = item.readState
        val itemNoticeIcon = holder.getViewOrNull<ImageView>(R.id.item_notice_icon)
        ImageLoader.loadImage(context, item.icon, itemNoticeIcon)
        holder.setText(R.id.item_notice_type, item.typeName)
        holder.setText(R.id.item_notice_time, item.pushTimeStr)
        holder.setText(R.id.item_notice_title, CommonUtils.htmlToSpanned(item.title))
        holder.setText(R.id.item_notice_content, CommonUtils.htmlToSpanned(item.introduction))
        // The content picture is shown and loaded only when imgUrl is non-empty. Otherwise it is
        // set to GONE, which also clears visibility left over from a recycled row.
        val itemNoticeContentImg = holder.getView<ImageView>(R.id.item_notice_content_img)
        if (!TextUtils.isEmpty(item.imgUrl)) {
            itemNoticeContentImg.visibility = View.VISIBLE
            ImageLoader.loadImage(context, item.imgUrl, itemNoticeContentImg)
        } else {
            itemNoticeContentImg.visibility = View.GONE
        }
        // A row gets the muted style if it is read (readState 1) or if expireFlag is 0. Only an
        // unread row with a non-zero expireFlag gets the emphasised style.
        if (1 == readState || 0 == item.expireFlag) {
            holder.setTextColor(
                R.id.item_notice_type,
                ContextCompat.getColor(context, R.color.color_C4C4C4)
            )
            holder.setTextColor(
                R.id.item_notice_title,
                ContextCompat.getColor(context, R.color.color_909090)
            )
            holder.setTextColor(
                R.id.item_notice_content,
                ContextCompat.getColor(context, R.color.color_909090)
            )
            val textView = holder.getView<TextView>(R.id.item_notice_click)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
            // The arrow is placed as the right-hand compound drawable with its intrinsic size;
            // zeros clear the other three sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_msg_front_light,
                0
            )
            holder.setGone(R.id.item_notice_red_point, true)
        } else {
            // Emphasised style: darker text, the regular arrow and a visible red dot.
            holder.setTextColor(
                R.id.item_notice_type,
                ContextCompat.getColor(context, R.color.color_909090)
            )
            holder.setTextColor(
                R.id.item_notice_title,
                ContextCompat.getColor(context, R.color.color_323232)
            )
            holder.setTextColor(
                R.id.item_notice_content,
                ContextCompat.getColor(context, R.color.color_505050)
            )
            val textView = holder.getView<TextView>(R.id.item_notice_click)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_msg_front,
                0
            )
            holder.setGone(R.id.item_notice_red_point, false)
        }
    }
}
