/*
 * Binds the first-level (group) rows of a node-based RecyclerView adapter: each TrumpetOneEntity
 * row shows a game icon, name, off-shelf marker and child count with an arrow. A click notifies
 * the optional ExpandListener and then has the adapter expand or collapse the node with payload
 * 110, which routes back through the payload convert so the arrow follows the new isExpanded.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * BaseNodeAdapter 一级 Node 的 Provider
 * @param listener 展开/收起状态变化监听
 **/
class TrumpetOneItemProvider(private val listener: ExpandListener?) : BaseNodeProvider() {

    /**
     * 展开/收起状态变化回调
     */
    interface ExpandListener {
        /**
         * Receives the entity's isExpanded value as it was read before the toggle in onClick,
         * together with the row's binding-adapter position.
         */
        fun onExpandChanged(isExpanded: Boolean, position: Int)
    }

    override val layoutId: Int
        get() = R.layout.recycle_item_one_mytrumpet

    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        bindTrumpetOneItem(helper, item, false)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        for (payload in payloads) {
            // Only the value 110, which onClick passes to expandOrCollapse, triggers a rebind; any
            // other payload leaves the row untouched.
            if (payload is Int && payload == 110) {
                bindTrumpetOneItem(helper, item, true)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if(data is TrumpetOneEntity){
            // Runs before expandOrCollapse, so isExpanded is still the pre-click state; rows that
            // are not TrumpetOneEntity skip the listener but are still toggled.
            listener?.onExpandChanged(data.isExpanded, helper.bindingAdapterPosition)
        }
        getAdapter()?.expandOrCollapse(position, true, true, 110)
    }

    private fun bindTrumpetOneItem(
        holder: BaseViewHolder,
        item: BaseNode,
        isPayloadBinding: Boolean
    ) {
        if (item is TrumpetOneEntity) {
            val numberOfChildUser = item.numberOfChildUser
            ImageLoader.loadImage(
                context,
                item.icon,
                holder.getViewOrNull(R.id.iv_game_icon),
                8
            )
            // The off-shelf marker is hidden only when status is 2 and sysFlag is 1, and shown for
            // every other combination.
            holder.setText(R.id.gameName, item.gameName)
                .setGone(R.id.item_off_shelf, item.status == 2 && item.sysFlag == 1)
                .setText(
                    R.id.moreNumber,
                    String.format(context.getString(R.string.trumpet_num), numberOfChildUser)
                )

            // 展开/收起时更新箭头图标
            val moreNumberTv = holder.getViewOrNull<TextView>(R.id.moreNumber)
            moreNumberTv?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (item.isExpanded) R.drawable.icon_up_tow_arrow else R.drawable.icon_xiao_two_arrow,
                0
            )
        }
    }
}
