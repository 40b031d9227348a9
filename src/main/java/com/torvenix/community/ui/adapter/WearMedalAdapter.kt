/*
 * Shows medal slots in a RecyclerView and lets the user drag them to reorder. Each slot is hidden
 * (state -1), an empty add slot (state 0) or a worn medal (state 1). fillPlaceholder and
 * replaceWithPlaceholder change the data list in place and then send refresh payloads. The payload
 * overload of convert reads those payloads: a Boolean shows or hides iv_down, and a MedalEntity
 * rebinds the slot from its state.
 */
package com.torvenix.community.ui.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.MedalEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.community.R
import draggable.DraggableHelper
import draggable.DraggableModule

class WearMedalAdapter(list: MutableList<MedalEntity>?) : BaseQuickAdapter<MedalEntity, BaseViewHolder>(
    R.layout.item_wear_medal, list),
    DraggableModule {

    // Empty slots (state 0) get their own view type
    override fun getDefItemViewType(position: Int): Int {
        if (data[position].state == 0) {
            return 4112
        }
        // Every other state uses the base adapter's default type, so empty slots are recycled
        // apart from the other rows.
        return super.getDefItemViewType(position)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The drag helper needs the RecyclerView, so it is attached here when the adapter joins
        // one.
        draggable.attachToRecyclerView(recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * The same helper is used by onAttachedToRecyclerView and onCreateViewHolder.
     */
    val draggable: DraggableHelper = createDraggableHelper(this)

    fun fillPlaceholder(item: MedalEntity):Boolean{
        // Only the first empty slot is filled, at the same index, so the list size does not
        // change. For example, [medal, empty, empty] becomes [medal, item, empty] and returns
        // true. With no empty slot nothing changes and false is returned.
        val filterMedal = data.find { it.state == 0 }
        return if (filterMedal!=null){
            val indexOf = data.indexOf(filterMedal)
            data.remove(filterMedal)
            data.add(indexOf,item)
            // The removed placeholder is passed as the payload, so the MedalEntity branch of the
            // payload convert rebinds this row.
            notifyItemChanged(indexOf,filterMedal)
            true
        }else{
            false
        }
    }

    override fun convert(holder: BaseViewHolder, item: MedalEntity) {
        when (item.state) {
            -1 -> {
                holder.setGone(R.id.linear_medal, true)
                holder.setVisible(R.id.linear_add_medal, false)
            }
            0 -> {
                holder.setGone(R.id.linear_medal, true)
                holder.setVisible(R.id.linear_add_medal, true)
            }
            1 -> {
                holder.setVisible(R.id.linear_medal, true)
                holder.setGone(R.id.linear_add_medal, true)
                holder.setText(R.id.tv_medal_name, item.name)
                val ivMedal = holder.getViewOrNull<AppCompatImageView>(R.id.iv_medal)
                // The edit flag decides whether the iv_down icon is shown.
                if (item.edit) holder.setVisible(R.id.iv_down, true) else holder.setGone(R.id.iv_down, true)
                ivMedal?.let { ImageLoader.loadImage(context, item.icon, it) }

            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MedalEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            val any = payloads.first()
            if (any is Boolean) {
                if (any == true) {
                    holder.setVisible(R.id.iv_down, true)
                } else {
                    holder.setGone(R.id.iv_down, true)
                }
            } else if (any is MedalEntity) {
                // The slot is rebound from the state of the item now at this position.
                when (item.state) {
                    1 -> {
                        holder.setVisible(R.id.linear_medal, true)
                        holder.setGone(R.id.linear_add_medal, true)
                        holder.setText(R.id.tv_medal_name, item.name)
                        val ivMedal = holder.getViewOrNull<AppCompatImageView>(R.id.iv_medal)
                        holder.setVisible(R.id.iv_down, true)
                        ivMedal?.let { ImageLoader.loadImage(context, item.icon, it) }
                    }
                    else->{
                        holder.setGone(R.id.linear_medal, true)
                        holder.setVisible(R.id.linear_add_medal, true)
                    }
                }
            }
        }
    }

    fun replaceWithPlaceholder(position: Int):Boolean {
        // A position outside the list returns false and leaves the data unchanged.
        if (position<0)return false
        if (position>=data.size)return false
        data.removeAt(position)
        val plaseholdMedal = MedalEntity().apply {
            state = 0
            id = (System.currentTimeMillis() + position).toString()
        }
        // The placeholder goes to the end, so later medals move up one place. With four slots,
        // removing position 1 moves items 2 and 3 to positions 1 and 2, and the range from 1 to 3
        // is refreshed.
        data.add(plaseholdMedal)
        notifyItemRangeChanged(position, data.size - position, plaseholdMedal)
        return true
    }

    fun setAllEdit(edit: Boolean) {
        data.forEach {
            it.edit = edit
        }
        // A Boolean payload makes each row update only its iv_down icon.
        notifyItemRangeChanged(0,data.size,edit)
    }

    // Initializes drag support on a freshly created holder before delegating to the base adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        draggable.initView(holder)
        return holder
    }

}
