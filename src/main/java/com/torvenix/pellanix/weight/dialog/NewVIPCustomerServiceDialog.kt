/*
 * Builds a full-screen customer service dialog from a CommonActivityInfo: HTML content, an
 * optional horizontal goods list, and either a VIP contact block with QQ and WeChat jump and copy
 * actions or a reward button. All view setup runs once from init through initViews, going through
 * a binding that may be null at each access. The contact, close and reward clicks end by calling
 * dismiss, and the dismiss listener forwards any closing to the caller's dismiss callback.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.databinding.DialogNewVipCustomerServiceBinding
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.weight.adapter.NewCustomerServiceDialogAdapter

class NewVIPCustomerServiceDialog(
    private val context: Context,
    private val info: CommonActivityInfo,
    private val onRewardClickListener: () -> Unit,
    private val dismiss: () -> Unit,
) :
    BindingDialog<DialogNewVipCustomerServiceBinding>(context) {

    /**
     * Set only when info.goods is non-empty; otherwise it stays null and the list is hidden.
     */
    private var adapter: NewCustomerServiceDialogAdapter? = null

    init {
        binding?.root?.let {
            setContentView(it)
        }
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With both of these off, touching outside or pressing back does not close the dialog, so
        // it only ends through its own buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViews()
    }

    /**
     * Layout resource id for the BindingDialog base.
     */
    override fun getLayoutId() = R.layout.dialog_new_vip_customer_service

    private fun initViews() {
        binding?.tvContent?.text = CommonUtils.htmlToSpanned(info.content)
        // A non-empty goods list is shown as a horizontal row with the general channel title.
        // Without goods, the row is removed and the VIP head background and title are used
        // instead.
        if (!ObjectUtils.isEmpty(info.goods)) {
            binding?.tvChannel?.text = context.getString(R.string.exclusive_customer_service_channel)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding?.rvGoods?.layoutManager = manager
            adapter = NewCustomerServiceDialogAdapter()
            adapter!!.setNewInstance(info.goods)
            binding?.rvGoods?.adapter = adapter
        } else {
            binding?.rvGoods?.visibility = View.GONE
            binding?.ivHead?.setBackgroundResource(R.drawable.ic_vip_customer_service_head_bg)
            binding?.tvChannel?.text = context.getString(R.string.exclusive_vip_customer_service_channel)
        }
        Log.w("initView", "info: " + Gson().toJson(info))
        // With a VIP customer service the contact block replaces the reward button
        if (ObjectUtils.isEmpty(info.vipCustomerService)) {
            // Without a VIP contact, the reward button stays visible and is the only action
            // besides close.
            binding?.layoutVipService?.visibility = View.GONE
        } else {
            binding?.tvReward?.visibility = View.GONE
            binding?.layoutVipService?.visibility = View.VISIBLE
        }
        binding?.tvContactQq?.setDebouncedClickListener {
            // A qqType of 1 opens QQ with the number and 2 opens qqUrl as a link. Any other value
            // opens nothing, but the dialog is still dismissed.
            if (info.vipCustomerService?.qqType == 1) {
                ChannelJumpUtils.jumpToQq(context, info.vipCustomerService?.qq.toString())
            } else if (info.vipCustomerService?.qqType == 2) {
                ChannelJumpUtils.jumpToUrl(context, info.vipCustomerService?.qqUrl)
            }
            dismiss()
        }
        binding?.tvContactWechat?.setDebouncedClickListener {
            // The WeChat link is opened only when wechatUrl is non-empty, and dismiss runs either
            // way.
            if (!ObjectUtils.isEmpty(info.vipCustomerService?.wechatUrl)) {
                ChannelJumpUtils.jumpToUrl(context, info.vipCustomerService?.wechatUrl)
            }
            dismiss()
        }
        binding?.ivClose?.setDebouncedClickListener {
            dismiss()
        }
        // Copies the QQ number to the clipboard as unlabeled plain text and shows a toast. Unlike
        // the contact buttons, it leaves the dialog open.
        binding?.tvCopyQq?.setDebouncedClickListener {
            val service =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, info.vipCustomerService?.qq)
            service.setPrimaryClip(mClipData)
            Toast.makeText(
                context,
                context.getString(R.string.copy_success),
                Toast.LENGTH_LONG
            ).show()
        }
        // Same as the QQ copy, but for the WeChat id; the dialog also stays open.
        binding?.tvCopyWechat?.setDebouncedClickListener {
            val service =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, info.vipCustomerService?.wechat)
            service.setPrimaryClip(mClipData)
            Toast.makeText(
                context,
                context.getString(R.string.copy_success),
                Toast.LENGTH_LONG
            ).show()
        }
        // The reward callback runs before dismiss, so it fires while the dialog is still showing.
        binding?.tvReward?.setDebouncedClickListener {
            onRewardClickListener.invoke()
            dismiss()
        }
        setOnDismissListener {
            dismiss.invoke()
        }
    }

}
