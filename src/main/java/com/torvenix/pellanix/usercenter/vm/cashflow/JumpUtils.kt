package com.torvenix.pellanix.usercenter.vm.cashflow

import android.content.Context
import android.os.Bundle
import com.torvenix.pellanix.basecommons.utils.ARouterUtils

/** Opens the app's web page screen with the bundle's "url" and "title" (the mall pages). */
object JumpUtils {
    fun openWithBundle(bundle: Bundle, context: Context) {
        ARouterUtils.navigate(bundle, "/webModule/WebViewActivity", context)
    }
}
