package ads.gromore

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashADListener
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Slots map to the configured network's provider (one shared, initialized instance per network,
 * only where the network serves that kind of ad); with no ad to fill a request the callers' flow
 * goes on through the failure callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun slotsBindToTheNetworkThatServesThatKindOfAd() {
        AdManager.bindAd(AdManager.SPLASH_AD, AdManager.GROMORE)
        AdManager.bindAd(AdManager.MOD_INFORMATION_FLOW_AD, AdManager.GROMORE)
        AdManager.bindAd(AdManager.MOD_START_REWARD_VIDEO, AdManager.GDT)
        val groMore = AdManager.splashAd
        assertTrue(groMore is GroMoreAd && groMore.isInit())
        assertSame(groMore, AdManager.infoFlowAd)
        assertTrue(AdManager.startRewardAd is GdtAd)

        // GDT has no feed ad; an unknown network binds nothing.
        AdManager.bindAd(AdManager.MOD_INFORMATION_FLOW_AD, AdManager.GDT)
        assertNull(AdManager.infoFlowAd)
        AdManager.bindAd(AdManager.SPLASH_AD, "other")
        assertNull(AdManager.splashAd)
    }

    @Test
    fun unfilledRequestsEndInTheFailureCallbacks() {
        val calls = mutableListOf<String>()
        val container = FrameLayout(activity)
        for (network in listOf(AdManager.GROMORE, AdManager.GDT)) {
            AdManager.bindAd(AdManager.SPLASH_AD, network)
            val splash = AdManager.instance.splashAd!!
            splash.bindActivity(activity)
            splash.showSplash(null, container, { calls += "$network shown" }, { calls += "$network splash failed" }, {}, {})

            AdManager.bindAd(AdManager.ACTIVITY_REWARD_VIDEO, network)
            val reward = AdManager.activityRewardAd!!
            reward.setup("slot", activity, { calls += "$network loaded" }, { calls += "$network rewarded" }, { calls += "$network reward failed" })
            reward.load()
        }
        assertEquals(
            listOf("Gromore splash failed", "Gromore reward failed", "GDT splash failed", "GDT reward failed"),
            calls
        )
    }
    @Test
    fun aClickedSplashEndsInClickAndTheNextSplashInClose() {
        AdManager.bindAd(AdManager.SPLASH_AD, AdManager.GDT)
        val splash = AdManager.splashAd!!
        val calls = mutableListOf<String>()
        fun show(): SplashADListener {
            splash.showSplash(null, FrameLayout(activity), {}, {}, { calls += "click" }, { calls += "close" })
            val ad = GdtAd::class.java.getDeclaredField("splashAd").apply { isAccessible = true }.get(splash)
            return ad.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(ad) as SplashADListener
        }
        show().apply { onADClicked(); onADDismissed() }
        show().onADDismissed()
        assertEquals(listOf("click", "close"), calls)
    }

    @Test
    fun aRewardRequestOfTheSameTaskByAnotherUserCarriesThatUser() {
        AdManager.bindAd(AdManager.ACTIVITY_REWARD_VIDEO, AdManager.GROMORE)
        val reward = AdManager.activityRewardAd!!
        reward.setup("slot", activity, {}, {}, {})
        fun requestedUser(userId: String): Any? {
            reward.loadRewardVideoWithTask(Bundle().apply { putInt("taskId", 7); putString("userId", userId) })
            val slot = GroMoreAd::class.java.getDeclaredField("adSlot").apply { isAccessible = true }.get(reward)
            return slot.javaClass.getDeclaredField("userId").apply { isAccessible = true }.get(slot)
        }
        assertEquals("1001", requestedUser("1001"))
        assertEquals("1002", requestedUser("1002"))
    }
}
