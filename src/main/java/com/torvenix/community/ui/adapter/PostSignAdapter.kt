package com.torvenix.community.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.pellanix.basecommons.bean.community.CommunityNoticeEntity

/**
 * The post labels of the post edit pop-up: the flagged one is filled with its own colour, the
 * others show their name in it.
 */
class PostSignAdapter(data: MutableList<CommunityNoticeEntity>) :
    BaseQuickAdapter<CommunityNoticeEntity, BaseViewHolder>(R.layout.item_post_edit_option, data) {

    override fun convert(holder: BaseViewHolder, item: CommunityNoticeEntity) {
        val color = try {
            Color.parseColor(item.color)
        } catch (e: Exception) {
            context.getColor(R.color.main_color)
        }
        holder.getView<TextView>(R.id.tv_option).apply {
            text = item.name
            setTextColor(if (item.flag) Color.WHITE else color)
            setBackgroundColor(if (item.flag) color else Color.TRANSPARENT)
        }
    }
}
