package com.pellanix.forum.ui.fragment

import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.pellanix.forum.ui.TopicActivity
import com.pellanix.forum.widget.VpSwipeRefreshLayout
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.zhangkongapp.joke.pellanix.R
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The forum's personal lists (my posts, collections and replies; a user's posts and collections), each in the plainest host
 * that gives it the personal page's refresh and head bar: the first page from the server, the next
 * page asked for when the list's end shows, and a row that opens its topic.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalListsTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    @Volatile private var replies = false

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                requests.add(path)
                // the first page comes after the list's first frame, as on a device
                return if (path.contains("page_start=0&") || path.endsWith("page_start=0"))
                    MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS).setBody(
                        if (replies) """{"state":"1","data":[{"post_id":"7","content":"楼主说得对"}]}"""
                        else """{"state":"1","data":[{"id":"7","post_name":"新手开荒攻略","browse_num":"3","comment_num":"1"},{"id":"8","post_name":"副本打法"}]}""")
                else MockResponse().setBody("""{"state":"0","msg":""}""")
            }
        }
        server.start()
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.addView(AppBarLayout(activity).apply { id = R.id.al_personal_bar })
        val refresh = VpSwipeRefreshLayout(activity).apply { id = R.id.sf_personal_refresh }
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        refresh.addView(container)
        root.addView(refresh)
        activity.setContentView(root)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return activity
    }

    /** Lays the list out (its footer asks for the next page) until done. */
    private fun waitFor(list: RecyclerView, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun footer(list: RecyclerView): String =
        (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView as TextView?)?.text.toString()

    private fun checkPagesAndOpen(list: RecyclerView, activity: FragmentActivity, path: String) {
        waitFor(list) { footer(list) == "没有更多啦" }
        assertEquals("没有更多啦", footer(list))
        val asked = requests.filter { it.startsWith(path) }
        assertTrue(asked.toString(), asked.size == 2 && asked[0].contains("page_start=0") && !asked[1].contains("page_start=0"))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("新手开荒攻略", row.findViewById<TextView>(R.id.tv_post_name).text.toString())
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, opened.component!!.className)
        assertEquals("7", opened.getStringExtra("topicId"))
    }

    @Test(timeout = 30000)
    fun myPostsPageAndOpenTheirTopic() {
        val activity = host(PersonalPostFrament())
        checkPagesAndOpen(activity.findViewById(R.id.rv_personal_post), activity, "/bbs_two/user_center_my_post.action")
    }

    @Test(timeout = 30000)
    fun aUsersPostsAndCollectionsAreAskedForThatUser() {
        val posts = host(TopicUserPostFragment.newInstance("42", "tok"))
        checkPagesAndOpen(posts.findViewById(R.id.rv_personal_post), posts, "/bbs_three/user_center_my_post.action")
        val collected = host(TopicUserCollectFragment.newInstance("42", "tok"))
        checkPagesAndOpen(collected.findViewById(R.id.rv_personal_collect), collected, "/bbs_three/user_center_my_collection_post.action")
        assertTrue(requests.filter { it.startsWith("/bbs_three/") }.all { it.contains("b_user_id=42") })
    }

    /** A user's collections ask for their next page from the rows shown (two), not one past them. */
    @Test(timeout = 30000)
    fun aUsersCollectionsAskTheirNextPageFromTheRowsShown() {
        val activity = host(TopicUserCollectFragment.newInstance("42", "tok"))
        val list = activity.findViewById<RecyclerView>(R.id.rv_personal_collect)
        waitFor(list) { footer(list) == "没有更多啦" }
        val asked = requests.filter { it.startsWith("/bbs_three/user_center_my_collection_post.action") }
        assertTrue(asked.toString(), asked.size == 2 && Regex("page_start=2(&|$)").containsMatchIn(asked[1]))
    }

    /** My lists, their view made again (as a pager does), ask for their first page again and show it. */
    @Test(timeout = 30000)
    fun myListsShowTheirRowsAgainWhenTheirViewIsMadeAgain() {
        shownAgain(PersonalPostFrament(), R.id.rv_personal_post, "新手开荒攻略")
        shownAgain(PersonalCollectFrament(), R.id.rv_personal_collect, "新手开荒攻略")
        replies = true
        shownAgain(PersonalOfferFrament(), R.id.rv_personal_offer, "楼主说得对")
    }

    private fun shownAgain(fragment: Fragment, listId: Int, firstRow: String) {
        val activity = host(fragment)
        val first = activity.findViewById<RecyclerView>(listId)
        waitFor(first) { footer(first) == "没有更多啦" }
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val list = activity.findViewById<RecyclerView>(listId)
        waitFor(list) { footer(list) == "没有更多啦" }
        val row = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_post_name)
        assertEquals(firstRow, row?.text?.toString())
    }

    @Test(timeout = 30000)
    fun myCollectionsPageAndOpenTheirTopic() {
        val activity = host(PersonalCollectFrament())
        checkPagesAndOpen(activity.findViewById(R.id.rv_personal_collect), activity, "/bbs_two/user_center_my_collection_post.action")
    }

    @Test(timeout = 30000)
    fun myRepliesOpenTheTopicTheyAnswer() {
        replies = true
        val activity = host(PersonalOfferFrament())
        val list = activity.findViewById<RecyclerView>(R.id.rv_personal_offer)
        waitFor(list) { footer(list) == "没有更多啦" }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("楼主说得对", row.findViewById<TextView>(R.id.tv_post_name).text.toString())
        row.performClick()
        assertEquals("7", shadowOf(activity).nextStartedActivity.getStringExtra("topicId"))
    }
}
