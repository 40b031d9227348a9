/*
 * Shows each collection template as an icon and a name. Tapping a row routes to the "more"
 * activity with the template's name and dataId, then records a tracking event. Entries with a null
 * name get no click listener, icon or text.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAnliTemplates
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
class HotIpCollectionCommonAdapter @JvmOverloads constructor(private val jumpTitle: String? = null) :
    BaseQuickAdapter<BmAnliTemplates, BaseViewHolder>(R.layout.item_hot_ip_collection_common_banner), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BmAnliTemplates) {
        val layout = holder.getViewOrNull<LinearLayoutCompat>(R.id.ll_item_view)
        if (item.name != null) {
            layout?.setOnClickListener{ openMoreActivity(item) }
            ImageLoader.loadImage(context, item.icon, holder.getView(R.id.iv_collection_icon))
            holder.setText(R.id.tv_collection_name, item.name)
        }
    }

    /**
     * Passes the title and data id under the keys "title" and "manage_dataid", then routes by the
     * activity's class-name string.
     */
    private fun openMoreActivity(bean: BmAnliTemplates) {
        val bundle = Bundle()
        bundle.putString("title", bean.name)
        bundle.putInt("manage_dataid", bean.dataId)
        ARouterUtils.navigate(
            bundle, "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity", context
        )
        // The event name joins jumpTitle with a fixed suffix, and the template name is its value.
        TrackUtils.onEvent(context, "${jumpTitle}_栏目点击", bean.name)
    }
}
