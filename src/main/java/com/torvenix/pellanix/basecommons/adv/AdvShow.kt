/*
 * Chooses the ad vendor for the splash, reward and MOD splash slots and keeps one lazily built
 * implementation per vendor code. initSdk maps config types to vendor codes, fills the three slots
 * through setVendors, and then initialises Leto. Every slot goes through adCache, so slots that
 * share a vendor share one instance, which is initialised once when first built. A slot is left
 * null when the cached implementation does not implement that slot's interface.
 */
package com.torvenix.pellanix.basecommons.adv

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.AppVersionUtil
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.forum.utils.EmulatorCheckUtil
import com.ledong.lib.leto.Leto
import com.mgc.leto.game.base.trace.LetoTrace

object AdvShow {
    const val CSJ_VENDOR = "CSJAD"
    const val GDT_VENDOR = "GDTAD"
    const val BD_VENDOR = "BDAD"
    const val QSZ_VENDOR = "QSZAD"
    const val KY_VENDOR = "KYAD"

    //启动页广告实现类
    var splashAd: IAdSplash? = null
        private set

    //激励广告实现类
    var rewardAd: IAdReward? = null
        private set

    //mod启动页广告实现类
    var modSplashAd: IAdSplash? = null
        private set

    /**
     * Keyed by vendor code; entries are written only for the five codes handled in getOrCreateAd.
     */
    private val adCache = mutableMapOf<String, IAdShow?>()
    /**
     * Example: splashType 2 yields GDTAD, while null or any unlisted number falls back to
     * pickVendorByPackage.
     */
    fun initSdk(splashType: Int?, modSplashType: Int?, rewardType: Int?, letoAppId: String?) {
        setVendors(vendorForType(splashType), vendorForType(rewardType), vendorForType(modSplashType))
        // A null or empty letoAppId falls back to the leto_app_id string resource.
        if (TextUtils.isEmpty(letoAppId)) {
            Leto.init(BaseApplication.getBaseApplication(), BaseApplication.getBaseApplication().getString(R.string.leto_app_id))
        } else {
            Leto.init(BaseApplication.getBaseApplication(), letoAppId)
        }
        LetoTrace.setDebugMode(false)
    }


    /**
     * 设置启动页、激励、MOD启动页广告使用的厂商
     */
    fun setVendors(splashVendor: String, rewardVendor: String, modSplashVendor: String) {
        splashAd = getOrCreateAd(splashVendor) as? IAdSplash
        rewardAd = getOrCreateAd(rewardVendor) as? IAdReward
        modSplashAd = getOrCreateAd(modSplashVendor) as? IAdSplash
    }


    private fun getOrCreateAd(vendor: String): IAdShow? {
        return if (adCache.containsKey(vendor)) {
            adCache[vendor]
        } else {
            when (vendor) {
                CSJ_VENDOR -> {
                    adCache[vendor] = CSJAdImp()
                }
                GDT_VENDOR -> {
                    adCache[vendor] = GDTAdImp()
                }
                BD_VENDOR -> {
                    adCache[vendor] = BDAdImp()
                }
                QSZ_VENDOR -> {
                    // Exactly "2" in the qsz_sdk_version resource selects QSZAdImp; any other
                    // value selects QSZAdV1Imp.
                    adCache[vendor] = if ("2" == BaseApplication.getBaseApplication().getString(R.string.qsz_sdk_version)) {
                        QSZAdImp()
                    } else {
                        QSZAdV1Imp()
                    }
                }
                KY_VENDOR -> {
                    adCache[vendor] = KYAdImp()
                }
            }
            // Runs only on first build. initSdk is skipped when the instance already reports
            // ready, and apply returns the instance as the result.
            adCache[vendor]?.apply {
                if (!this.getIsReady()) {
                    this.initSdk(BaseApplication.getBaseApplication())
                }
            }
        }
    }

    private fun vendorForType(type: Int?): String {
        return when (type) {
            //穿山甲
            1 -> pickCompatVendor()
            //优量汇
            2 -> GDT_VENDOR
            //百度
            3 -> BD_VENDOR
            4 -> QSZ_VENDOR
            5 -> KY_VENDOR
            else -> pickVendorByPackage()
        }
    }

    /**
     * The first listed package uses the compat pick only when the signing certificate's MD5 equals
     * the given value, and otherwise gets GDTAD. Unknown packages also use the compat pick.
     */
    private fun pickVendorByPackage(): String {
        return when (AppVersionUtil.getAppPackageName(BaseApplication.getBaseApplication())) {
            "com.zhangkongapp.joke.pellanix" -> if (TextUtils.equals(
                    "A6:29:E8:83:E1:82:26:F3:21:D4:02:F7:DD:14:13:29",
                    AppVersionUtil.getSignatureMd5(BaseApplication.getBaseApplication())
                )
            ) {
                pickCompatVendor()
            } else {
                GDT_VENDOR
            }
            "cn.mc.sq" -> BD_VENDOR
            "com.torvenix.pellanix.forum", "com.torvenix.pellanix.help", "com.aderbao.xdgame" -> pickCompatVendor()
            else -> pickCompatVendor()
        }
    }

    /**
     * Emulators get QSZAD and other devices get CSJAD; detection messages go to the debug log.
     */
    private fun pickCompatVendor(): String {
        return if (EmulatorCheckUtil.getInstance()
                .isEmulator(BaseApplication.getBaseApplication()) { BmLog.debug("xyz", it ?: "") }
        ) {
            QSZ_VENDOR
        } else {
            CSJ_VENDOR
        }
    }

}
