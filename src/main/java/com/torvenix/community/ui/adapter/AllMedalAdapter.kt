/*
 * Binds medal entities into list rows showing name, icon, an optional award date and an edit
 * marker (iv_up), and lets callers toggle that marker per medal. The two edit setters change the
 * entity's edit flag and notify with a payload, so the rebind goes through the payload convert,
 * which refreshes only the marker.
 */
package com.torvenix.community.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.MedalEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.community.R
import com.torvenix.pellanix.basecommons.utils.DateUtils

class AllMedalAdapter(data: MutableList<MedalEntity>?) : BaseQuickAdapter<MedalEntity, BaseViewHolder>(
    R.layout.item_all_medal, data) {


    var self = true


    override fun convert(holder: BaseViewHolder, item: MedalEntity) {
        holder.setText(R.id.tv_medal_name, item.name)

        if (self) {
            val date = item.createTime
            val parse = DateUtils.toDate(date)
            val format = DateUtils.format(parse, "yyyy.MM.dd")
            holder.setText(R.id.tv_medal_time, format)
            holder.setVisible(R.id.tv_medal_time, true)
        } else {
            holder.setGone(R.id.tv_medal_time, true)
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_medal)?.run {
            // Qualified with the adapter because inside run the receiver is the image view, which
            // has its own context.
            ImageLoader.loadImage(this@AllMedalAdapter.context, item.icon, this)
        }

        if (item.edit) {
            holder.setVisible(R.id.iv_up, true)
        } else {
            holder.setGone(R.id.iv_up, true)
        }

    }

    override fun convert(holder: BaseViewHolder, item: MedalEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only payload updates, such as those the edit setters send, reach this branch, so name,
        // date and icon keep their bound values.
        if (payloads.isNotEmpty()) {
            if (item.edit) {
                holder.setVisible(R.id.iv_up, true)
            } else {
                holder.setGone(R.id.iv_up, true)
            }
        }
    }

    fun setEditById(id: Long, edit: Boolean) {
        val position = data.indexOfFirst {
            it.id == id
        }

        if (position < 0) {
            return
        }
        data[position].edit = edit
        notifyItemChanged(position, edit)
    }

    fun setEditByIds(ids: List<Long>, edit: Boolean) {
        data.forEach {
            // Medals listed in ids end up false even when edit is true: with edit true, ids [2]
            // and medals 1, 2, 3, the flags become true, false, true; with edit false every flag
            // becomes false.
            it.edit = edit && !ids.contains(it.id)
        }
        notifyItemRangeChanged(0, data.size, edit)
    }


}
