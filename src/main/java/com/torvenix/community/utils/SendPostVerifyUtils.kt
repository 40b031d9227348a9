/*
 * Decides whether the current user may post, by checking the verification state and then running
 * phone or real-name checks chosen by a threshold level. Every allowed path reports success by
 * calling the callback with 0. The interface overload adapts to the lambda form, and a separate
 * helper copies text to the clipboard with a result toast.
 */
package com.torvenix.community.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.RealNameUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.R

object SendPostVerifyUtils {
    
    /** The outcome of [verifyPost] for callers that pass an object. */
    interface OnVerifyPostCallback {
        fun onVerifySuccess()
        fun onVerifyFail()
    }

    /**
     * The Int passed to the lambda is ignored here, and only onVerifySuccess is reached.
     */
    fun verifyPost(context: Context, callBack: OnVerifyPostCallback) = verifyPost(context) { callBack.onVerifySuccess() }

    /**
     * A real-name verified user passes at once. Otherwise level 1 needs only the phone check,
     * level 2 only the real-name check, and level 3 needs both in that order. Any other level is
     * a silent no-op.
     */
    fun verifyPost(context: Context, callBack: (Int) -> Unit) {
        if (SystemUserCache.isRealNameVerified()) {
            callBack(0)
            return
        }
        // The level is read again on each call, so a changed threshold applies to the next post
        // attempt.
        val thresholdLevel = CommonUtils.getPostingThresholdLevel()
        when(thresholdLevel) {
            1 -> RealNameUtils.checkRealNameWithTip(context, context.getString(R.string.post_verify_phone)) {
                callBack(0)
            }
            2 -> clickRealName(context, callBack)
            // The real-name check is nested inside the phone check's callback, so it starts only
            // after the phone step completes.
            3 -> RealNameUtils.checkRealNameWithTip(context, context.getString(R.string.post_verify_phone)) {
                clickRealName(context, callBack)
            }
        }
    }

    // 复制文本到剪贴板，并提示结果
    fun copyText(text: String?, context: Context) {
        // Null or empty text returns without touching the clipboard or showing any toast.
        if (!TextUtils.isEmpty(text)) {
            try {
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text))
                DelayedTaskUtils.post {
                    ToastUtils.showToast(context, "复制成功")
                }
            } catch (e: Exception) {
                DelayedTaskUtils.post {
                    ToastUtils.showToast(context, "复制失败")
                }
            }
        }
    }

    private fun clickRealName(context: Context, callBack: (Int) -> Unit) {
        RealNameUtils.checkRealName(context) {
            // Result 1 lets the post proceed. Result 2 means the submission is still under review,
            // so only a toast is shown. Any other result leaves the callback uncalled.
            when (it) {
                1 -> {
                    callBack(0)
                }
                2 -> {
                    ToastUtils.showToast(context, "您提交的实名在认证中，完成实名认证后方可进行发帖，需耐心等待认证结果！")
                }
            }
        }
    }


}
