/*
 * Binds second-level rows, view type 1, of the same node list, which hold TrumpetTwoEntity data.
 * Full binds and partial binds carrying payload 110 both run bindNode. It fills the id and tips
 * text, an optional role-name line, a bind button and two status labels. Each branch sets
 * visibility, text or enabled state explicitly, because recycled holders keep whatever the
 * previous row left. Taps on the bind button are not handled here; they are registered as child
 * clicks with the adapter.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 *二级Provider
 */
class TrumpetTwoProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.recycle_item_two_mytrumpet /* 创建view  */

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) { /* 显示数据 */
        bindNode(helper, item, false)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        for (payload in payloads) {
            // Other payload values are ignored, so the row keeps its current content for those
            // updates.
            if (payload is Int && payload == 110) {
                //表示更新箭头
                bindNode(helper, item, true)
            }
        }
    }

    private fun bindNode(
        holder: BaseViewHolder,
        node: BaseNode,
        isPayLoads: Boolean
    ) { // 构建数据
        if (node is TrumpetTwoEntity) {
            // A null name or null tips becomes empty text, which clears anything a recycled holder
            // still shows.
            holder.setText(R.id.tv_role_id, node.name ?: "")
                .setText(R.id.tv_transaction_history, node.tips ?: "")
            // Registering on every bind makes the adapter deliver bind_number taps to its
            // child-click handling, wherever that is set up.
            getAdapter()?.addChildClickViewIds(R.id.bind_number)
            val bindNumbers = holder.getViewOrNull<Button>(R.id.bind_number)
            // A null or empty roleName hides the line. Any other value is inserted into the
            // role_name format string and shown.
            if (!TextUtils.isEmpty(node.roleName)) {
                holder.setText(R.id.tv_game_name, String.format(context.getString(R.string.role_name), node.roleName))
                    .setGone(R.id.tv_game_name, false)
            } else {
                holder.setGone(R.id.tv_game_name, true)
            }
            if (bindNumbers != null) {
                // When isFlag is true, the button is disabled, grey and shows current_binding.
                // When it is false, the button is enabled, uses the main colour and shows binding.
                if (node.isFlag) {
                    bindNumbers.isEnabled = false
                    bindNumbers.text = context.getString(R.string.current_binding)
                    bindNumbers.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
                } else {
                    bindNumbers.text = context.getString(R.string.binding)
                    bindNumbers.isEnabled = true
                    bindNumbers.setTextColor(ContextCompat.getColor(context,R.color.main_color))
                }
            }
            val trumpetState = holder.getViewOrNull<TextView>(R.id.tv_trumpet_state)
            if (trumpetState != null) {
                // A sourceType outside 1 to 3 hides this label, so a recycled view does not
                // show the previous row's text and colours.
                trumpetState.visibility = View.VISIBLE
                when (node.sourceType) {
                    // For example, sourceType 1 shows the create text, with a text colour and a
                    // background built by ImageLoader.solidBackground from a matching colour
                    // resource. Types 2 and 3 follow the same pattern with their own strings and
                    // colours.
                    1 -> {
                        trumpetState.text = context.getString(R.string.create)
                        trumpetState.setTextColor(ContextCompat.getColor(context,R.color.color_22A658))
                        trumpetState.background=ImageLoader.solidBackground(context,ContextCompat.getColor(context,R.color.color_3322A658))
                    }
                    2 -> {
                        trumpetState.text = context.getString(R.string.buying)
                        trumpetState.setTextColor(ContextCompat.getColor(context,R.color.color_FF9800))
                        trumpetState.background=ImageLoader.solidBackground(context,ContextCompat.getColor(context,R.color.color_33FF9800))
                    }
                    3 -> {
                        trumpetState.text = context.getString(R.string.treasure)
                        trumpetState.setTextColor(ContextCompat.getColor(context,R.color.color_AB47BC))
                        trumpetState.background=ImageLoader.solidBackground(context,ContextCompat.getColor(context,R.color.color_33AB47BC))
                    }
                    else -> trumpetState.visibility = View.GONE
                }
            }
            // If the layout has no tv_frozen view, this block does nothing.
            val  holdView=holder.getViewOrNull<TextView>(R.id.tv_frozen)
            if (holdView!=null){
                // Only an availableness of exactly 0 shows the frozen label, in grey with a grey
                // background. Every other value, including negatives, hides it.
                if (node.availableness==0){
                    holdView.visibility=View.VISIBLE
                    holdView.text = context.getString(R.string.has_frozen)
                    holdView.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
                    holdView.background=ImageLoader.solidBackground(context,ContextCompat.getColor(context,R.color.color_33909090))
                }else{
                    holdView.visibility=View.GONE
                }
            }
        }
    }
}
