/*
 * Renders a sectioned RecyclerView list of gift CDK entries, with header rows and content rows
 * inflated from layout ids passed in by the caller. A data binding is attached to each row view
 * when its holder is created. convert and convertHeader later read that binding back, push the
 * section's item or header into it and flush it at once. Content rows also restyle their copy
 * button by the entry's copy flag. LoadMoreModule lets the list page in more sections.
 */
package com.torvenix.pellanix.mvp.ui.activity.rvadapter

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkContentBinding
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkHeadBinding

import constants.CopyFlags

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * headResId goes to the base class as the header layout, while contentId becomes the normal row
 * layout in init.
 */
class GiftCdkAdapter(contentId: Int, headResId: Int, listData: MutableList<GiftCdkSection>?)
    : BaseSectionQuickAdapter<GiftCdkSection, BaseViewHolder>(headResId, listData), LoadMoreModule {

    init {
        // Registers the content row layout; header rows keep the layout given to the base
        // constructor.
        setNormalLayout(contentId)
    }

    /**
     * convert and convertHeader depend on the binding attached here; a view with no binding is
     * skipped by their null checks and left unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: GiftCdkSection) {
        val binding = DataBindingUtil.getBinding<ItemGiftCdkContentBinding>(holder.itemView)
        binding?.let {
            binding.item = item
            // Flushing now makes the row show this item before layout, not on a later frame.
            binding.executePendingBindings()
        }

        // 已复制与未复制时按钮的文字和样式不同
        if (item.cdkItem?.copyFlag == CopyFlags.COPIED) {
            // A copied entry gets main-colour text on a light rounded background. Anything else,
            // including a null cdkItem, falls to the else branch.
            binding?.tvCopy?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            binding?.tvCopy?.text = context.getString(R.string.copied)
            binding?.tvCopy?.background = ImageLoader.roundedBackground(context,
                ContextCompat.getColor(context, R.color.color_E5F3FF),
                14)
        } else {
            // Both branches set text, colour and background, so a recycled row never keeps the
            // other state's look.
            binding?.tvCopy?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            binding?.tvCopy?.text = context.getString(R.string.copy)
            binding?.tvCopy?.background = ImageLoader.roundedBackground(context,
                ContextCompat.getColor(context, R.color.main_color),
                14)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: GiftCdkSection) {
        val binding = DataBindingUtil.getBinding<ItemGiftCdkHeadBinding>(helper.itemView)
        binding?.let {
            // Header rows bind only the section's header value, not the whole section.
            binding.header = item.header
            binding.executePendingBindings()
        }
    }

}
