package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.pellanix.forum.bean.TopicInfo
import com.torvenix.pellanix.forum.http.AppForumApi
import com.torvenix.pellanix.forum.http.AppForumService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A game's community tab: the board's topics and pinned posts come from the forum server; a like
 * is sent for the topic, and a topic opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class AppDetailsCommunityFragmentTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                paths.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/bbs_two/post_list.action") && path.contains("page_start=0") ->
                        """{"state":"1","data":[{"id":"7","post_name":"新手开荒攻略","post_content_introduction":"先做主线","comment_num":"3","upvote_num":2,"upvote_state":"0"}]}"""
                    path.startsWith("/bbs_two/post_list.action") -> """{"state":"0"}"""
                    else -> """{"state":"1"}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        // Replies reach the page on the main thread, as Retrofit delivers them on a device.
        val main = android.os.Handler(Looper.getMainLooper())
        AppForumService.api = AppForumService.retrofit.newBuilder().baseUrl(server.url("/"))
            .callbackExecutor { main.post(it) }.build().create(AppForumApi::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun waitFor(root: View, match: (View) -> Boolean): View? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, match)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun nextPath(part: String): String {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val p = paths.poll(50, TimeUnit.MILLISECONDS) ?: continue
            if (p.contains(part)) return p
        }
        throw AssertionError("no request to $part")
    }

    private fun text(t: String): (View) -> Boolean = { it is TextView && it.isShown && it.text.toString() == t }

    @Test(timeout = 60000)
    fun topicsShowAndALikeAndATapReachTheTopic() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val forum = ForumsInfo.ForumModel().apply { list_top_post = listOf(TopicInfo().apply { id = "5"; post_name = "版规公告" }) }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AppDetailsCommunityFragment.newInstance("42", forum)).commitNow()
        val root = activity.window.decorView

        val list = nextPath("bbs_two/post_list.action")
        assertTrue(list, list.contains("page_start=0") && list.contains("b_forum_id=42") && list.contains("time_state=1"))
        assertNotNull(waitFor(root, text("新手开荒攻略")))
        assertNotNull(waitFor(root, text("版规公告")))
        // The second page is asked for once the first has arrived; the server has no more.
        val next = nextPath("bbs_two/post_list.action")
        assertTrue(next, next.contains("page_start=1"))

        val like = waitFor(root) { it is CheckBox && it.id == R.id.cb_topic_thumbs_num && it.isShown } as CheckBox
        like.performClick()
        val praise = nextPath("bbs_four/data_praise")
        assertTrue(praise, praise.contains("type=1") && praise.contains("target_id=7"))
        assertEquals("3", like.text.toString())

        var row = waitFor(root, text("新手开荒攻略"))!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals("com.pellanix.forum.ui.TopicActivity", open.component?.className)
        assertEquals("7", open.getStringExtra("topicId"))
    }

    @Test(timeout = 60000)
    fun theAllTabAfterTheEssenceTabAsksForAllTopicsAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AppDetailsCommunityFragment.newInstance("42", ForumsInfo.ForumModel())).commitNow()
        val root = activity.window.decorView
        assertTrue(nextPath("bbs_two/post_list.action").contains("essence_state=0"))
        assertNotNull(waitFor(root, text("新手开荒攻略")))

        waitFor(root) { it.id == R.id.tv_essence && it.isShown }!!.performClick()
        assertTrue(nextPath("essence_state=2").contains("page_start=0"))
        waitFor(root) { it.id == R.id.tv_topic_all && it.isShown }!!.performClick()
        val all = nextPath("page_start=0")
        assertTrue(all, all.contains("essence_state=0"))
    }
}
