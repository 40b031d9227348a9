/*
 * Binds each game short-video tag to its row, showing the title and copying the tag's selected
 * flag onto both the label and the whole row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortTagEntity

/**
 * 游戏视频标签适配器
 */
class GameShortVideoTagAdapter : BaseQuickAdapter<GameShortTagEntity, BaseViewHolder>(R.layout.item_game_short_video_tag) {

    override fun convert(holder: BaseViewHolder, item: GameShortTagEntity) {
        holder.getViewOrNull<AppCompatTextView>(R.id.item_tag_name)?.run {
            text = item.title
            isSelected = item.selected
        }

        // The flag is assigned whether true or false, so a recycled row never keeps a previous
        // tag's selection.
        holder.itemView.run {
            isSelected = item.selected
        }

    }

}
