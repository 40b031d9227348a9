/*
 * Binds section rows with name, icon and discussion count, abbreviating large counts.
 */
package com.torvenix.community.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import com.chad.library.adapter.base.module.LoadMoreModule

class BottomSectionAdapter : BaseQuickAdapter<SendPostBottomBean, BaseViewHolder>(
    R.layout.adapter_bottom_section), LoadMoreModule {


    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: SendPostBottomBean) {
        holder.setText(R.id.name, item.name)
        ImageLoader.loadImage(context, item.icon, holder.getView(R.id.icon))
        // Counts above 10000 are shown in units of ten thousand with one decimal and a w suffix:
        // 12345 gives 1.2w, while exactly 10000 stays 10000. The decimal separator follows the
        // default locale.
        holder.setText(R.id.number,
            if (item.discussCount > 10000)
                "${String.format("%.1f", item.discussCount.toFloat() / 10000)}w"
            else
                "${item.discussCount}")
    }

}
