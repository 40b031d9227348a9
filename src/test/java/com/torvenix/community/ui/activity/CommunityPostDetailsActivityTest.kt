package com.torvenix.community.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.bean.PostInfoEntity
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.ui.adapter.CommunityMultipleItemRvAdapter
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.setLastClickTime
import com.torvenix.pellanix.download.utils.SystemUserCache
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
import java.util.concurrent.TimeUnit

/**
 * The reply chain: a post of the community home opens its details with the replies; a reply's text
 * goes to post-comment/add and the list shows it; a reply opens its own reply list, whose rows open
 * a reply's details.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityPostDetailsActivityTest {

    private val server = MockWebServer()
    @Volatile private var replied = false

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/community/v1/post/detail") -> MockResponse().setBody(
                        """{"code":200,"data":{"post":{"id":31,"title":"新手必看","content":"<p>开荒路线</p>","state":1},
                           "userInfoVo":{"nickName":"楼主"},"plateName":"攻略区"}}""")
                    path.startsWith("/api/community/v1/post-comment/add") -> {
                        replied = true
                        MockResponse().setBody("""{"status":200,"msg":""}""")
                    }
                    path.startsWith("/api/community/v1/post-comment/list") -> MockResponse().setBody(
                        if (replied) """{"code":200,"data":[{"postComment":{"id":501,"postId":31,"content":"感谢分享","approveStatus":2},
                               "userInfoVo":{"userId":9,"nickName":"路人"},"floorNum":1}]}"""
                        else """{"code":200,"data":[]}""")
                    path.startsWith("/api/community/v1/post-comment-reply/list") && path.contains("postCommentId=502") -> MockResponse().setBody(
                        """{"code":200,"data":[{"postCommentReply":{"id":779,"postCommentId":502,"approveStatus":2},"userInfoVo":{"userId":10,"nickName":"路人乙"}}]}""")
                    path.startsWith("/api/community/v1/post-comment-reply/list") -> MockResponse().setBody(
                        """{"code":200,"data":[{"postCommentReply":{"id":777,"postCommentId":501,"content":"同感","approveStatus":2},
                           "userInfoVo":{"userId":10,"nickName":"路人乙"}}]}""")
                    path.startsWith("/api/community/v1/post-comment-reply/detail") && path.contains("id=778") -> MockResponse().setBody(
                        """{"code":200,"data":{"postCommentReply":{"id":778,"postCommentId":501,"content":"<p>同感</p>",
                           "approveStatus":2,"upvoteCount":0},"upvoteFlag":0,"userInfoVo":{"nickName":"路人乙"}}}""")
                    path.startsWith("/api/community/v1/post-comment-reply/detail") -> MockResponse().setBody(
                        """{"code":200,"data":{"postCommentReply":{"id":777,"postId":31,"postCommentId":501,"content":"<p>同感</p>",
                           "approveStatus":1,"createTime":"2024-05-01 10:00:00"},"userInfoVo":{"nickName":"路人乙"}}}""")
                    else -> MockResponse().setBody("""{"code":200,"data":[]}""")
                }
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
        SystemUserCache.setLoginStatus(true)
        SystemUserCache.setTokenIsFail(false)
        SystemUserCache.setRealNameAuthentication(1)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        SystemUserCache.setLoginStatus(false)
        SystemUserCache.setRealNameAuthentication(0)
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Requests taken from the server but not yet asked for: the page's calls may come in any order. */
    private val taken = ArrayList<RecordedRequest>()

    private fun takeRequest(pathStart: String): RecordedRequest {
        while (true) {
            taken.firstOrNull { it.path!!.startsWith(pathStart) }?.let { taken.remove(it); return it }
            val request = server.takeRequest(10, TimeUnit.SECONDS)
            assertNotNull("$pathStart was not sent; other requests: " + taken.map { it.path }, request)
            taken.add(request!!)
        }
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
    }

    @Test(timeout = 60000)
    fun aFeedPostTakesAReplyAndShowsItAndTheReplyOpensItsReplies() {
        // the community home's post row
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(feed).apply { layoutManager = LinearLayoutManager(feed) }
        feed.setContentView(list, ViewGroup.LayoutParams(1080, 2000))
        val home = CommunityHomeEntity().apply {
            posts = mutableListOf(PostListEntity().apply { post = PostInfoEntity().apply { id = 31; title = "新手必看" } })
        }
        list.adapter = CommunityMultipleItemRvAdapter().apply { setList(CommunityMultipleTypeModel.transformTemplatesData(home)) }
        layout(list)
        list.getChildAt(0).performClick()
        val opened = shadowOf(feed).nextStartedActivity
        assertEquals(CommunityPostDetailsActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(CommunityPostDetailsActivity::class.java, opened).setup().get()
        assertTrue(takeRequest("/api/community/v1/post/detail").path!!.contains("id=31"))
        idleUntil { details.findViewById<TextView>(R.id.post_title).text.isNotEmpty() }
        assertEquals("新手必看", details.findViewById<TextView>(R.id.post_title).text.toString())
        assertTrue(takeRequest("/api/community/v1/post-comment/list").path!!.contains("postId=31"))

        details.findViewById<EditText>(R.id.et_reply).setText("感谢分享")
        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        details.findViewById<View>(R.id.tv_send_reply).performClick()
        val body = takeRequest("/api/community/v1/post-comment/add").body.readUtf8()
        assertTrue(body, body.contains("感谢分享") && body.contains("\"postId\":31"))
        // the reply's answer clears the box and reloads the replies
        idleUntil { details.findViewById<EditText>(R.id.et_reply).text.isEmpty() }
        takeRequest("/api/community/v1/post-comment/list")

        val comments = details.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { layout(comments); comments.findViewById<TextView>(R.id.comment_content)?.text?.isNotEmpty() == true }
        assertEquals("感谢分享", comments.findViewById<TextView>(R.id.comment_content).text.toString())

        // the reply opens its own replies
        comments.getChildAt(0).performClick()
        val replies = shadowOf(details).nextStartedActivity
        assertEquals(PostReplyDetailsActivity::class.java.name, replies.component!!.className)
        Robolectric.buildActivity(PostReplyDetailsActivity::class.java, replies).setup()
        assertTrue(takeRequest("/api/community/v1/post-comment-reply/list").path!!.contains("postCommentId=501"))
    }

    @Test(timeout = 60000)
    fun aReplyOfACommentOpensItsDetails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostReplyDetailsActivity::class.java).putExtra("id", "501")
        val page = Robolectric.buildActivity(PostReplyDetailsActivity::class.java, intent).setup().get()
        takeRequest("/api/community/v1/post-comment-reply/list")
        val replies = page.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { layout(replies); replies.findViewById<TextView>(R.id.comment_content)?.text?.isNotEmpty() == true }
        replies.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ReplyReplyDetailsActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(ReplyReplyDetailsActivity::class.java, opened).setup().get()
        assertTrue(takeRequest("/api/community/v1/post-comment-reply/detail").path!!.contains("id=777"))
        idleUntil { details.binding?.tvNickname?.text?.isNotEmpty() == true }
        assertEquals("回复@路人乙", details.binding!!.tvReply.text.toString())
        assertEquals("<p>同感</p>", details.binding!!.webContent.html)
    }

    /** An approved reply upvoted and tapped again takes the upvote back: its count goes to 1, then to 0. */
    @Test(timeout = 60000)
    fun aSecondTapTakesTheUpvoteBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReplyReplyDetailsActivity::class.java).putExtra("id", "778")
        val controller = Robolectric.buildActivity(ReplyReplyDetailsActivity::class.java, intent).setup()
        val binding = controller.get().binding!!
        takeRequest("/api/community/v1/post-comment-reply/detail")
        idleUntil { binding.tvNickname.text.isNotEmpty() }
        setLastClickTime(0)
        binding.rlUpvote.performClick()
        takeRequest("/api/community/v1/post/upvote")
        assertEquals("1", binding.tvUpvoteCount.text.toString())

        setLastClickTime(0)
        binding.rlUpvote.performClick()
        takeRequest("/api/community/v1/post/upvote")
        idleUntil { binding.tvUpvoteCount.text.toString() == "0" }
        assertEquals("0", binding.tvUpvoteCount.text.toString())
        controller.pause().stop().destroy()
    }

    /** A reply without text is long-pressed: there is nothing to copy, and the page stays. */
    @Test(timeout = 60000)
    fun aReplyWithoutTextIsLongPressed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostReplyDetailsActivity::class.java).putExtra("id", "502")
        val controller = Robolectric.buildActivity(PostReplyDetailsActivity::class.java, intent).setup()
        takeRequest("/api/community/v1/post-comment-reply/list")
        val replies = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { layout(replies); replies.findViewById<TextView>(R.id.comment_user_name)?.text?.isNotEmpty() == true }
        assertTrue(replies.findViewById<View>(R.id.comment_content).performLongClick())
        controller.pause().stop().destroy()
    }
}
