package floating

import android.content.Context
import android.os.Looper
import android.view.View
import app.util.FloatFlags
import cloud.CloudManager
import com.cheatfirst.cheatspeed.CheatPlusPlus
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.virutalbox_floating.floatview.FloatJisSuLayoutView
import com.torvenix.virutalbox_floating.floatview.FloatNewSpeedLayoutView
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * In a launched game the float ball's menu button "变速" opens the speed panel over the game in
 * the ball's place; leaving the game takes the panel away with the ball.
 */
@RunWith(RobolectricTestRunner::class)
class NewSpeedFloatWindowTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun shownViews(context: Context): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    @Test(timeout = 30000)
    fun theMenuOpensTheSpeedPanelInTheBallsPlaceUntilTheGameEnds() {
        val app = RuntimeEnvironment.getApplication()
        CloudManager.getInstance().onGameLaunched(app, "com.example.speedgame")
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        (magnet.jiasuLayout as FloatJisSuLayoutView).speedButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = FloatNewSpeedLayoutView.instance
        assertTrue("speed panel shown", shownViews(app).contains(panel))
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("the ball gives way", View.GONE, magnet.visibility)
        assertTrue(FloatFlags.SPEED_SHOW)

        CloudManager.getInstance().exitGame()
        assertFalse("panel gone with the game", shownViews(app).contains(panel))
        assertFalse(FloatFlags.SPEED_SHOW)
    }

    /** The panel's close takes it away and brings the ball back; 变速 opens it again. */
    @Test(timeout = 30000)
    fun closingThePanelBringsTheBallBack() {
        val app = RuntimeEnvironment.getApplication()
        CloudManager.getInstance().onGameLaunched(app, "com.example.speedgame")
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        val speedButton = (magnet.jiasuLayout as FloatJisSuLayoutView).speedButton
        speedButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = FloatNewSpeedLayoutView.instance
        assertEquals(View.GONE, magnet.visibility)

        panel.findViewById<View>(com.torvenix.virutalbox_floating.R.id.close_layout).performClick()
        assertEquals("panel hidden", View.GONE, panel.visibility)
        assertEquals("the ball is back", View.VISIBLE, magnet.visibility)
        assertFalse(FloatFlags.SPEED_SHOW)

        speedButton.performClick()
        assertEquals("变速 opens it again", View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, magnet.visibility)
    }

    /** The panel offers its multiples; a chosen one goes to the game's speed tool, and stopping brings it back to 1. */
    @Test(timeout = 30000)
    fun aChosenSpeedGoesToTheSpeedToolAndStopBringsItBack() {
        val app = RuntimeEnvironment.getApplication()
        CloudManager.getInstance().onGameLaunched(app, "com.example.speedgame")
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        (magnet.jiasuLayout as FloatJisSuLayoutView).speedButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val panel = FloatNewSpeedLayoutView.instance
        assertEquals(View.VISIBLE, panel.speedThreeView.visibility)
        assertEquals("X3", panel.speedThreeView.text.toString())
        panel.speedThreeView.performClick()
        assertEquals("3", CheatPlusPlus.getSpeed())
        panel.startStopView.performClick()
        assertEquals("1", CheatPlusPlus.getSpeed())
    }
}
