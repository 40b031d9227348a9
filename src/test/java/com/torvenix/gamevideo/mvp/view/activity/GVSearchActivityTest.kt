package com.torvenix.gamevideo.mvp.view.activity

import android.os.Looper
import android.widget.TextView
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.gamevideo.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The video search: the hot words come first, and a tapped word searches the videos and lists them. */
@RunWith(RobolectricTestRunner::class)
class GVSearchActivityTest {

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
    fun aTappedHotWordFindsVideos() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[{"word":"boss"}]}"""))
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[{"id":7,"title":"Boss rush"}]}"""))
        val activity = Robolectric.buildActivity(GVSearchActivity::class.java).setup().get()

        assertEquals("/video/hot_search_word_list", waitForRequest().requestUrl!!.encodedPath)
        waitFor { activity.hotWords.childCount == 1 }
        activity.hotWords.getChildAt(0).performClick()

        val search = waitForRequest()
        assertEquals("/video/search_video", search.requestUrl!!.encodedPath)
        assertEquals("boss", search.requestUrl!!.queryParameter("content"))
        waitFor { activity.adapter.data.size == 1 }
        val results = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_gv_search_results)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Boss rush", results.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_gv_search_video_title).text.toString())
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
