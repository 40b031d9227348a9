/*
 * Renders a sectioned list of reward details, with header rows and content rows from
 * caller-supplied layouts. Bindings are attached to row views when holders are created. convert
 * and convertHeader read them back, set the section's item or header, and flush at once. A view
 * with no binding is left unfilled. LoadMoreModule supports paging.
 */
package com.torvenix.pellanix.mvp.ui.activity.rvadapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsSection
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsContentBinding
import com.torvenix.pellanix.usercenter.databinding.ItemRewardDetailsHeadBinding

import com.chad.library.adapter.base.module.LoadMoreModule

class RewardDetailsAdapter(contentId: Int, headResId: Int, listData: MutableList<RewardDetailsSection>?)
    : BaseSectionQuickAdapter<RewardDetailsSection, BaseViewHolder>(headResId, listData), LoadMoreModule {
    init {
        // Registers the content row layout; headers use the one passed to the base class.
        setNormalLayout(contentId)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * Content rows have no state-dependent styling, so setting the bound item is all they need.
     */
    override fun convert(holder: BaseViewHolder, item: RewardDetailsSection) {
        val binding = DataBindingUtil.getBinding<ItemRewardDetailsContentBinding>(holder.itemView)
        binding?.let {
            binding.item = item
            binding.executePendingBindings()
        }

    }

    override fun convertHeader(helper: BaseViewHolder, item: RewardDetailsSection) {
        val binding = DataBindingUtil.getBinding<ItemRewardDetailsHeadBinding>(helper.itemView)
        binding?.let {
            binding.header = item.header
            binding.executePendingBindings()
        }
    }

}
