/*
 * Lists classify entries for a fuller label picker and highlights the one whose id equals
 * selectedClassify, which is fixed when the adapter is built. The incoming list is copied into a
 * mutable list for the base adapter.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity

/**
 * 游戏标签列表
 */
class GameLabelMoreAdapter(val selectedClassify: GameClassifyEntity?,
                           data: List<GameClassifyEntity>?) :
        BaseQuickAdapter<GameClassifyEntity, BaseViewHolder>(R.layout.item_game_label_more, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: GameClassifyEntity) {

        val rootView = holder.getView<ConstraintLayout>(R.id.label_root)
        val nameView = holder.getView<TextView>(R.id.label_name)

        // 设置默认样式
        rootView.isSelected = false
        nameView.setTextColor(ContextCompat.getColor(context, R.color.color_505050))

        // 更新数据
        nameView.text = item.name

        if (selectedClassify != null && item.id == selectedClassify!!.id) {
            rootView.isSelected = true
            nameView.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
        }
    }
}
