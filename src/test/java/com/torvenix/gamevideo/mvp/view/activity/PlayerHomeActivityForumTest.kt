package com.torvenix.gamevideo.mvp.view.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.gamevideo.event.GVGzEvent
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.gamevideo.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** An uploader's page: the name comes from video/user_interface, and the follow button follows through video/follow and tells the feed. */
@RunWith(RobolectricTestRunner::class)
class PlayerHomeActivityForumTest {

    private val server = MockWebServer()
    private val follows = mutableListOf<GVGzEvent>()

    @Subscribe
    fun onFollow(event: GVGzEvent) {
        follows.add(event)
    }

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun theUploaderIsShownAndFollowed() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":{"user_nick":"Ace"}}"""))
        server.enqueue(MockResponse().setBody("""{"state":"1","msg":"ok"}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerHomeActivityForum::class.java).putExtra("userId", "9")
        val activity = Robolectric.buildActivity(PlayerHomeActivityForum::class.java, intent).setup().get()

        val profile = waitForRequest()
        assertEquals("/video/user_interface", profile.requestUrl!!.encodedPath)
        assertEquals("9", profile.requestUrl!!.queryParameter("user_id"))
        waitFor { activity.findViewById<TextView>(R.id.tv_gv_player_home_name).text.toString() == "Ace" }

        activity.findViewById<TextView>(R.id.tv_gv_player_home_follow).performClick()
        val follow = waitForRequest()
        assertEquals("/video/follow", follow.requestUrl!!.encodedPath)
        assertEquals("9", follow.requestUrl!!.queryParameter("user_id"))
        waitFor { follows.size == 1 }
        assertEquals("9", follows[0].userId)
        assertTrue(follows[0].isFollow)
    }

    private fun waitForRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no request")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
