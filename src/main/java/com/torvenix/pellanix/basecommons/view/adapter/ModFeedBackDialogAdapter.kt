/*
 * Binds each report reason to a text row whose background and text color depend on the item's
 * isFlag. The adapter only reads that flag, so list selection is changed by updating the items and
 * rebinding.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity

class ModFeedBackDialogAdapter(datas: MutableList<ReportReasonEntity>) :
    BaseQuickAdapter<ReportReasonEntity,
            BaseViewHolder>(R.layout.adapter_mod_feedback_dialog, datas) {
    override fun convert(holder: BaseViewHolder, item: ReportReasonEntity) {
        holder.getView<AppCompatTextView>(R.id.rb_feed_txt).text=item.content
        // Both branches set background and text color, so a recycled row never keeps the colors of
        // the item it showed before. Unflagged rows get the gray style and flagged rows get the
        // main-color style.
        if (!item.isFlag)
        {
            holder.getView<AppCompatTextView>(R.id.rb_feed_txt).setBackgroundResource(R.drawable.bm_shape_bg_color_f7f7f7_r14)
            holder.getView<AppCompatTextView>(R.id.rb_feed_txt).setTextColor(ContextCompat.getColor(context,R.color.color_323232))

        }
        else{
            holder.getView<AppCompatTextView>(R.id.rb_feed_txt).setBackgroundResource(R.drawable.bm_shape_bg_color_ebf4ff_r14)
            holder.getView<AppCompatTextView>(R.id.rb_feed_txt).setTextColor(ContextCompat.getColor(context,R.color.main_color))

        }
    }
}
