/*
 * Binds the second-level rows under each group, one per TrumpetTwoEntity, with name, HTML tips,
 * optional role name, a binding button, a source-type label and a frozen tag. The selectMode flag
 * swaps the binding button for a checkbox showing isCheck; it is read only while binding, so rows
 * show a new mode only after the adapter rebinds them. Full and payload binding share one routine,
 * so a payload-110 refresh redraws the whole row.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * BaseNodeAdapter 二级 Node 的 Provider
 *
 **/
class TrumpetTwoItemProvider : BaseNodeProvider() {

    /** 是否为选择模式：显示复选框，替代绑定按钮 */
    var selectMode: Boolean = false

    override val layoutId: Int
        get() = R.layout.recycle_item_two_mytrumpet

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        bindTrumpetTwoItem(helper, item)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        // Only the payload value 110 rebinds; any other payload leaves the row as it was.
        for (payload in payloads) {
            if (payload is Int && payload == 110) {
                bindTrumpetTwoItem(helper, item)
            }
        }
    }

    private fun bindTrumpetTwoItem(holder: BaseViewHolder, item: BaseNode) {
        if (item is TrumpetTwoEntity) {
            // Both branches set both views because a recycled holder keeps the visibility left by
            // the previous item.
            if (selectMode) {
                holder.setGone(R.id.bind_number, true)
                holder.setVisible(R.id.cb_trumpet, true)
                val cb = holder.getViewOrNull<CheckBox>(R.id.cb_trumpet)
                // Only the checked state is written; no listener is attached here, so isCheck is
                // not changed by this binder.
                cb?.isChecked = item.isCheck
            } else {
                holder.setGone(R.id.cb_trumpet, true)
                holder.setVisible(R.id.bind_number, true)
            }
            // Null name or tips become empty text so a recycled row never keeps the previous
            // item's values.
            holder.setText(R.id.tv_role_id, item.name ?: "")
                .setText(R.id.tv_transaction_history, CommonUtils.htmlToSpanned(item.tips ?: ""))
            val bindNumberBtn = holder.getViewOrNull<Button>(R.id.bind_number)
            // A non-empty roleName is put into the role_name format string and shown; null or
            // empty hides the line instead of showing a blank label.
            if (!TextUtils.isEmpty(item.roleName)){
                holder.setText(R.id.tv_game_name,String.format(context.getString(R.string.role_name),item.roleName)).setGone(R.id.tv_game_name,false)
            } else {
                holder.setGone(R.id.tv_game_name,true)
            }

            if (bindNumberBtn != null){
               // isFlag marks the current binding: the button is disabled and grey; otherwise it
               // is re-enabled in the main colour, which also undoes a disabled state left on a
               // recycled holder.
               if (item.isFlag){
                   // 当前绑定
                   bindNumberBtn.isEnabled = false
                   bindNumberBtn.text = context.getString(R.string.current_binding)
                   bindNumberBtn.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
               } else {
                   bindNumberBtn.text = context.getString(R.string.binding)
                   bindNumberBtn.isEnabled = true
                   bindNumberBtn.setTextColor(ContextCompat.getColor(context,R.color.main_color))
               }
            }

            val trumpetState = holder.getViewOrNull<TextView>(R.id.tv_trumpet_state)
            trumpetState?.let {
                // For a sourceType other than 1, 2 or 3, the label's text and background are cleared.
                when(item.sourceType){
                    1 -> {
                        it.text =context.getString(R.string.create)
                        it.setTextColor(ContextCompat.getColor(context,R.color.color_22A658))
                        it.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context,R.color.color_3322A658), 4)
                    }
                    2 -> {
                        it.text = context.getString(R.string.buying)
                        it.setTextColor(ContextCompat.getColor(context,R.color.color_FF9800))
                        it.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context,R.color.color_33FF9800), 4)
                    }
                    3 -> {
                        it.text =context.getString(R.string.treasure)
                        it.setTextColor(ContextCompat.getColor(context,R.color.color_AB47BC))
                        it.background = ImageLoader.roundedBackground(context, ContextCompat.getColor(context,R.color.color_33AB47BC), 4)
                    }
                    else -> {
                        it.text = ""
                        it.background = null
                    }
                }
            }

            val tvFrozen = holder.getViewOrNull<TextView>(R.id.tv_frozen)
            tvFrozen?.let { tv ->
                if (item.availableness == 0) {
                    tv.isVisible = true
                    tv.text = context.getString(R.string.has_frozen)
                    tv.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
                    tv.background = ImageLoader.solidBackground(context,  ContextCompat.getColor(context, R.color.color_33909090))
                } else {
                    tv.isVisible = false
                }
            }

        }
    }
}
