// Stand-ins for the box's ad vendor wrappers that AdvShow picks (Pangle "CSJ", GDT, Baidu, QSZ, KY), whose ad SDKs no
// registry serves: they load no ad, and every splash or reward-video request reports "no fill" through the fail
// callback that the caller gives, so its flow goes on.
package com.torvenix.pellanix.basecommons.adv

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

abstract class NoFillAd(private val vendor: String) : AdSplashAbstract(), IAdReward {
    private var ready = false

    override val splashVendor: String get() = vendor
    override val modSplashVendor: String get() = vendor

    override fun setDebugMode(open: Boolean) {}

    override fun initSdk(context: Context) {
        ready = true
    }

    override fun getIsReady(): Boolean = ready

    override fun initVendorSdk(vendor: String) {}

    override fun preloadVendorSdk(vendor: String) {}

    override fun preloadAd(context: Context) {}

    override fun showVendorSplash(vendor: String, group: ViewGroup?, fail: () -> Unit, success: () -> Unit, click: () -> Unit) {
        fail()
    }

    override fun showRewardAd(activity: Activity, fail: () -> Unit, success: (Boolean) -> Unit, click: () -> Unit) {
        fail()
    }

    override fun loadRewardAd() {}

    override fun setMuted(mute: Boolean) {}

    override fun releaseRewardAd() {}

    override fun isValid(): Boolean = false

    override fun getModVendorName(): String = vendor

    override fun getVendorName(): String = vendor
}

class CSJAdImp : NoFillAd(AdvShow.CSJ_VENDOR)

class GDTAdImp : NoFillAd(AdvShow.GDT_VENDOR)

class BDAdImp : NoFillAd(AdvShow.BD_VENDOR)

class QSZAdImp : NoFillAd(AdvShow.QSZ_VENDOR)

class QSZAdV1Imp : NoFillAd(AdvShow.QSZ_VENDOR)

class KYAdImp : NoFillAd(AdvShow.KY_VENDOR)
