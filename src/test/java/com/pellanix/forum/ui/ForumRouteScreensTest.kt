package com.pellanix.forum.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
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
 * The forum screens that links open by route: a board with its topics, a new discussion in a
 * board, the user's dress-up page and another user's page with its follow button.
 */
@RunWith(RobolectricTestRunner::class)
class ForumRouteScreensTest {

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val opened = ArrayList<Activity>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                return MockResponse().setBody(when {
                    path.startsWith("/bbs_two/forums_detail.action") ->
                        """{"state":"1","data":{"b_forum":{"id":"12","forum_name":"攻略交流"}}}"""
                    path.startsWith("/bbs_two/post_list.action") ->
                        """{"state":"1","data":[{"id":"7","post_name":"新手开荒攻略"},{"id":"8","post_name":"副本打法"}]}"""
                    path.startsWith("/bbs_two/post.action") -> """{"state":1,"msg":"发布成功"}"""
                    path.startsWith("/bbs_two/user_center.action") -> """{"state":"1","data":{"user_nick":"老猫","new_head_url":""}}"""
                    path.startsWith("/bbs_three/user_center.action") ->
                        """{"state":"1","data":{"user_nick":"阿青","new_head_url":"","follow_state":"0"}}"""
                    path.startsWith("/video/follow") -> """{"state":"1","data":"1"}"""
                    path.startsWith("/bbs_two/get_forums_all_list.action") ->
                        """{"state":"1","data":[{"id":"12","forum_name":"攻略交流"},{"id":"15","forum_name":"新手问答"}]}"""
                    else -> """{"state":"1","data":[]}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
    }

    @After
    fun tearDown() {
        opened.forEach { it.finish() }
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    private fun <T : Activity> open(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { opened.add(it) }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun request(prefix: String): RecordedRequest {
        while (true) {
            val next = requests.poll(10, TimeUnit.SECONDS)!!
            if (next.path!!.startsWith(prefix)) return next
        }
    }

    @Test(timeout = 30000)
    fun aBoardLinkShowsTheBoardsTopicsAndATopicOpensItsPage() {
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://bbs.forum?forumId=12&forumName=攻略", null)
        val board = open(BoradDetailActivity::class.java)
        val topics = board.findViewById<ViewGroup>(com.torvenix.forum.R.id.ll_borad_topics)
        waitFor { topics.childCount == 2 }
        assertTrue(request("/bbs_two/post_list.action").path!!.contains("b_forum_id=12"))
        assertEquals("副本打法", (topics.getChildAt(1) as TextView).text.toString())
        waitFor { board.findViewById<TextView>(com.torvenix.forum.R.id.tv_borad_name).text.toString() == "攻略交流" }
        assertEquals("攻略交流", board.findViewById<TextView>(com.torvenix.forum.R.id.tv_borad_name).text.toString())
        topics.getChildAt(1).performClick()
        val topic = shadowOf(board).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        assertEquals("8", topic.getStringExtra("topicId"))
    }

    @Test(timeout = 30000)
    fun aNewDiscussionIsPostedInTheBoard() {
        val bundle = Bundle().apply { putString("forumId", "12"); putString("forumName", "攻略交流") }
        ARouterUtils.navigate(bundle, "/forum/AddDiscussActivity")
        val compose = open(AddDiscussActivity::class.java)
        compose.findViewById<EditText>(com.torvenix.forum.R.id.et_discuss_title).setText("求组队")
        compose.findViewById<EditText>(com.torvenix.forum.R.id.et_discuss_content).setText("周末刷副本")
        compose.findViewById<View>(com.torvenix.forum.R.id.tv_discuss_send).performClick()
        val form = request("/bbs_two/post.action").body.readUtf8()
        assertTrue(form, form.contains("b_forum_id=12") && form.contains("post_name=%E6%B1%82%E7%BB%84%E9%98%9F"))
        waitFor { compose.isFinishing }
        assertTrue(compose.isFinishing)
    }

    /** The community's post button opens the composer without a board: the board is picked from the list first. */
    @Test(timeout = 30000)
    fun aNewDiscussionWithoutABoardPostsInThePickedBoard() {
        val compose = Robolectric.buildActivity(AddDiscussActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddDiscussActivity::class.java).putExtra("isLoadDraft", false)).setup().get()
        opened.add(compose)
        compose.findViewById<View>(com.torvenix.forum.R.id.tv_discuss_forum).performClick()
        val started = shadowOf(compose).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseBoradActivity::class.java, started.intent).setup().get()
        val boards = chooser.findViewById<ViewGroup>(com.torvenix.forum.R.id.ll_choose_borads)
        waitFor { boards.childCount == 2 }
        boards.getChildAt(1).performClick()
        assertTrue(chooser.isFinishing)
        shadowOf(compose).receiveResult(started.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals("新手问答", compose.findViewById<TextView>(com.torvenix.forum.R.id.tv_discuss_forum).text.toString())
        compose.findViewById<EditText>(com.torvenix.forum.R.id.et_discuss_title).setText("求组队")
        compose.findViewById<EditText>(com.torvenix.forum.R.id.et_discuss_content).setText("周末刷副本")
        compose.findViewById<View>(com.torvenix.forum.R.id.tv_discuss_send).performClick()
        assertTrue(request("/bbs_two/post.action").body.readUtf8().contains("b_forum_id=15"))
        waitFor { compose.isFinishing }
    }

    @Test(timeout = 30000)
    fun theDressUpLinkShowsTheSignedInUser() {
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://page.user.dress.up", null)
        val dressUp = open(DressUpActivity::class.java)
        val nick = dressUp.findViewById<TextView>(com.torvenix.forum.R.id.tv_dress_up_nick)
        waitFor { nick.text.isNotEmpty() }
        assertEquals("老猫", nick.text.toString())
    }

    @Test(timeout = 30000)
    fun aUsersPageShowsThemAndFollowsThem() {
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://page.user.community?byUserId=5", null)
        val user = open(ForumUserActivity::class.java)
        val nick = user.findViewById<TextView>(com.torvenix.forum.R.id.tv_forum_user_nick)
        waitFor { nick.text.isNotEmpty() }
        assertEquals("阿青", nick.text.toString())
        assertTrue(request("/bbs_three/user_center.action").path!!.contains("by_user_id=5"))
        val follow = user.findViewById<TextView>(com.torvenix.forum.R.id.tv_forum_user_follow)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        waitFor { follow.text.toString() == "已关注" }
        assertEquals("已关注", follow.text.toString())
        val sent = request("/video/follow").path!!
        assertTrue(sent, sent.contains("by_user_id=5") && sent.contains("flag=1"))
    }
}
