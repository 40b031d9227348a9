/*
 * Binds each collection record as a row showing the app's name and icon plus a nested list of its
 * gift bags, and copies a gift's code to the clipboard when that gift's copy button is tapped.
 * Each bind creates a fresh CollectionRecordsAdapter for the row's inner RecyclerView and
 * registers this adapter as that inner adapter's child-click listener. onItemChildClick therefore
 * receives the inner adapter and a position in its gift bag list. The row's isShowExpand flag
 * drives both the inner adapter's expand mode and the toggle label.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
class MyGiftReceivedAdapter (data : MutableList<CollectionRecordsInfo>?) : BaseQuickAdapter<CollectionRecordsInfo, BaseViewHolder>
    (R.layout.item_my_gift_received, data), LoadMoreModule, OnItemChildClickListener {
    override fun convert(holder: BaseViewHolder, item: CollectionRecordsInfo) {
        holder.setText(R.id.tv_app_name, item.appInfo?.name)
        ImageLoader.loadImage(context,item.appInfo?.icon,holder.getViewOrNull<ImageView>(R.id.iv_app_icon),8)

        holder.getViewOrNull<RecyclerView>(R.id.recycle_view)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val mAdapter = CollectionRecordsAdapter(item.userGiftBags)
            // Only views registered here raise child clicks, so this id must match the case
            // handled in onItemChildClick.
            mAdapter.addChildClickViewIds(R.id.tv_gift_copy)
            mAdapter.setOnItemChildClickListener(this)
            if (item.isShowExpand){
                mAdapter.setShowExpand(true)
            }else{
                mAdapter.setShowExpand(false)
            }
            it.adapter = mAdapter
        }
        // The toggle starts hidden and appears only if at least one gift bag has drawback set, so
        // a null or empty list leaves it hidden.
        holder.setGone(R.id.tv_view_all_gift,true)
        item.userGiftBags?.let {
            for (gift in it){
                if (gift.drawback){
                    holder.setVisible(R.id.tv_view_all_gift, true)
                    break
                }
            }
        }
        if (item.isShowExpand){
            holder.setText(R.id.tv_view_all_gift, context.getString(R.string.click_to_stow))
        }else{
            holder.setText(R.id.tv_view_all_gift, context.getString(R.string.seven_days_ago_gift))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter passed in is the nested CollectionRecordsAdapter, so position indexes the
        // row's gift bags, not this adapter's collection records.
        val book = adapter.data[position] as UserGiftBagInfo
        when (view.id) {
            R.id.tv_gift_copy -> {
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("text", book.cdk))
                ToastUtils.show(context,"复制成功~")
            }
        }
    }
}
