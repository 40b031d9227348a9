/*
 * Shows a bottom-animated dialog that offers to upload a custom avatar, choose the default one,
 * read the regulations page, or close. The upload, default and close choices only call the
 * callbacks the caller passed in, so the caller decides whether the dialog is dismissed. A notice
 * about the review limit on avatars comes from the cached system user and appears only when that
 * limit is not zero.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBinding

class CustomAvatarDialog(
    context: Context?,
    onSelectCustom: () -> Unit,
    onSelectDefault: () -> Unit,
    onClose: () -> Unit
): BaseDialog(context) {

    val binding: DialogCustomAvatarBinding =
        DialogCustomAvatarBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // 设置View
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog enters and leaves with the bottom animation style.
        window?.setWindowAnimations(R.style.BottomAnimStyle) //设置窗口弹出动画

        // If context is null the notice is not touched and keeps the visibility set in the layout.
        context?.let {
            val user = SystemUserCache.getSystemUserCache()
            // A missing cached user or a null limit counts as 0, which hides the notice. A limit
            // of 3, for example, shows the string formatted with 3.
            val days = user?.auditLimitDays ?: 0
            if (days == 0) binding.tvAuditLimit.visibility = View.GONE
            else {
                binding.tvAuditLimit.visibility = View.VISIBLE
                binding.tvAuditLimit.text = it.getString(R.string.auditing_avatar_limit_days, days)
            }
        }

        binding.rlRegulations.dispatchDebouncedClick {
            val bundle = Bundle()
            // A fragment is added to the about URL so the page opens at that anchor.
            bundle.putString("url", AboutLinks.aboutUrl(context) + "#3")
            bundle.putString("title", context?.getString(R.string.about_user))
             // Navigates by the activity's class name and uses the context of the lambda's
             // argument, not the nullable constructor context.
             ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",it.context)
        }
        // None of the three actions dismisses the dialog by itself.
        binding.llUploadHeadDialog.dispatchDebouncedClick {
            onSelectCustom()
        }
        binding.selectDefaultDialog.dispatchDebouncedClick {
            onSelectDefault()
        }
        binding.dialogClose.dispatchDebouncedClick {
            onClose()
        }
    }
}
