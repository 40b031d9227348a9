/*
 * Shows a full-width dialog that explains a usage count. Its text comes from the given explanation
 * or, when that is missing, from a fixed two-line default. The dialog closes when the OK button is
 * clicked.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.sandbox.databinding.DialogHanHuaTimesIllustrateBinding

/**
 * @Description: 汉化次数说明 弹窗
 */
class HanHuaTimesIllustrateDialog(context: Context, explain: String?) : BaseDialog(context) {
    val binding: DialogHanHuaTimesIllustrateBinding =
        DialogHanHuaTimesIllustrateBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to the built-in
        // default text.
        binding.tvIllustrate.text = if (TextUtils.isEmpty(explain)) {
            "1、初次体验赠送20次汉化次数；\n2、每个月可以免费领取10次，当月没领取不累加；"
        } else {
            explain
        }
        binding.btnOk.setDebouncedClickListener {
            dismiss()
        }
    }
}
