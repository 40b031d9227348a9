/*
 * Binds activity rows with a divider on every row but the first, an optional title, and the
 * content shown as plain text with its HTML removed.
 */
package com.torvenix.community.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.dp
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist
import com.chad.library.adapter.base.module.LoadMoreModule

class BottomActivityAdapter : BaseQuickAdapter<SendPostBottomBean, BaseViewHolder>(
    R.layout.adapter_bottom_activity), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SendPostBottomBean) {
        if (getItemPosition(item) == 0) {
            holder.setGone(R.id.liner_view, true)
        } else {
            holder.setGone(R.id.liner_view, false)
        }
        val jsoup = holder.getView<TextView>(R.id.content)
        if (TextUtils.isEmpty(item.title)) {
            holder.setGone(R.id.title, true)
            // Without a title the content gets 16dp of top padding; with one, 4dp keeps it close
            // under the title. Bottom padding is 16dp either way.
            jsoup.setPadding(0, 16.dp, 0, 16.dp)
        } else {
            holder.setGone(R.id.title, false)
            holder.setText(R.id.title, item.title)
            jsoup.setPadding(0, 4.dp, 0, 16.dp)
        }
        // Whitelist.none() keeps no tags, so markup is stripped and only the text remains.
        jsoup.text = Jsoup.clean(item.content, Whitelist.none())
    }

}
