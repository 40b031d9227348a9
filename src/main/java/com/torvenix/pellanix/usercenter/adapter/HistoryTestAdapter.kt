package com.torvenix.pellanix.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R

/**
 * 开发者选项：打开过的 H5 网址历史，一行一个。
 */
class HistoryTestAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_test) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_history_url, item)
    }
}
