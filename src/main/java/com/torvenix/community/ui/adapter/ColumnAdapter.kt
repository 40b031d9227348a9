/*
 * Binds each PlatesEntity to a column row, showing its icon through ImageLoader, its name and its
 * discussion count, with large counts shortened.
 */
package com.torvenix.community.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.community.R
import com.torvenix.community.bean.PlatesEntity
import java.text.DecimalFormat

class ColumnAdapter : BaseQuickAdapter<PlatesEntity, BaseViewHolder>(R.layout.item_column_layout) {
    override fun convert(holder: BaseViewHolder, item: PlatesEntity) {
        item.let {
            ImageLoader.loadImage(context, it.icon, holder.getViewOrNull<ImageView>(R.id.iv_column_icon),8)
            holder.setText(R.id.tv_column_name,it.name)
            // Counts of 10000 or more are shown in ten-thousands with one decimal and a "w"
            // suffix: 12345 gives 12345 / 10000 = 1.2345, formatted "1.2w", and 99999 rounds up to
            // "10.0w"; smaller counts print unchanged.
            if (it.discussCount>=10000){
                val df = DecimalFormat("0.0")
                val formatDiscussCount = df.format(it.discussCount * 1.0 / 10000)+"w"
                holder.setText(R.id.tv_comment_count,formatDiscussCount)
            }else{
                holder.setText(R.id.tv_comment_count,it.discussCount.toString())
            }
        }
    }
}
