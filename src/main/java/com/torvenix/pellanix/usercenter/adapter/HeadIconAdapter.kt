package com.torvenix.pellanix.usercenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo

/**
 * 头像选择弹窗的内置头像，一格一张。
 */
class HeadIconAdapter : BaseQuickAdapter<DefaultHeadInfo, BaseViewHolder>(R.layout.item_head_icon) {
    override fun convert(holder: BaseViewHolder, item: DefaultHeadInfo) {
        ImageLoader.loadImage(context, item.url, holder.getView<ImageView>(R.id.iv_head_icon))
    }
}
