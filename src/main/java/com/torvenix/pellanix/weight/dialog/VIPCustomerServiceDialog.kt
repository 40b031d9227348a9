/*
 * Shows a full-screen VIP support dialog that can only be left through its QQ, WeChat or close
 * buttons, because back presses and outside taps are disabled. Each button may first open a chat
 * or link taken from VipCustomerBean, then dismisses the dialog. Every dismissal is reported
 * through dismissCallback.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.view.ViewGroup
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.bean.VipCustomerBean
import com.torvenix.pellanix.databinding.DialogVipCustomerServiceBinding
import com.torvenix.pellanix.download.utils.CommonUtils

class VIPCustomerServiceDialog(
    private val context: Context,
    private val vipInfo: VipCustomerBean,
    val dismissCallback: () -> Unit
) : BindingDialog<DialogVipCustomerServiceBinding>(context) {

    init {
        // binding is nullable here; when it is null, no content view is set and the safe calls in
        // initView leave the dialog empty.
        binding?.let {
            setContentView(it.root)
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        binding?.tvContent?.text = CommonUtils.htmlToSpanned(vipInfo.text)

        binding?.llQq?.setDebouncedClickListener {
            // qqType 1 opens a chat using the qq number as text, and 2 opens qqUrl; any other
            // value only dismisses.
            if (vipInfo.qqType == 1) {
                ChannelJumpUtils.startQqChat(context, vipInfo.qq.toString())
            } else if (vipInfo.qqType == 2) {
                ChannelJumpUtils.openUrl(context, vipInfo.qqUrl)
            }
            dismiss()
        }

        binding?.llWechat?.setDebouncedClickListener {
            ChannelJumpUtils.openUrl(context, vipInfo.wechatUrl)
            dismiss()
        }

        binding?.ivClose?.setDebouncedClickListener {
            dismiss()
        }

        setOnDismissListener { dismissCallback() }
    }

    override fun getLayoutId(): Int = R.layout.dialog_vip_customer_service
}
