/*
 * Shows three contact fields prefilled from the cached system user and, on confirm, passes their
 * trimmed values to the caller's callback. If all three are blank after trimming, it shows a toast
 * and skips the callback; close just dismisses.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.content.Context
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.databinding.DialogContactInformationBinding

/**
 * desc   : 填写联系方式
 */
class ContactInformationDialog (context: Context?, contact: (wechat: String, phone: String, qq: String) -> Unit)  : BaseDialog(context) {

    val binding: DialogContactInformationBinding =
        DialogContactInformationBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)

        // A null cache leaves the fields as laid out, and only non-empty cached values are filled
        // in.
        SystemUserCache.getSystemUserCache()?.let {
            if (!TextUtils.isEmpty(it.phoneContact)) binding.etPhone.setText(it.phoneContact)
            if (!TextUtils.isEmpty(it.wechatContact)) binding.etWechat.setText(it.wechatContact)
            if (!TextUtils.isEmpty(it.qqContact)) binding.etQq.setText(it.qqContact)
        }

        binding.tvClose.dispatchDebouncedClick(action = {
            dismiss()
        })

        binding.tvConfirm.dispatchDebouncedClick(action = {
            val phone = binding.etPhone.text.toString().trim { it <= ' ' }
            val wechat = binding.etWechat.text.toString().trim { it <= ' ' }
            val qq = binding.etQq.text.toString().trim { it <= ' ' }
            if(phone.isNullOrEmpty() && wechat.isNullOrEmpty() && qq.isNullOrEmpty()) {
                ToastUtils.showToast(context, "请至少填写一项联系方式")
                return@dispatchDebouncedClick
            }
            contact.invoke(wechat, phone, qq)
        })
    }

}
