/*
 * Binds each collection template to a list card. A template with a name fills the card's icon,
 * name and "+count" and, on tap, opens the collection screen and logs a tracking event; without a
 * name, the card's fields and click listener are cleared. A separate row of three preview icons is
 * shown or hidden from the template's app list. Because holders are reused, each branch resets
 * what the other branch sets.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAnliTemplates
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader

import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * jumpTitle only prefixes the tracking event name; when it is null, Kotlin's nullable string
 * concatenation yields "null_栏目点击".
 */
class AnliCollectionPreviewAdapter(private val jumpTitle: String? = null) : BaseQuickAdapter<BmAnliTemplates, BaseViewHolder>(R.layout.item_anli_collection_preview), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BmAnliTemplates) {
        val collectionCv = holder.getViewOrNull<CardView>(R.id.cv_anli_collection)
        if (item.name != null) {
            collectionCv?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", item.name)
                // The title and data id travel under these keys, so the target screen must read
                // the same keys.
                bundle.putInt("manage_dataid", item.dataId)
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity", context)
                TrackUtils.onEvent(context, jumpTitle + "_栏目点击", item.name)
            }
            ImageLoader.loadImage(context, item.icon, holder.getView<ImageView>(R.id.iv_collection_icon))
            holder.setText(R.id.tv_collection_name, item.name)
            holder.setText(R.id.tv_total_app, "+" + item.count)
        } else {
            // Removing the listener stops a recycled card from opening the collection of the item
            // it showed before.
            collectionCv?.setOnClickListener(null)
            holder.setImageDrawable(R.id.iv_collection_icon, null)
            holder.setText(R.id.tv_collection_name, "")
            holder.setText(R.id.tv_total_app, "")
        }
        val parentLayout = holder.getViewOrNull<LinearLayout>(R.id.parentLayout)
        if (item.appInfos != null) {
            // The preview row shows the first three app icons only when the collection has more than three apps
            if ((item.appInfos?.size ?: 0) > 3) {
                // A list of exactly three apps still hides the row; four or more show it.
                if (parentLayout != null) {
                    parentLayout.visibility = View.VISIBLE
                }
                // Indices 0 to 2 exist here because the size is already known to exceed three.
                ImageLoader.loadImage(context, item.appInfos?.get(0)?.icon, holder.getView<ImageView>(R.id.iv_anli_collection_preview_icon1))
                ImageLoader.loadImage(context, item.appInfos?.get(1)?.icon, holder.getView<ImageView>(R.id.iv_anli_collection_preview_icon2))
                ImageLoader.loadImage(context, item.appInfos?.get(2)?.icon, holder.getView<ImageView>(R.id.iv_anli_collection_preview_icon3))
            } else {
                if (parentLayout != null) {
                    parentLayout.visibility = View.GONE
                }
            }
        } else {
            // A null app list hides the row the same way a short list does.
            parentLayout?.visibility = View.GONE
        }
    }
}
