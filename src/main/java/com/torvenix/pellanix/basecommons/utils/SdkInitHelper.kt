package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.torvenix.pellanix.basecommons.R

/**
 * Starts the GroMore (Pangle) ad SDK with the app id from the ad config, or the bundled one.
 */
object SdkInitHelper {
    fun init(context: Context) {
        val appId = AdvConfigHelper.getString("csj_ad_appid")
        TTAdSdk.init(context, if (TextUtils.isEmpty(appId)) context.getString(R.string.csj_appId) else appId)
    }
}
