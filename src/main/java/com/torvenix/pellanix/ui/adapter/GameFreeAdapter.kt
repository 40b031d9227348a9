package com.torvenix.pellanix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The games a new user may pick one of for the free gift: icon (a tap opens the game), name, and
 * a check on the row whose flag is set (GameFreeActivity keeps one row flagged).
 */
class GameFreeAdapter(data: MutableList<AppInfoEntity?>?) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_game_free, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setIconImage(item?.app?.icon)
        holder.setText(R.id.tv_game_free_name, item?.app?.name)
        holder.setImageResource(
            R.id.iv_game_free_check,
            if (item?.isFlag == true) R.drawable.game_free_checked else R.drawable.game_free_unchecked
        )
    }
}
