/*
 * Binds card beans into rows of the item_bm_card layout, picking active or inactive backgrounds
 * from the constructor flag. Layout mode 0 limits the list to at most two rows. Setting editMode
 * rebinds every row so that each row's checkbox shows or hides and reflects the bean's isCheck
 * value.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.BmCardBean
import com.chad.library.adapter.base.module.LoadMoreModule

class BmBeanCardAdapter(list: MutableList<BmCardBean>?,
                        private val layoutMode: Int,
                        private val activeStyle: Boolean, //true 生效样式，否则 失效样式
    ) : BaseQuickAdapter<BmCardBean, BaseViewHolder>(R.layout.item_bm_card, list), LoadMoreModule {
    /**
     * In mode 0 with two or more beans, the count is fixed at 2 and replaces the base count
     * entirely. For example, 5 beans give 2 rows and 1 bean gives the base count, so any extra
     * rows the base class would add are not counted while capped.
     */
    override fun getItemCount(): Int {
        return if (layoutMode == 0 && data.size >= 2) {
            2
        } else {
            super.getItemCount()
        }
    }

    /**
     * A full notifyDataSetChanged is used because every visible row's checkbox visibility depends
     * on this flag.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: BmCardBean) {
        holder.setBackgroundResource(R.id.bmcard_relat_one,
            if (activeStyle)
                R.drawable.bamenka_zhanshi_tit
            else
                R.drawable.bamenka_zhanshi_off_tit)

        holder.setBackgroundResource(R.id.bmcard_relat_two,
            if (activeStyle)
                R.drawable.bamenka_zhanshi
            else
                R.drawable.bamenka_zhanshi_off)

        holder.setText(R.id.bmcard_total, "¥" + item.faceValueStr)
        holder.setText(R.id.bmcard_balance, "¥" + item.balanceStr)

        holder.setText(R.id.bmcard_usagetype, if (TextUtils.isEmpty(item.suitScopeStr)) {
            ""
        } else {
            // The color string in the HTML is replaced before the text is converted to a span,
            // which recolors the markup. An empty or null scope sets empty text.
            CommonUtils.htmlToSpanned(item.suitScopeStr?.replace("#0089FF","#FFEB00"))
        })
        //卡类型
        holder.setText(R.id.card_type, if (TextUtils.isEmpty(item.sourceGroupName)) {
            ""
        } else {
            item.sourceGroupName
        })

        holder.setGone(R.id.check_box, !editMode)
        // The checked state is set on every bind so a recycled row never keeps the previous bean's
        // state.
        holder.getViewOrNull<CheckBox>(R.id.check_box)?.isChecked = item.isCheck

        holder.setGone(R.id.id_new_card,!item.isNewCard)
    }


}
