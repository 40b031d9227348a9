/*
 * Binds each nullable TrumpetEntity row in a paged, selectable list. Each row gets its name, an
 * optional role line, a colored source badge, a tips line, a check mark for the selected row and a
 * status label driven by availableness. Every read goes through a safe call, so a null item gives
 * empty texts, no check mark and a badge with no text or background. LoadMoreModule lets the list
 * take further pages.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

import com.chad.library.adapter.base.module.LoadMoreModule

class SelectTrumpetAdapter : BaseQuickAdapter<TrumpetEntity?, BaseViewHolder>(R.layout.recycle_item_select_trumpet), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TrumpetEntity?) {
        // Read once here and used only by the status-label branch at the end of the bind.
        val availableness = item?.availableness
        holder.setText(R.id.tv_role, item?.name)
        // The else branch clears the role line on purpose, so a recycled holder never keeps the
        // previous row's role text.
        if (!TextUtils.isEmpty(item?.roleName)) {
            holder.setText(R.id.tv_role_name, String.format(context.getString(R.string.role_name), item?.roleName))
        } else {
            holder.setText(R.id.tv_role_name, "")
        }
        // getViewOrNull gives null when the layout has no such view, which is why every badge
        // update below is a safe call.
        val tvTrumpetState: TextView? = holder.getViewOrNull<TextView>(R.id.tv_trumpet_state)
        // sourceType picks the badge: 1 is create in green, 2 is buying in orange and 3 is
        // treasure in purple. Each badge's background is a solid fill built by ImageLoader from a
        // second color resource of its own.
        when (item?.sourceType) {
            1 -> {
                tvTrumpetState?.text = context.getString(R.string.create)
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, R.color.color_22A658))
                tvTrumpetState?.background = ImageLoader.solidBackground(context, ContextCompat.getColor(context, R.color.color_3322A658))
            }
            2 -> {
                tvTrumpetState?.text = context.getString(R.string.buying)
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                tvTrumpetState?.background = ImageLoader.solidBackground(context, ContextCompat.getColor(context, R.color.color_33FF9800))
            }
            3 -> {
                tvTrumpetState?.text = context.getString(R.string.treasure)
                tvTrumpetState?.setTextColor(ContextCompat.getColor(context, R.color.color_AB47BC))
                tvTrumpetState?.background =
                    ImageLoader.solidBackground(context, ContextCompat.getColor(context, R.color.color_33AB47BC))
            }
            else -> {
                // Any other sourceType, or a null item, clears both the text and the background so
                // no earlier badge shows through.
                tvTrumpetState?.text = ""
                tvTrumpetState?.background = null
            }
        }
        holder.setText(R.id.tv_transaction_history, item?.tips)
        val ivSelectTrumpet = holder.getViewOrNull<ImageView>(R.id.iv_select_trumpet)
        // The check mark is visible only for a non-null item whose isFlag is true; otherwise it is
        // GONE and takes no space.
        val isFlag = item != null && item.isFlag
        ivSelectTrumpet?.visibility = if (isFlag == true) View.VISIBLE else View.GONE
        // 0 shows "已冻结" (frozen), 1 hides the label, 2 shows "暂不支持" (not supported yet) and 3
        // shows "无法交易" (cannot trade).
        when (availableness) {
            0 -> {
                holder.setText(R.id.tv_frozen, "已冻结")
                holder.setVisible(R.id.tv_frozen, true)
            }
            1 -> holder.setGone(R.id.tv_frozen, true)
            2 -> {
                holder.setText(R.id.tv_frozen, "暂不支持")
                holder.setVisible(R.id.tv_frozen, true)
            }
            3 -> {
                holder.setText(R.id.tv_frozen, "无法交易")
                holder.setVisible(R.id.tv_frozen, true)
            }
        }
    }
}
