package com.torvenix.pellanix.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameAdvDetailActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.setLastClickTime
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The plain web page: a bid game's privacy link opens it on the game's privacy address. */
@RunWith(RobolectricTestRunner::class)
class NativeWebViewActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test
    fun bidGamesPrivacyLinkOpensThePage() {
        val game = GameBidEntity().apply {
            ad_id = "a1"
            app_info = GameBidEntity.AppInfo().apply {
                name = "竞价小游戏"
                privacy = "http://privacy.example/game"
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), GameAdvDetailActivity::class.java).putExtra("gameInfo", game)
        val detail = Robolectric.buildActivity(GameAdvDetailActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        setLastClickTime(0) // no earlier test's click within the app-wide debounce window
        detail.get().binding!!.privacyText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(detail.get()).nextStartedActivity
        assertEquals(NativeWebViewActivity::class.java.name, open.component!!.className)

        val page = Robolectric.buildActivity(NativeWebViewActivity::class.java, open).setup()
        val content = page.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("http://privacy.example/game", shadowOf(content.getChildAt(1) as WebView).lastLoadedUrl)
        page.destroy()
        detail.destroy()
    }
}
