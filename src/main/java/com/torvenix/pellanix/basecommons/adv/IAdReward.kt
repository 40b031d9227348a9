/*
 * Contract for rewarded-video ads, adding show, load, mute, release and validity operations to
 * IAdShow; success receives a Boolean.
 */
package com.torvenix.pellanix.basecommons.adv

import android.app.Activity

/**
 * 激励视频
 */
interface IAdReward : IAdShow {

    fun showRewardAd(
        activity: Activity,
        fail: () -> Unit,
        success: (Boolean) -> Unit,
        click: () -> Unit
    )

    fun loadRewardAd()
    fun setMuted(mute: Boolean)
    fun releaseRewardAd()
    fun isValid(): Boolean

    fun getVendorName(): String

}
