package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * 发帖等操作前的手机绑定与实名校验（用户信息缓存里的 tel 与 realNameAuthentication）。
 */
object RealNameUtils {

    /** 已绑定手机号时执行 onVerified；否则弹窗提示（msg），确认后去绑定手机。 */
    @JvmStatic
    fun verifyPhone(context: Context, msg: String?, onVerified: () -> Unit) {
        if (!SystemUserCache.getSystemUserCache()?.tel.isNullOrEmpty()) {
            onVerified()
            return
        }
        BmCommonDialog.create(context, 1)
            .setTitleText(context.getString(R.string.warm_prompt))
            .setContentText(msg)
            .withListener(object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                    if (position == BmCommonDialog.POSITION_CONFIRM) {
                        ARouterUtils.navigate(AppGlobals.ActivityRoutes.BIND_TEL_ACTIVITY, context)
                    }
                }
            })
            .show()
    }

    /** 同 verifyPhone。 */
    @JvmStatic
    fun checkRealNameWithTip(context: Context, msg: String?, onVerified: () -> Unit) =
        verifyPhone(context, msg, onVerified)

    /**
     * 实名状态：1 已实名，2 认证中，回调给调用方；其他（未实名）打开实名认证页，同样回调。
     */
    @JvmStatic
    fun checkRealNameStatus(context: Context, callback: (Int) -> Unit) {
        val status = SystemUserCache.getSystemUserCache()?.realNameAuthentication ?: 0
        if (status != 1 && status != 2) {
            ARouterUtils.navigate(AppGlobals.ActivityRoutes.REAL_NAME_ACTIVITY, context)
        }
        callback(status)
    }

    /** 同 checkRealNameStatus。 */
    @JvmStatic
    fun checkRealName(context: Context, callback: (Int) -> Unit) = checkRealNameStatus(context, callback)
}
