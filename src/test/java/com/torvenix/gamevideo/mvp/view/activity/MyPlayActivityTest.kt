package com.torvenix.gamevideo.mvp.view.activity

import android.os.Bundle
import android.os.Looper
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The "video.home.audit" message: the to-be-published route opens my videos on the in-audit page, filled from video/user_examine_list; my comments show on their own tab. */
@RunWith(RobolectricTestRunner::class)
class MyPlayActivityTest {

    private val server = MockWebServer()
    private val auditRequests = LinkedBlockingQueue<RecordedRequest>()
    private val commentRequests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/video/user_examine_list")) {
                    auditRequests.add(request)
                    return MockResponse().setBody("""{"state":"1","data":[{"id":9,"title":"Boss run","video_cover_img":"","create_time":"2026-12-15"}]}""")
                }
                if (request.path!!.startsWith("/video/user_comment_list")) {
                    commentRequests.add(request)
                    return MockResponse().setBody("""{"state":"1","data":[{"video_id":"41","video_cover_img":"","content":"Nice run","create_time":"2026-12-15 10:00:00","comment_num":2,"like_num":5}]}""")
                }
                if (request.path!!.startsWith("/video/user_release_list")) {
                    return MockResponse().setBody("""{"state":"1","data":[{"id":3,"title":"Mine","video_url":"http://v.example/3.mp4","video_cover_img":""}]}""")
                }
                return MockResponse().setBody("""{"state":"1","data":[]}""")
            }
        }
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
    fun theAuditMessageShowsMyVideosInReview() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.parseJumpIntent(app, "video.home.audit", Bundle())
        val route = shadowOf(app).nextStartedActivity
        assertEquals(ToBePublishedActivity::class.java.name, route.component!!.className)

        val forward = Robolectric.buildActivity(ToBePublishedActivity::class.java, route).create().get()
        val mine = shadowOf(forward).nextStartedActivity
        assertEquals(MyPlayActivity::class.java.name, mine.component!!.className)
        assertTrue(forward.isFinishing)

        val activity = Robolectric.buildActivity(MyPlayActivity::class.java, mine).setup().get()
        val request = auditRequests.poll(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.contains("page_start=0"))
        val audit = activity.issueFragment.auditFragment
        val end = System.currentTimeMillis() + 10000
        while (audit.audits.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, activity.issueFragment.viewPager.currentItem)
        assertTrue(activity.issueFragment.auditTab.isSelected)
        assertEquals("Boss run", audit.audits[0].title)
        assertEquals(1, audit.recyclerView.adapter!!.itemCount)
        // the row is laid out on the page the pager shows
        val shown = System.currentTimeMillis() + 10000
        while (audit.recyclerView.childCount == 0 && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, audit.recyclerView.childCount)
    }

    @Test(timeout = 30000)
    fun theCommentsTabListsMyCommentsAndOpensTheirVideo() {
        val activity = Robolectric.buildActivity(MyPlayActivity::class.java).setup().get()
        val request = commentRequests.poll(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.contains("page_start=0"))
        val comments = activity.commentFragment
        val end = System.currentTimeMillis() + 10000
        while (comments.comments.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // loaded behind the released page, my comments stay out of sight until their tab is tapped
        assertFalse(comments.recyclerView.isShown)
        activity.commentTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.commentTab.isSelected && !comments.isHidden && comments.recyclerView.isShown)

        val list = comments.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Nice run", row.findViewById<android.widget.TextView>(com.torvenix.pellanix.gamevideo.R.id.tv_gv_comment_content).text.toString())
        row.findViewById<android.view.View>(com.torvenix.pellanix.gamevideo.R.id.ll_gv_comment_layout).performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoFromCommentActivity::class.java.name, open.component!!.className)
        val video = Robolectric.buildActivity(VideoFromCommentActivity::class.java, open).create().get()
        assertEquals("41", video.videoId)
    }

    @Test(timeout = 30000)
    fun aRecreatedScreenKeepsOnePairOfPages() {
        val controller = Robolectric.buildActivity(MyPlayActivity::class.java).setup()
        controller.recreate()
        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.filterIsInstance<com.torvenix.gamevideo.mvp.view.fragment.GVIssueFragment>().size)
        assertEquals(1, fragments.filterIsInstance<com.torvenix.gamevideo.mvp.view.fragment.GVCommentFragment>().size)
        controller.destroy()
    }

    @Test(timeout = 30000)
    fun aRefreshStopsTheReleasedVideoThatPlays() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v.example/3.mp4"), ShadowMediaPlayer.MediaInfo(9000, 0))
        val controller = Robolectric.buildActivity(MyPlayActivity::class.java).setup()
        val released = controller.get().issueFragment.releasedFragment
        val end = System.currentTimeMillis() + 10000
        while (released.adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        released.recyclerView.measure(0, 0); released.recyclerView.layout(0, 0, 1080, 1920)
        released.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(com.torvenix.pellanix.gamevideo.R.id.iv_gv_released_cover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = released.videoPlayer
        assertTrue(player.isPlaying)

        released.fetchReleased(0) // what a pull on the list's header does
        val stopped = System.currentTimeMillis() + 10000
        while (released.playingPosition >= 0 && System.currentTimeMillis() < stopped) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        controller.destroy()
    }
}
