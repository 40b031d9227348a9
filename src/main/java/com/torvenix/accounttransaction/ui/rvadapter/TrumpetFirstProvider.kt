/*
 * Binds and handles clicks for top-level rows, view type 0, of a two-level node list holding
 * TrumpetOneEntity data. Full binds and partial binds carrying the integer payload 110 both go
 * through bindNode, which sets the name, the off-shelf label, the count text and the arrow. A
 * click first reports the row's current expanded state to the optional listener. It then asks the
 * adapter to toggle the row, passing 110 as the parent payload so the row can be re-bound through
 * the payload path.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.pellanix.accounttransaction.R

/**
 * 一级Provider
 */
class TrumpetFirstProvider(private val listener: TreeProviderClickListener?) :
    BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.recycle_item_one_mytrumpet

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        /* 显示数据 */
        bindNode(helper, item, false)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Any payload other than the integer 110 is ignored, so other partial updates leave
            // the row as it was.
            if (payload is Int && payload == 110) { //表示更新箭头
                bindNode(helper, item, true)
            }
        }
    }

    private fun bindNode(
        holder: BaseViewHolder,
        node: BaseNode,
        isPayLoads: Boolean
    ) {
        // Nodes of any other type bind nothing.
        if (node is TrumpetOneEntity) {
            // The off-shelf label is hidden only when status is 2 and sysFlag is 1, and shown for
            // every other combination.
            holder.setText(R.id.gameName, node.gameName)
                .setGone(
                    R.id.item_off_shelf,
                    node.status == 2 && node.sysFlag == 1
                )
                .setText(
                    R.id.moreNumber, String.format(context.getString(R.string.trumpet_num),
                        node.numberOfChildUser
                    )
                )
            // If the layout has no moreNumber view, the arrow step is skipped. Otherwise the
            // right-hand drawable is the up arrow when expanded and the other arrow when
            // collapsed.
            val trumpetNumber = holder.getViewOrNull<TextView>(R.id.moreNumber)
            trumpetNumber?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (node.isExpanded) {
                    R.drawable.icon_up_tow_arrow
                } else {
                    R.drawable.icon_xiao_two_arrow
                },
                0
            )
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, i: Int) {
        if (data is TrumpetOneEntity) {
            listener?.run {
                // The listener sees isExpanded before the toggle, because it runs ahead of
                // expandOrCollapse.
                onExpandChanged(data.isExpanded, helper.adapterPosition)
            }
        }
        // This runs even when the node is not a TrumpetOneEntity, toggling whatever node sits at
        // position i.
        getAdapter()?.expandOrCollapse(i, animate = true, notify = true, parentPayload = 110)
    }

    interface TreeProviderClickListener {
        fun onExpandChanged(isExpand: Boolean, position: Int)
    }
}
