/*
 * Defines the ad-source contract on top of AdProvider. Implementations bind an activity context
 * and load splash, full-screen and banner ads, reporting through fail, success, click and close
 * callbacks. They also show a reward ad and report a reward-loaded flag, display name and splash
 * id.
 */
package ad.gromore

import android.content.Context
import android.view.ViewGroup

interface AdSource :AdProvider{
    fun bindActivity(index:Int,context: Context)
    fun loadSplashAd(
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )
    fun loadFullScreenAd(
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    )

    fun  loadBanner(
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )
    fun showRewardAd()
    fun getAdName(): String
    fun setRewardLoaded(boolean: Boolean)
    fun isRewardLoaded(): Boolean
    fun getSplashAdId(): String

    companion object {
        const val TIMEOUT_MS = 4000
    }

}
