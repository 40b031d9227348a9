package cloud

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.util.FloatFlags
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationLayoutView
import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationTimeDialogView
import com.torvenix.virutalbox_floating.floatview.FloatStartScoreView
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import virtualapp.AppLauncher
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A MOD game started in the virtual space gets the float ball (its menu opens from the logo) and,
 * not yet rated, the rating panel, whose stars are sent to the server; when
 * the server's anti-addiction switch is on and the user has no real name, the real-name window opens
 * over the game a moment later with the play-time countdown; closed, it leaves the countdown bar,
 * and when the countdown runs out the game ends and its windows go.
 */
@RunWith(RobolectricTestRunner::class)
class CloudManagerTest {
    private val server = MockWebServer()
    private val scores = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                if (path == "/api/comment/v1/user-score/submit") scores.add(request.body.readUtf8())
                val data = when (path) {
                    "/api/comment/v1/user-score/check" -> """{"state":0}"""
                    "/api/platform/v1/anti-indulgence/get-game-download-switch" ->
                        """{"modStartSwitch":"on","countdownSwitch":"on","countdown":"3","content":"未成年人限时"}"""
                    else -> "null"
                }
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        ShadowSettings.setCanDrawOverlays(true)
        SystemUserCache.getSystemUserCache()?.realNameAuthentication = 0
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun shownViews(context: Context): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    private fun waitFor(seconds: Int, condition: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    @Test(timeout = 30000)
    fun launchShowsTheFloatBallThenTheRealNameWindowWhoseCountdownEndsTheGame() {
        val app = RuntimeEnvironment.getApplication()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pkg = "com.example.floatball"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Float Ball" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)

        assertTrue(AppLauncher.launchApp(pkg))
        val magnet = FloatingMagnetView.getInstance(app)
        val logo = magnet.ivLogoView
        assertTrue("float ball shown", shownViews(app).contains(logo))
        logo.performClick()
        assertTrue(magnet.isExpanded)
        assertTrue("menu shown", shownViews(app).contains(magnet))
        assertTrue(findText(magnet, "退出游戏") != null)

        // an unrated game asks for stars; five stars are sent and the panel goes
        assertTrue("rating panel", waitFor(10) { FloatStartScoreView.instance != null && shownViews(app).contains(FloatStartScoreView.instance) })
        val rating = FloatStartScoreView.instance
        rating.mStarFiveLayout.performClick()
        assertTrue("score sent", waitFor(10) { scores.isNotEmpty() })
        assertTrue(scores[0], scores[0].contains("score=5.0"))
        assertFalse(shownViews(app).contains(rating))

        assertTrue("real-name window", waitFor(10) { FloatFlags.AUTH_SHOW })
        val authView = FloatAuthenticationLayoutView.getInstance(game)
        assertTrue(shownViews(game).contains(authView))
        assertEquals("实名提醒", authView.titleText.text.toString())
        assertEquals("未成年人限时", authView.contentText.text.toString())
        assertEquals(View.VISIBLE, authView.countdownText.visibility)

        // closing the real-name window leaves the play-time countdown bar
        authView.closeIcon.performClick()
        val timeBar = FloatAuthenticationTimeDialogView.getInstance(game)
        assertTrue("countdown bar", shownViews(game).contains(timeBar))
        assertTrue(FloatFlags.TIME_DIALOG_SHOW)

        // when it runs out the game ends and every in-game window goes
        assertTrue("game ended", waitFor(8) { !shownViews(app).contains(magnet) })
        assertFalse(shownViews(game).contains(timeBar))
        assertFalse(shownViews(game).contains(authView))
        assertFalse(FloatFlags.AUTH_SHOW)
    }
}
