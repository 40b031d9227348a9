/*
 * Binds a two-column TableView table in which the first row is drawn as a header: bold text, its
 * own left and right background drawables, a hidden third cell and no divider. Later rows use
 * normal text and restore the backgrounds their cells had when the holder was created. This
 * restore is needed because a recycled holder that last showed the header would otherwise keep the
 * header styling.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TableView
import com.torvenix.pellanix.usercenter.databinding.AdapterSmallRecyclingBinding

/**
 * 小回收表格
 */
class SmallRecyclingAdapter : BaseQuickAdapter<TableView, BaseViewHolder>(R.layout.adapter_small_recycling) {
    /**
     * Keyed by the cell view itself, with one entry per cell per holder, so each recycled cell
     * gets back its own original background. The map keeps these views referenced for as long as
     * the adapter exists.
     */
    private val defaultBackgrounds = HashMap<View, Drawable?>()
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is created here so that getBinding, both just below and in convert, can find
        // it on the item view.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.getBinding<AdapterSmallRecyclingBinding>(viewHolder.itemView)?.let {
            defaultBackgrounds[it.dailyRebateNumber] = it.dailyRebateNumber.background
            defaultBackgrounds[it.holidayRebateNumber] = it.holidayRebateNumber.background
        }
    }

    override fun convert(holder: BaseViewHolder, item: TableView) {
        val binding = DataBindingUtil.getBinding<AdapterSmallRecyclingBinding>(holder.itemView)
        binding?.dailyRebateNumber?.text = item.column1
        binding?.holidayRebateNumber?.text = item.column2

        val itemPosition = getItemPosition(item)

        if (itemPosition == 0) {
            binding?.dailyRebateNumber?.typeface = Typeface.DEFAULT_BOLD
            binding?.holidayRebateNumber?.typeface = Typeface.DEFAULT_BOLD
            binding?.weekendRebateNumber?.visibility = View.GONE
            binding?.dailyRebateNumber?.setBackgroundResource(R.drawable.bg_small_recycling_one_left_bm)
            binding?.holidayRebateNumber?.setBackgroundResource(R.drawable.bg_small_recycling_one_right_bm)
            binding?.lineView?.visibility = View.GONE

        } else {
            binding?.dailyRebateNumber?.typeface = Typeface.DEFAULT
            binding?.holidayRebateNumber?.typeface = Typeface.DEFAULT
            binding?.weekendRebateNumber?.visibility = View.VISIBLE
            binding?.dailyRebateNumber?.let { it.background = defaultBackgrounds[it] }
            binding?.holidayRebateNumber?.let { it.background = defaultBackgrounds[it] }
            binding?.lineView?.visibility = View.VISIBLE
        }

        // This check runs after the header branch, so it decides the divider last. With five rows,
        // row 4 loses its line. With one row, row 0 is both the header and the last row.
        if (itemPosition == data.size - 1) {
            binding?.lineView?.visibility = View.GONE
        } else {
            binding?.lineView?.visibility = View.VISIBLE
        }
    }
}
