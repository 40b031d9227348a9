package com.torvenix.forum.find.resources

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.pellanix.forum.ui.TopicActivity
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment
import com.torvenix.forum.find.search.ui.activity.SearchActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import okhttp3.mockwebserver.Dispatcher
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The forum's resources page: its posts from the server's list, a post opening its detail, the
 * search bar opening the forum search.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    @Volatile private var failNextPage = false

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                if (failNextPage && request.path!!.contains("page_start=10")) {
                    failNextPage = false
                    return MockResponse().setResponseCode(500)
                }
                return MockResponse().setBody(
                    if (request.path!!.startsWith("/bbs_two/selected_list.action"))
                        """{"state":"1","data":{"selected_post_list":[
                            {"id":41,"post_name":"全地图资源点","post_content_introduction":"矿石与草药","b_forum_name":"攻略"},
                            {"id":42,"post_name":"隐藏任务","b_forum_name":"攻略"}]}}"""
                    else """{"state":"1","data":[]}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 60000)
    fun thePostsAreListedAndOneOpensItsDetail() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ResourcesFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = request("/bbs_two/selected_list.action")
        assertTrue(sent, sent.contains("page_start=0") && sent.contains("page_max=10"))
        val list = page.requireView().findViewById<RecyclerView>(R.id.rlv_resources)
        waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("全地图资源点", row.findViewById<TextView>(R.id.tv_post_title).text.toString())
        assertEquals("攻略", row.findViewById<TextView>(R.id.tv_post_belongs).text.toString())

        row.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val detail = app.nextStartedActivity
        assertEquals(TopicActivity::class.java.name, detail.component!!.className)
        assertEquals("41", detail.getStringExtra("topicId"))

        page.requireView().findViewById<View>(R.id.ll_resources_search).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A next page that fails is asked for again from the same offset when the user retries. */
    @Test(timeout = 60000)
    fun aFailedNextPageIsRetriedFromTheSameOffset() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = ResourcesFragment.newInstance()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        request("/bbs_two/selected_list.action")
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rlv_resources).adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size == 2 }

        failNextPage = true
        adapter.loadMoreModule.loadMoreToLoading()
        assertTrue(request("/bbs_two/selected_list.action").contains("page_start=10"))
        waitFor { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        adapter.loadMoreModule.loadMoreToLoading()
        val retried = request("/bbs_two/selected_list.action")
        assertTrue(retried, retried.contains("page_start=10"))
        host.pause().stop().destroy()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun request(prefix: String): String {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = requests.poll(50, TimeUnit.MILLISECONDS)?.path ?: continue
            if (next.startsWith(prefix)) return next
        }
    }
}
