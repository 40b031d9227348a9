package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.community.R
import com.torvenix.community.bean.ModeratorEntity

/**
 * 版块详情的版主列表：头像和昵称。
 */
class SectionModeratorAdapter : BaseQuickAdapter<ModeratorEntity, BaseViewHolder>(R.layout.item_section_moderator) {

    override fun convert(holder: BaseViewHolder, item: ModeratorEntity) {
        holder.setText(R.id.tv_moderator_name, item.userInfoVo?.nickName)
        ImageLoader.loadImage(context, item.userInfoVo?.avatar, holder.getView(R.id.iv_moderator_avatar))
    }
}
