package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A comment's detail page from its page jump: the comment and its replies, and a reply sent to a reply (a topic's comment list is told). */
@RunWith(RobolectricTestRunner::class)
class CommentDetailsActivityTest {

    private val server = MockWebServer()
    private var screen: ActivityController<CommentDetailsActivity>? = null
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path ?: ""
                return MockResponse().setBody(when {
                    path.startsWith("/api/comment/v2/reply/app/list") ->
                        """{"code":200,"data":{"comment":{"id":7,"userId":3,"content":"画面很好","userInfo":{"userName":"阿星"},"commentCount":{"praiseCount":5,"replyCount":1}},
                           "replyList":[{"id":70,"userId":4,"content":"同意","userInfo":{"userName":"小林"}}]}}"""
                    else -> """{"code":200,"data":{}}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun waitFor(view: () -> View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(view(), text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text")
    }

    private fun request(prefix: String, method: String = "GET"): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val r = requests.poll(20, TimeUnit.MILLISECONDS) ?: continue
            if (r.path!!.startsWith(prefix) && r.method == method) return r
        }
        throw AssertionError("no request to $prefix")
    }

    @Test(timeout = 30000)
    fun theCommentAndItsRepliesAreShownAndAReplyIsSent() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://app.comments.details?bmCommentId=7", Bundle())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommentDetailsActivity::class.java.name, intent.component?.className)
        screen = Robolectric.buildActivity(CommentDetailsActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val decor = { activity.window.decorView }
        waitFor(decor, "画面很好")
        assertTrue(request("/api/comment/v2/reply/app/list").path!!.contains("commentId=7"))

        var row: View = waitFor(decor, "同意")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val box = ShadowDialog.getLatestDialog()
        assertNotNull(box)
        box.findViewById<TextView>(R.id.et_dialog_reply).text = "说得对"
        val topicList = object {
            var reloads = 0
            @Subscribe fun onReply(event: ReplySuccessEvent) { reloads++ }
        }
        EventBus.getDefault().register(topicList)
        box.findViewById<View>(R.id.tv_post_comments).performClick()
        val sent = request("/api/comment/v2/reply/app", "POST").body.readUtf8()
        assertTrue(sent, sent.contains("commentId=7") && sent.contains("replyId=70"))
        assertTrue(sent, sent.contains("content=%E8%AF%B4%E5%BE%97%E5%AF%B9"))
        // Sent: the list is asked for again from its first page, and a topic's comment list is told to reload.
        assertTrue(request("/api/comment/v2/reply/app/list").path!!.contains("pageNum=1"))
        EventBus.getDefault().unregister(topicList)
        assertEquals(1, topicList.reloads)
    }
}
