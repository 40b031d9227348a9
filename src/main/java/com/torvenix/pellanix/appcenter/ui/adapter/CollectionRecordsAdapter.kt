/*
 * Lists a user's collected gift bags in pages, with revoked (drawback) entries collapsed until
 * setShowExpand(true) is called. A collapsed row stays in the data but is shrunk to zero size by
 * setItemLayoutVisible. The first revoked item in data carries a section header. The shared flag
 * isDrawback records that this header has been bound and changes how divider lines are shown until
 * expansion is turned off.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
class CollectionRecordsAdapter(data: MutableList<UserGiftBagInfo>?) : BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_collection_records,data),LoadMoreModule {
    var mIsShowExpand = false //是否显示撤销的礼包
    var isDrawback = false //是否显示"撤销礼包"的标题(只显示一次)
    override fun convert(holder: BaseViewHolder, item: UserGiftBagInfo) {

        // Hides the row by size rather than removing it, so adapter positions stay aligned with
        // data.
        if (item.drawback && !mIsShowExpand){
            setItemLayoutVisible(holder.itemView, false)
            holder.setGone(R.id.rl_seven_days_ago_gift,true)
        }else{
            setItemLayoutVisible(holder.itemView, true)
            holder.setText(R.id.tv_gift_name,item.giftBagName)
            holder.setText(R.id.tv_gift_desc,item.introduction)
            holder.setGone(R.id.tv_gift_desc,TextUtils.isEmpty(item.introduction))
            holder.setText(R.id.tv_package_number,"礼包号："+item.cdk)
            holder.setText(R.id.tv_term_validity,"有效期："+item.validEndTime)
            holder.getViewOrNull<View>(R.id.tv_gift_copy)?.apply {
                this.background = ImageLoader.roundedBackground(this@CollectionRecordsAdapter.context, ContextCompat.getColor(this@CollectionRecordsAdapter.context, R.color.main_color),14)
            }
            holder.setText(R.id.tv_gift_type,item.bagFormStr)

            // The "revoked gifts" header is shown on the first revoked item in the list. Other
            // revoked items hide it.
            if (item.drawback && data.firstOrNull { it.drawback } === item){
                // Once set, isDrawback stays true for later binds and is cleared only by
                // setShowExpand(false).
                isDrawback = true
                holder.setVisible(R.id.rl_seven_days_ago_gift,true)
            }else{
                holder.setGone(R.id.rl_seven_days_ago_gift,true)
            }
        }

        // The divider is hidden only for non-revoked rows while the list is collapsed and no
        // header has been bound. In every other case it is visible.
        if (!item.drawback && !mIsShowExpand && !isDrawback){
            holder.setGone(R.id.view_line,true)
        }else{
            holder.setVisible(R.id.view_line,true)
        }
    }

    /**
     * Rebinds every row, because the expand state affects which rows collapse, the header and the
     * dividers.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setShowExpand(isShowExpand: Boolean) {
        this.mIsShowExpand = isShowExpand
        if(!isShowExpand){
            isDrawback = false
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the view's existing layoutParams, so the view must already have them. Zero width and
     * height hide the row. WRAP_CONTENT height with MATCH_PARENT width restores it.
     */
    fun setItemLayoutVisible(view: View, isVisible: Boolean) {
        val layoutParams = view.layoutParams
        if (isVisible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = 0
            layoutParams.width = 0
        }
        view.layoutParams = layoutParams
    }
}
