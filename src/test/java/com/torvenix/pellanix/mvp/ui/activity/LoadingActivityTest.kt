package com.torvenix.pellanix.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.startup.SdkInitializer
import com.torvenix.pellanix.BmApplication
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.R
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.weight.dialog.PrivacyPolicyDialog
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS

/**
 * The start: the manifest's application is BmApplication and the launcher is LoadingActivity. The
 * first start asks for consent, then shows the server's start ad with its countdown and goes on to
 * MainActivity; the second start asks nothing, tries the splash slot the server configured in the
 * meantime (the ad SDK stand-in has no ad to fill it) and goes on to MainActivity. A server with no
 * slots set, and a device without MSA identifiers, don't stop the start.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    private val server = MockWebServer()
    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var peacock =
        """{"code":200,"data":{"templates":[{"imgUrl":"","overTime":1,"taurusUserTag":1,"interstitialSyvimexSource":1}]}}"""
    /** When set, the ad-open reply waits until the case opens it. */
    private var peacockGate: java.util.concurrent.CountDownLatch? = null
    private var adList =
        """{"code":200,"data":{"list":[{"positionCode":"splash_ad","advertiserCode":"Gromore","spaceId":"887000001"},{"positionCode":"mod_start_reward_video","advertiserCode":"Gromore","spaceId":"887000002"}]}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                paths.add(path)
                return when {
                    path.startsWith("/api/layout/pages/startPeacock") -> {
                        peacockGate?.await(10, SECONDS)
                        MockResponse().setBody(peacock)
                    }
                    path.startsWith("/api/platform/v2/ad/list") -> MockResponse().setBody(adList)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    /** Runs the main looper until [done] holds, 10 s at most. */
    private fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return false
    }

    private fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        settle { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Test(timeout = 60000)
    fun firstStartAsksConsentAndCountsTheAdDownSecondStartGoesOnPastAnUnfilledSplash() {
        assertTrue(RuntimeEnvironment.getApplication() is BmApplication)

        val first = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        assertTrue(settle { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog })
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        assertNull(shadowOf(first).peekNextStartedActivity())
        assertFalse(CacheUtils.hasKey(AppConfig.SDK_IN_MAIN_ACTIVITY_KEY))
        consent.findViewById<View>(R.id.tv_confirm).performClick()
        // Consent starts the SDKs; from now on BmApplication starts them itself.
        assertTrue(CacheUtils.getBoolean(AppConfig.SDK_IN_MAIN_ACTIVITY_KEY))

        val time = first.findViewById<TextView>(R.id.tv_time)
        assertTrue(settle { time.text.toString() == first.getString(R.string.splash_time, 1) })
        // The share SDK that consent starts is one the common library takes: no developer warning shows.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"))
        val main = nextStarted(first)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(first.isFinishing)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertTrue(activity.getHomeTabFragment()!!.isVisible)
        activity.findViewById<View>(R.id.tab_mine).performClick()
        assertEquals(MainActivity.TAB_MINE, activity.getCurrentTab())

        ShadowDialog.reset()
        val second = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(second)?.component?.className)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.fl_splash).visibility)
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyPolicyDialog)
        // Every configured slot is bound as the list comes, not the splash alone.
        assertTrue(ads.gromore.AdManager.instance.startRewardAd != null)
    }

    /** A later start whose splash has no ad: the jump asked while the page is paused is made when it resumes. */
    @Test(timeout = 60000)
    fun aJumpAskedWhileTheSplashIsPausedIsMadeOnResume() {
        peacock = """{"code":200,"data":{"templates":[]}}"""
        peacockGate = java.util.concurrent.CountDownLatch(1)
        PreferenceStore.putBoolean("isNotFirstStart", true)
        // A later start: consent came earlier, so the SDKs were started then.
        CacheUtils.putBoolean(AppConfig.SDK_IN_MAIN_ACTIVITY_KEY, true)
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        controller.pause()
        // The ad-open reply comes after the page has been paused.
        peacockGate?.countDown()
        // The ad list is asked for right after the start has asked for MainActivity.
        assertTrue(settle { paths.any { it.startsWith("/api/platform/v2/ad/list") } })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(controller.get()).peekNextStartedActivity())
        assertFalse(controller.get().isFinishing)

        controller.resume()
        assertEquals(MainActivity::class.java.name, nextStarted(controller.get())?.component?.className)
        assertTrue(controller.get().isFinishing)
    }

    /** An empty ad-slot reply and a device without MSA ids: the start reaches MainActivity, nothing crashes. */
    @Test(timeout = 60000)
    fun startWithNoAdSlotsAndNoDeviceIdsGoesOnToMainActivity() {
        adList = """{"code":200,"msg":"ok","data":null}"""
        // A crash on the main thread or a worker ends the app on a phone; here it is only recorded.
        val crashes = java.util.concurrent.ConcurrentLinkedQueue<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
            assertTrue(settle { ShadowDialog.getLatestDialog() is PrivacyPolicyDialog })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
            assertTrue(generateSequence { server.takeRequest(10, SECONDS)?.path }.any { it.startsWith("/api/platform/v2/ad/list") })
            assertEquals(MainActivity::class.java.name, nextStarted(controller.get())?.component?.className)
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            controller.destroy()
            // Consent ran it on a worker thread; on this Android 10+ device it stores no ids.
            SdkInitializer.initDeviceIds()
            assertEquals("", SystemUserCache.getSyvimexOaid())
            assertEquals(emptyList<Throwable>(), crashes.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
