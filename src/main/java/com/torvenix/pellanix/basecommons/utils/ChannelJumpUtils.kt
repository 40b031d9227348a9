package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * The ways to reach a person or page outside the current screen: a QQ chat or group, a link
 * opened in the app that handles it (the WeChat customer-service link), the customer-service page
 * and the real-name screen.
 */
object ChannelJumpUtils {

    @JvmStatic
    fun startQqChat(context: Context, qq: String?) {
        if (!TextUtils.isEmpty(qq)) TecentUtil.openQqChat(context, qq!!)
    }

    @JvmStatic
    fun jumpToQq(context: Context, qq: String?) = startQqChat(context, qq)

    @JvmStatic
    fun addQQFriend(context: Context, qq: String) = startQqChat(context, qq)

    @JvmStatic
    fun joinQQGroup(context: Context, key: String) {
        if (key.isNotEmpty()) TecentUtil.openQqQrCode(context, key)
    }

    /** Opens the link in whatever app handles it; nothing for an empty link. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show(context, "无法打开该链接")
        }
    }

    @JvmStatic
    fun jumpToUrl(context: Context, url: String?) = openUrl(context, url)

    /** The customer-service page (BmConstants.CUSTOMER_SERVICE) in the app's web screen. */
    @JvmStatic
    fun openCustomerService(context: Context?) {
        val url = BmConstants.CUSTOMER_SERVICE
        if (!TextUtils.isEmpty(url)) PageJumpUtil.openWebView(context, url, 1, "联系客服")
    }

    @JvmStatic
    fun jump(context: Context?) = openCustomerService(context)

    /** The real-name screen, for the authentication type the server asked for. */
    @JvmStatic
    fun openRealNameAuth(context: Context?) {
        val bundle = Bundle()
        bundle.putString("moduleCode", "common_real_name_type")
        bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2())
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context)
    }
}
