/*
 * Shows each ApplicableActivitiesBean as a data-bound row that holds a nested list of its
 * activities, and passes apply-button taps up to the caller. A binding is attached once when a
 * holder is created, then fetched and refilled on every convert. A tap on bt_apply in the nested
 * list calls applyRebate with the activity's type, the outer row position and the inner position.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import adaptermodule.LoadMoreModule
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.RecycleItemRebateApplyBinding
import com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean

class RebateApplyAdapter :
    BaseQuickAdapter<ApplicableActivitiesBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply),
    LoadMoreModule {
    /**
     * Arguments are activity type, outer row position and inner position, in that order; while
     * null, taps do nothing.
     */
    var applyRebate: ((Int, Int, Int) -> Unit)? = null
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches the binding that getBinding in convert looks up; without it every binding?.
        // call there is skipped.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ApplicableActivitiesBean) {
        val binding = DataBindingUtil.getBinding<RecycleItemRebateApplyBinding>(holder.itemView)
        // A fresh inner adapter is built on each convert, so a recycled row drops the listener
        // from its previous item.
        val adapter = RebateActivitiesAdapter(false)
        adapter.addChildClickViewIds(R.id.bt_apply)
        adapter.setNewInstance(item.activities)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.bt_apply) {
                applyRebate?.invoke(
                    adapter.getItem(position).type,
                    getItemPosition(item),
                    position
                )
            }

        }
        binding?.item = item
        // Applies the item to the views at once instead of on the next frame.
        binding?.executePendingBindings()

    }
}
