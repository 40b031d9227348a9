package com.torvenix.gamevideo.mvp.view.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivityForum
import com.torvenix.gamevideo.utils.MediaPlayerTool
import com.torvenix.pellanix.gamevideo.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

/** The video tab's feed: its first page comes from video/video_home, on mobile data it asks before playing, and a right swipe opens the uploader's page. */
@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
        VideoFragment.wifiPlayAllowed = false
        MediaPlayerTool.getInstance().releaseResources()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        MediaPlayerTool.getInstance().release()
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun theFeedShowsItsVideosAsksOnMobileDataAndASwipeOpensTheUploader() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":{"video_infos":[
            {"id":5,"title":"Boss rush","video_url":"http://v.example/5.mp4","video_user_id":"9","app_id":"3"},
            {"id":6,"title":"Speedrun","video_url":"http://v.example/6.mp4","video_user_id":"10","app_id":"3"}],
            "user_behaviour":{"list":[]}}}"""))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = VideoMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val request = waitForRequest()
        assertEquals("/video/video_home", request.requestUrl!!.encodedPath)
        val feed = tab.childFragmentManager.findFragmentById(R.id.gv_video_main_container) as VideoFragment
        waitFor { feed.adapter.data.size == 2 && feed.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = feed.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Boss rush", row.findViewById<TextView>(R.id.gv_video_details_title).text.toString())

        // On mobile data the first video waits for the user's word; declining plays nothing.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(VideoFragment.wifiPlayAllowed)
        assertTrue(MediaPlayerTool.getInstance().mediaPlayer == null)

        swipe(feed, 100f, 500f)
        val opened = shadowOf(activity).nextStartedActivity
        assertNotNull(opened)
        assertEquals(PlayerHomeActivityForum::class.java.name, opened.component!!.className)
        assertEquals("9", opened.getStringExtra("userId"))
    }

    @Test(timeout = 30000)
    fun pullingTheFooterAddsTheNextVideosBelowTheFirst() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":{"video_infos":[
            {"id":5,"title":"Boss rush","video_url":"http://v.example/5.mp4","video_user_id":"9","app_id":"3"},
            {"id":6,"title":"Speedrun","video_url":"http://v.example/6.mp4","video_user_id":"10","app_id":"3"}],
            "user_behaviour":{"list":[]}}}"""))
        server.enqueue(MockResponse().setBody("""{"state":"1","data":{"video_infos":[
            {"id":7,"title":"Glitch","video_url":"http://v.example/7.mp4","video_user_id":"11","app_id":"3"}],
            "user_behaviour":{"list":[]}}}"""))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = VideoMainFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitForRequest()
        val feed = tab.childFragmentManager.findFragmentById(R.id.gv_video_main_container) as VideoFragment
        waitFor { feed.adapter.data.size == 2 }

        feed.loadData() // what a pull on the feed's footer does
        assertEquals("/video/video_home", waitForRequest().requestUrl!!.encodedPath)
        waitFor { feed.adapter.data.size != 2 }
        assertEquals(listOf(5, 6, 7), feed.adapter.data.map { it.id })
        controller.destroy()
    }

    private fun swipe(feed: VideoFragment, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2,
                MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            val event = MotionEvent.obtain(t, t + 10, action, x, 400f, 0)
            feed.interceptLayout.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForRequest(): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("the feed sent no request")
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
