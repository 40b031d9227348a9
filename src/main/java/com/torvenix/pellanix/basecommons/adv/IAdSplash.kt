package com.torvenix.pellanix.basecommons.adv

import android.content.Context
import android.view.ViewGroup

/**
 * 开屏
 */
interface IAdSplash : IAdShow {
    /**
     * 显示开屏广告
     * @param container 开屏广告容器
     * @param fail 广告展示失败执行事件
     * @param success 广告展示成功执行事件
     * @param click 广告被点击执行事件
     */
    fun showSplash(
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    )

    /**
     * 预加载开屏广告
     */
    fun preloadAd(context: Context)

    /**
     * 显示MOD启动广告
     * @param container 开屏广告容器
     */
    fun showModSplash(
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    )

    /**
     * AdSplashAbstract reports getVendorName, not this, with the MOD splash event.
     */
    fun getModVendorName(): String
    fun getVendorName(): String

    companion object {
        /**
         * Shared splash timeout: 4000 ms, four seconds.
         */
        const val TIMEOUT_MS = 4000
    }
}
