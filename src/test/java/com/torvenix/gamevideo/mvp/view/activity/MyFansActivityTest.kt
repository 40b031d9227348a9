package com.torvenix.gamevideo.mvp.view.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.gamevideo.R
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
import org.robolectric.Shadows.shadowOf

/** My fans: the "video.my.fans" jump opens it, and the fan list from the video server fills it. */
@RunWith(RobolectricTestRunner::class)
class MyFansActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun fansFromTheServerAreListed() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[{"user_id":"7","user_nick":"Lan","head_url":"","video_num":"3","like_num":"12"}]}"""))
        val activity = Robolectric.buildActivity(MyFansActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_gv_fans)
        waitFor { activity.adapter.data.isNotEmpty() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Lan", list.getChildAt(0).findViewById<TextView>(R.id.tv_gv_fans_nick).text.toString())
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertTrue(request.path!!.startsWith("/video/user_follow_list"))
        assertTrue(request.path!!.contains("page_start=0"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_gv_fans_empty).visibility)
    }

    @Test
    fun theFansJumpOpensTheScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.torvenix.pellanix.basecommons.utils.PageJumpUtil.parseJumpIntent(app, "video.my.fans", android.os.Bundle())
        assertEquals(MyFansActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
