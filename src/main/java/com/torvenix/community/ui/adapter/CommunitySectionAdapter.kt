package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.SectionInfoEntity

/**
 * The section names that the post edit pop-up offers to move a post to.
 */
class CommunitySectionAdapter(data: List<SectionInfoEntity>) :
    BaseQuickAdapter<SectionInfoEntity, BaseViewHolder>(R.layout.item_post_edit_option, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: SectionInfoEntity) {
        holder.setText(R.id.tv_option, item.name)
    }
}
