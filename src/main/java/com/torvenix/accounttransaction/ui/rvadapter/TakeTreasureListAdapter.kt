/*
 * Shows a RecyclerView list of treasure orders whose rows are chosen by item type: a header,
 * waiting rows (type 101 and type 0, which share one layout) and closed-or-drawn rows. A data
 * binding is attached to each view holder when it is created, and convert later fetches it to push
 * the bean into the layout. As waiting rows are bound, their ids are collected in
 * unOpenIndexCollection. That set is emptied when a new list is installed and loses an id when the
 * row is bound as closed. Tapping any non-header row opens TakeTreasureDetailActivity for that
 * order.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBinding
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBinding
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import android.content.Intent
import android.graphics.Paint

class TakeTreasureListAdapter :
    BaseMultiItemQuickAdapter<com.melvoto.mvp.bean.TakeTreasureBean, BaseViewHolder>(null),
    LoadMoreModule {

    //进行中条目的id集合
    var unOpenIndexCollection: MutableSet<Long> = mutableSetOf()
        /**
         * Only the adapter changes this set, and it holds ids of type 101 rows that have actually
         * been bound. Rows never scrolled into view are not in it.
         */
        private set

    companion object {
        const val ITEM_TYPE_HEADER = 100       //头部选项
        const val ITEM_TYPE_WAITING = 101      //进行中
        const val ITEM_TYPE_CLOSE = 102        //已关闭或已开奖
    }

    init {
        addItemType(ITEM_TYPE_HEADER, R.layout.recycle_item_take_treasure_header)
        addItemType(ITEM_TYPE_CLOSE, R.layout.recycle_item_take_treasure_close_or_open)
        addItemType(ITEM_TYPE_WAITING, R.layout.recycle_item_take_treasure_waiting)
        // Type 0 reuses the waiting layout. It differs from type 101 only in that its id is not
        // tracked and its detail intent carries no is_refresh flag.
        addItemType(0, R.layout.recycle_item_take_treasure_waiting)
    }

    /**
     * A view type not listed here gets no binding. For such a row getBinding returns null, the
     * header branch returns early, and the other branches skip their binding calls.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        when (viewType) {
            0 -> {
                DataBindingUtil.bind<RecycleItemTakeTreasureWaitingBinding>(viewHolder.itemView)
            }

            ITEM_TYPE_WAITING -> {
                DataBindingUtil.bind<RecycleItemTakeTreasureWaitingBinding>(viewHolder.itemView)
            }

            ITEM_TYPE_CLOSE -> {
                DataBindingUtil.bind<RecycleItemTakeTreasureCloseOrOpenBinding>(viewHolder.itemView)
            }

            ITEM_TYPE_HEADER -> {
                DataBindingUtil.bind<RecycleItemTakeTreasureHeaderBinding>(viewHolder.itemView)
            }

        }
    }

    /**
     * The set is cleared after the new list is installed, so stale ids from the previous list do
     * not remain.
     */
    override fun setNewInstance(list: MutableList<com.melvoto.mvp.bean.TakeTreasureBean>?) {
        super.setNewInstance(list)
        unOpenIndexCollection.clear()
    }

    override fun convert(holder: BaseViewHolder, item: com.melvoto.mvp.bean.TakeTreasureBean) {
        when (holder.itemViewType) {
            ITEM_TYPE_HEADER -> {
                val binding = DataBindingUtil.getBinding<RecycleItemTakeTreasureHeaderBinding>(holder.itemView)
                    ?: return
                binding.model = TreasureHeaderModel(item)
            }

            0, ITEM_TYPE_WAITING -> {
                //统计未开奖的订单
                if (holder.itemViewType == ITEM_TYPE_WAITING) {
                    // For example, a type 101 row with id 5 adds 5 to the set, while a type 0 row
                    // with id 5 leaves the set unchanged.
                    unOpenIndexCollection.add(item.id)
                }
                val binding =
                    DataBindingUtil.getBinding<RecycleItemTakeTreasureWaitingBinding>(holder.itemView)
                binding?.tvStrikeThrough?.let {
                    it.paint.apply {
                        // This assignment replaces every existing paint flag with just
                        // strike-through and anti-alias.
                        flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    }
                }
                binding?.item = item
                binding?.rlGoDetail?.setDebouncedClickListener(
                    1000L,
                    goDetail(item, holder)
                )
            }

            ITEM_TYPE_CLOSE -> {
                // If a bean is rebound as closed, for example through a payload update, its id
                // leaves the set.
                unOpenIndexCollection.remove(item.id)
                val binding =
                    DataBindingUtil.getBinding<RecycleItemTakeTreasureCloseOrOpenBinding>(holder.itemView)
                binding?.item = item
            }

        }

        // The whole row gets the same 1000 ms debounced detail listener as rlGoDetail, so either
        // tap opens the detail page.
        if (holder.itemViewType != ITEM_TYPE_HEADER) {
            holder.itemView.setDebouncedClickListener(
                1000L,
                goDetail(item, holder)
            )
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: com.melvoto.mvp.bean.TakeTreasureBean,
        payloads: List<Any>
    ) {
        // Only the first payload is examined. If it is a TakeTreasureBean, the row is rebound from
        // that bean rather than the stored item, and any other payload is ignored.
        if (payloads.isEmpty()) return
        when (val payload = payloads[0]) {
            is com.melvoto.mvp.bean.TakeTreasureBean -> {
                convert(holder, payload)
            }
        }
    }


    /**
     * 创建跳转详情监听
     *
     * @param item 条目数据
     * @param holder 条目的ViewHolder
     * @return 点击后跳转详情页的回调
     */
    private fun goDetail(
        item: com.melvoto.mvp.bean.TakeTreasureBean,
        holder: BaseViewHolder,
    ) = { _: View ->
        val id = item.goodsNo
        if (id.isNotEmpty()) {
            // An empty goodsNo means the tap does nothing. The position is read when the tap
            // happens, not when the listener is created.
            val intent = Intent(context, TakeTreasureDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("position", holder.bindingAdapterPosition)
            if (holder.itemViewType != 0) {
                intent.putExtra("is_refresh", true)
            }
            context.startActivity(intent)
        }
        Unit
    }

}
