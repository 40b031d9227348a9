package ads.gromore

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.utils.WebPageHost
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The H5 bridge's reward video: on the configured slot's provider, an unfilled ad lets the page go on to its next address. */
@RunWith(RobolectricTestRunner::class)
class H5RewardAdTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test
    fun unfilledRewardVideoGoesOnToTheNextPage() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        ConfigManager.put(AdManager.ACTIVITY_REWARD_VIDEO,
            """{"positionCode":"activity_reward_video","advertiserCode":"GDT","spaceId":"9001"}""")
        AdManager.bindAd(AdManager.ACTIVITY_REWARD_VIDEO, AdManager.GDT)
        val rewardVideo = GdtAd::class.java.getDeclaredField("rewardVideoAd").apply { isAccessible = true }
        val before = rewardVideo.get(AdManager.activityRewardAd)
        val intent = Intent(app, BmWebViewActivity::class.java).putExtra("url", server.url("/task.html").toString())
        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val web = find(screen.window.decorView)

        (shadowOf(web).getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback)
            .loadRewardVideo(server.url("/task-done.html").toString())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(server.url("/task-done.html").toString(), shadowOf(web).lastLoadedUrl)
        // The bridge asked the slot's provider for the ad: a new reward video was set up.
        assertNotSame(before, rewardVideo.get(AdManager.activityRewardAd))
    }

    private fun find(view: View): WebView {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return find(view.getChildAt(i)) }
        }
        throw NoSuchElementException("WebView")
    }
}
