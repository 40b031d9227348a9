/*
 * Base for splash-ad implementations. It sends both the normal and the MOD splash entry points to
 * one vendor-specific showVendorSplash, and the only difference between them is which vendor
 * property is passed. Subclasses supply the two vendor names and the per-vendor SDK init and
 * preload.
 */
package com.torvenix.pellanix.basecommons.adv

import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.TrackUtils

abstract class AdSplashAbstract : IAdSplash {

    override fun showSplash(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {
        showVendorSplash(splashVendor, group, fail, success, click)
    }

    override fun showModSplash(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {
        showVendorSplash(modSplashVendor, group, fail, success, click)
        // Only the MOD path records a tracking event, tagged with getVendorName(). A null group
        // passes a null context.
        TrackUtils.onEvent(group?.context, "MOD管理器-MOD启动广告", getVendorName())
    }

    /**
     * 用指定的广告厂商展示开屏广告
     */
    abstract fun showVendorSplash(
        vendor: String,
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    )

    /**
     * 展示启动广告用的广告厂商
     */
    abstract val splashVendor: String

    /**
     * 展示MOD启动广告用的广告厂商
     */
    abstract val modSplashVendor: String
    abstract fun initVendorSdk(vendor: String)
    abstract fun preloadVendorSdk(vendor: String)

}
