/*
 * Renders a list of tag filter entries, styling each by its flag. An entry whose flag is true gets
 * the main colour, bold text and a white background. Other entries get grey text on a light
 * background. Two exact names show an image in place of their text. The unselected entries
 * directly before and after currPosition get one 8dp rounded corner facing that position.
 * currPosition changes only through setCurrPosition, and the new corners appear only when rows are
 * bound again.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.basecommons.utils.DensityUtils

/**
 * 标签筛选
 */
class GameTagAdapter(gameTagEntity: MutableList<GameClassifyEntity>?) :
    BaseQuickAdapter<GameClassifyEntity, BaseViewHolder>(R.layout.item_game_tag, gameTagEntity) {

    /**
     * Defaults to 0 and is only read inside convert, so a change takes effect on rows only when
     * they are bound again.
     */
    private var currPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: GameClassifyEntity) {
        holder.setTextColor(
            R.id.tv_tag_name,
            if (item.flag) ContextCompat.getColor(
                context,
                R.color.main_color
            ) else ContextCompat.getColor(context, R.color.color_909090)
        )
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_tag_name)
            ?.setTypeface(if (item.flag) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

        val bgView = holder.getViewOrNull<AppCompatTextView>(R.id.tv_tag_name)
        val ivIcon = holder.getViewOrNull<AppCompatImageView>(R.id.tv_tag_iv)

        // Names must match these literals exactly; matching entries show an icon and get their
        // label text cleared, so text from an earlier bind of the same holder is not left showing.
        when (item.name) {
            "畅销爆火" -> {
                ivIcon?.visibility = View.VISIBLE
                ivIcon?.setImageResource(R.drawable.app_weixin_hot_tag)
                holder.setText(R.id.tv_tag_name, "")
            }
            "热游直击" -> {
                ivIcon?.visibility = View.VISIBLE
                ivIcon?.setImageResource(R.drawable.ic_hot_game)
                holder.setText(R.id.tv_tag_name, "")
            }
            else -> {
                // GONE hides an icon that a holder previously bound to one of the icon tags would
                // otherwise keep.
                ivIcon?.visibility = View.GONE
                holder.setText(R.id.tv_tag_name, item.name)
            }
        }

        if (item.flag) {
            bgView?.background = createCornerDrawable(R.color.color_FFFFFF)
        } else {
            // With currPosition 3, position 2 gets a rounded bottom-right corner, position 4 gets
            // a rounded top-right corner, and the rest stay square; with currPosition 0, only
            // position 1 can match.
            when (getItemPosition(item)) {
                currPosition - 1 ->{
                    bgView?.background = createCornerDrawable(R.color.color_f8f9fb,rightBottomRadius = DensityUtils.dpToPxFloat(context,8f))
                }
                currPosition + 1 ->{
                    bgView?.background = createCornerDrawable(R.color.color_f8f9fb,rightTopRadius =DensityUtils.dpToPxFloat(context, 8f))
                }
                else ->{
                    bgView?.background = createCornerDrawable(R.color.color_f8f9fb)
                }
            }
        }
    }

    fun setCurrPosition(position: Int) {
        currPosition = position
    }

    /**
     * cornerRadii takes eight floats as x/y pairs clockwise from top-left; each radius fills both
     * values of its pair, so corners are circular, and the zero defaults leave them square.
     */
    fun createCornerDrawable( @ColorRes colorResId: Int, leftTopRadius: Float = 0f, rightTopRadius: Float = 0f, rightBottomRadius: Float = 0f, leftBottomRadius: Float = 0f): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, colorResId))
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius)
        }
    }
}
