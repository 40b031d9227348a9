/*
 * Builds a full-width dialog that slides in with the bottom animation style and sets up its
 * content and click handlers in the constructor. It shows the audit-days notice only when the
 * cached limit is nonzero. The regulations row opens a web page through the router. Taps on the
 * upload area and the close button go to the caller's callbacks; this class never calls dismiss
 * itself, so closing is up to those callbacks.
 */
package com.torvenix.community.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.community.R
import com.torvenix.community.databinding.DialogCustomBackgroundBinding

class CustomBackGroundDialog(
    context: Context?, onSelectCustom: () -> Unit, onClose: () -> Unit
) : BaseDialog(context) {

    /**
     * The binding is inflated with a null parent, so the full width comes from the window layout
     * set after setContentView.
     */
    val binding = DialogCustomBackgroundBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.BottomAnimStyle)
        }
        // 获取自定义背景审核天数
        context?.run {
            // A missing cache or limit falls back to 0; for example, 7 shows the text with 7
            // filled in, while null or 0 hides it.
            val days = SystemUserCache.getSystemUserCache()?.auditLimitDays ?: 0
            if (days == 0) {
                binding.tvAuditingDays.visibility = View.GONE
            } else {
                binding.tvAuditingDays.visibility = View.VISIBLE
                binding.tvAuditingDays.text = getString(R.string.auditing_background_limit_days, days)
            }
        }
        binding.rlRegulations.dispatchDebouncedClick {
            // 打开关于用户的网页
            val bundle = Bundle().apply {
                // Adds the "#3" fragment so the page opens at that anchor.
                putString("url", AboutLinks.getAboutUrl(context) + "#3")
                putString("title", context?.getString(R.string.about_user))
            }
            // The target activity is named by a class-name string and resolved at runtime;
            // it.context is the clicked view's context, not the nullable constructor argument.
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", it.context)
        }
        binding.llUploadHeadDialog.dispatchDebouncedClick {
            onSelectCustom()
        }
        binding.dialogClose.dispatchDebouncedClick {
            onClose()
        }
    }

}
