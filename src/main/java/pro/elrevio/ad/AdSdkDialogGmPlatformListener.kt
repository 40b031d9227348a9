/*
 * Picks an ad form for the dialog once a platform is chosen: the first builds a native feed ad,
 * the second an interstitial, each stored on the dialog, given any preset slot and shown at once
 * if the dialog asks.
 */
package pro.elrevio.ad

import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

class AdSdkDialogGmPlatformListener(private val dialog: AdSdkDialog_gm) : AdSdkTypeUtil.OnShowWhichPlatformLis {

    override fun onPlatform1() {
        /** 信息流广告*/
        dialog.adsdkDF = AdSdkDF2(
            dialog.context, dialog.widthDp,
            Platform1Callback(this)
        )
        if (dialog.gmAdSlotNative != null) {
            dialog.adsdkDF!!.setGmAdSlotNative(dialog.gmAdSlotNative!!)
        }
        // Otherwise the ad is only built and stored, so showing it is left to the dialog.
        if (dialog.isNeedShowWhenLoad) {
            dialog.adsdkDF!!.show()
        }
    }

    override fun onPlatform2() {
        /** 插屏广告*/
        dialog.adsdkDI = AdSdkDI_gm(
            dialog.context, dialog.widthDp,
            Platform2Callback(this)
        )
        if (dialog.gmAdSlotInterstitialFull != null) {
            dialog.adsdkDI!!.setGmAdSlotInterstitialFull(dialog.gmAdSlotInterstitialFull!!)
        }
        if (dialog.isNeedShowWhenLoad) {
            dialog.adsdkDI!!.show()
        }
    }

    override fun onPlatform3() {

    }

    override fun onFailed(s: String) {
        // The reason string is logged through AdSdkLogger and handed on; if onLis is null, the
        // failure is not reported.
        dialog.onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_gm.init:${s}"))
    }

}
