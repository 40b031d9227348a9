package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The share detail tab shows the game's notes, and a tap on "求更新" in them asks the server for an update. */
@RunWith(RobolectricTestRunner::class)
class AppShareDetailsFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"ok"}"""))
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun tappingSeekRenewalAsksForTheGamesUpdate() {
        val app = AppEntity().apply { setId(41); setName("星海远征") }
        val detail = AppDetailEntity().apply { setIntroduction("太空策略游戏"); setContent("修复闪退 求更新") }
        val gameInfo = GameInfoEntity().apply {
            setAppInfo(AppInfoEntity().apply { setApp(app); setAppDetail(detail) })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AppShareDetailsFragment.getInstance(gameInfo, false)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("太空策略游戏", activity.findViewById<TextView>(R.id.brief_text).text.toString())
        val notes = activity.findViewById<TextView>(R.id.content_text)
        val text = notes.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(notes)

        var request: okhttp3.mockwebserver.RecordedRequest? = null
        val end = System.currentTimeMillis() + 10000
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        assertEquals("/api/app-surround/v1/user-upgrading-demand/accept", request?.path)
        val body = request!!.body.readUtf8()
        assertTrue(body, body.contains("appId=41") && body.contains("appName="))
    }
}
