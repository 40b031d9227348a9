/*
 * Fills each hot-search row from the app nested in an AppInfoEntity, showing its icon and name.
 */
package com.torvenix.upcloud.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.upcloud.R

class HotSearchResourceAdapter() : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_hot_search_resource) {



    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // An entry whose app is null leaves the row as it was bound before, which can be a
        // recycled row.
        item.app?.run {
            // getViewOrNull gives null, not an error, when the layout lacks the icon view.
            ImageLoader.loadImage(context,icon,holder.getViewOrNull(R.id.iv_hot_search_term_icon))
            holder.setText(R.id.tv_hot_search_term_name,name)


        }

    }

}
