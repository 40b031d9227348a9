/*
 * Shows one row per bargain offer with a masked user name, the expected price and the creation
 * time, and supplies a load-more module for paging.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.BargainDetailBean
import com.torvenix.pellanix.accounttransaction.R
import ya.AdapterModuleFactory
import ya.LoadMoreModule
import ya.ModuleProvider

class BargainCancelDetailAdapter() : BaseQuickAdapter<BargainDetailBean, BaseViewHolder>(R.layout.item_bargain_cancel_detail, null), ModuleProvider {
    override fun getLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        // Built through AdapterModuleFactory from this adapter and the adapter passed in.
        return AdapterModuleFactory.createLoadMoreModule(this, baseQuickAdapter = baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: BargainDetailBean) {
        // Only the user name is transformed before display. Price and time are shown as the item
        // already formats them.
        holder.setText(R.id.tv_user_name, UsernameMasker.mask(item.username))
        holder.setText(R.id.tv_expect_price, item.expectedPriceStr)
        holder.setText(R.id.tv_createTime, item.createTimeStr)
    }
}
