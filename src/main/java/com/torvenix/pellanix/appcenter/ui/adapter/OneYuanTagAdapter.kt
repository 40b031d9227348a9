/*
 * Binds each AppInfoEntity row in a load-more list. The app info view receives the whole entity,
 * an optional tag image is loaded from the entity's icon, and a click on the row goes to
 * ItemClickListener.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
class OneYuanTagAdapter( data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_tag,data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmAppInfoItemView>(R.id.item_app_info).bindData(item)
        // The tag is shown first on every bind because a recycled row may still be hidden from an
        // earlier item that had no icon.
        holder.setVisible(R.id.iv_ic_one_yuan_tag,true)
        if(!TextUtils.isEmpty(item.icon)){
            ImageLoader.loadImage(context,item.icon,holder.getView<ImageView>(R.id.iv_ic_one_yuan_tag))
        }else{
            holder.setVisible(R.id.iv_ic_one_yuan_tag,false)
        }
        holder.itemView.setOnClickListener(ItemClickListener(item,this))
    }
}
