/*
 * Shows a surprise coupon offer built from a SurpriseEntity, with lines from its content list and
 * a validity text prefixed with a fixed label. The click handler on n calls receive and then
 * dismisses. The handler on o only dismisses. Every dismissal, whichever way it happens, ends in
 * the onDismiss callback.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import com.torvenix.pellanix.appcenter.databinding.DialogSurpriseCouponsBinding
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog

class SurpriseCouponsDialog(
    context: Context,
    surpriseEntity: SurpriseEntity,
    receive: () -> Unit,
    private val onDismiss: () -> Unit
) : BaseDialog(context) {

    val binding: DialogSurpriseCouponsBinding =
        DialogSurpriseCouponsBinding.inflate(layoutInflater,null,false)

    init {
        setContentView(binding.root)
        // 设置宽度为屏宽、高度为包裹内容
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only indexes 0 and 1 are used, so entries after the second are dropped. A null or
        // shorter list leaves the matching views at their layout visibility.
        surpriseEntity.contentList?.forEachIndexed { index,item ->
            if (index == 0){
                binding.u.text = item
                binding.r.visibility = View.VISIBLE
            } else if (index == 1){
                binding.v.text = item
                binding.s.visibility = View.VISIBLE
            }
        }
        binding.t.text = "有效期：${surpriseEntity.validity}"
        binding.n.setDebouncedClickListener {
            receive()
            dismiss()
        }
        binding.o.setDebouncedClickListener {
            dismiss()
        }
        // This listener fires on every dismissal, including the back key and the receive path.
        // After a receive click, onDismiss therefore runs after receive.
        setOnDismissListener { handleDismiss(it) }
    }

    private fun handleDismiss(it: DialogInterface) {
        onDismiss()
    }

}
