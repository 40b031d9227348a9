/*
 * Binds each collection entry to the item_collection_common row, loading its icon into the image
 * view and showing its name.
 */
package com.torvenix.upcloud.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.ChildDataCollectionsEntity

class CollectionCommonAdapter : BaseQuickAdapter<ChildDataCollectionsEntity, BaseViewHolder>(R.layout.item_collection_common) {



    override fun convert(holder: BaseViewHolder, item: ChildDataCollectionsEntity) {
        // Because BaseQuickAdapter reuses rows, the icon and name are set on every bind.
        ImageLoader.loadImage(context,item.icon,holder.getView(R.id.iv_collection_icon))
        holder.setText(R.id.tv_collection_name,item.name)

    }

}
