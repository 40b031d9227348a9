/*
 * Renders game label chips of four label types, all bound to the same item_game_label layout, and
 * highlights the one whose key equals selectedId. convert first resets a reused row to the
 * unselected look. It then uses itemType to fill the name from the matching field of
 * GameLabelEntity, and applies the selected background and blue text when the key matches.
 * selectedId is read on every bind, so callers change it and then refresh rows to move the
 * highlight.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameLabel
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameLabelEntity

/**
 * 游戏标签列表
 */
class GameLabelAdapter(data: List<GameLabelEntity>?) : BaseMultiItemQuickAdapter<GameLabelEntity, BaseViewHolder>(data) {

    /**
     * Key of the highlighted label; it starts empty, so nothing is highlighted until it is set.
     * Classify, category and characteristic rows match on their id as a string, while size rows
     * match on their name.
     */
    var selectedId: String

    init {
        addItemType(GameLabel.CLASSIFY.code, R.layout.item_game_label)
        addItemType(GameLabel.CATEGORY.code, R.layout.item_game_label)
        addItemType(GameLabel.CHARACTERISTIC.code, R.layout.item_game_label)
        addItemType(GameLabel.SIZE.code, R.layout.item_game_label)
        selectedId = ""
    }

    override fun convert(holder: BaseViewHolder, item: GameLabelEntity) {

        val rootView = holder.getView<ConstraintLayout>(R.id.label_root)
        val nameView = holder.getView<TextView>(R.id.label_name)
        val moreView = holder.getView<ImageView>(R.id.label_more)

        // 设置默认样式
        rootView.isSelected = false
        nameView.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        moreView.visibility = View.GONE

        // 更新数据
        if (item.itemType == GameLabel.CLASSIFY.code) {

            nameView.text = item.classify?.name

            if (item.classify?.id.toString() == selectedId) {
                rootView.isSelected = true
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
            }

            // Only a classify entry whose id equals MORE_ID shows the more arrow.
            if (item.classify?.id == MORE_ID) {
                // 显示更多
                moreView.visibility = View.VISIBLE
            }
        } else if (item.itemType == GameLabel.CATEGORY.code) {

            nameView.text = item.category?.name

            if (item.category?.id.toString() == selectedId) {
                rootView.isSelected = true
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
            }
        } else if (item.itemType == GameLabel.CHARACTERISTIC.code) {

            nameView.text = item.characteristic?.name

            if (item.characteristic?.id.toString() == selectedId) {
                rootView.isSelected = true
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
            }
        } else if (item.itemType == GameLabel.SIZE.code) {

            nameView.text = item.size?.name

            if (item.size?.name == selectedId) {
                rootView.isSelected = true
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
            }
        }
    }

    companion object {
        const val MORE_ID = -2
    }
}
