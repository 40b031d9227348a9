package com.torvenix.pellanix.msgcenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.R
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
 * The message centre, opened from the mine tab's message icon, lists the kinds of messages with their unread counts;
 * a kind opens its list, as the push jump message.sub.list does; a reply is marked read when
 * tapped and opens what it answers.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                val body = when {
                    path.contains("user-message/type-list") ->
                        """{"code":200,"data":[{"msgType":1,"title":"回复我的","content":"写得真好","promptType":2,"unreadNum":3}]}"""
                    path.contains("user-message/list") ->
                        """{"code":200,"data":[{"id":9,"title":"小明 回复了你","content":"同意","promptType":1,"readState":0,"jumpUrl":"bm://video.play.comment?videoId=7"}]}"""
                    else -> """{"code":200,"data":null}"""
                }
                return MockResponse().setBody(body)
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

    private fun takeRequest(part: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)
            assertNotNull("no request for $part", request)
            if (request!!.path!!.contains(part)) return request
        }
    }

    private fun firstRow(list: RecyclerView): View {
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter as BaseQuickAdapter<*, *>).data.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test(timeout = 60000)
    fun centreListsKindsAndAReplyOpensWhatItAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 4)).setup().get()
        main.findViewById<View>(R.id.mine_iv_message).performClick()
        val centreIntent = shadowOf(app).nextStartedActivity
        assertEquals(MessageCenterActivity::class.java.name, centreIntent.component?.className)
        val centre = Robolectric.buildActivity(MessageCenterActivity::class.java, centreIntent).setup().get()
        takeRequest("user-message/type-list")
        val kind = firstRow(centre.findViewById(R.id.recyclerview))
        assertEquals("回复我的", kind.findViewById<TextView>(R.id.item_who).text.toString())
        assertEquals("3", kind.findViewById<TextView>(R.id.red_point_num).text.toString())
        kind.performClick()
        val kindIntent = shadowOf(app).nextStartedActivity
        assertEquals(MsgSubListActivity::class.java.name, kindIntent.component?.className)
        assertEquals(1, kindIntent.getIntExtra("msgType", 0))

        // The push jump hands msgType over as text.
        PageJumpUtil.jump(app, "bm://message.sub.list?msgType=4&title=x", null)
        val pushIntent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MsgSubListActivity::class.java.name, pushIntent.component?.className)
        val list = Robolectric.buildActivity(MsgSubListActivity::class.java, pushIntent).setup().get()
        assertTrue(takeRequest("user-message/list").path!!.contains("msgType=4"))
        val reply = firstRow(list.findViewById(R.id.recyclerview))
        assertEquals(View.VISIBLE, reply.findViewById<View>(R.id.red_point).visibility)
        reply.performClick()
        assertTrue(takeRequest("user-message/read-by-id").body.readUtf8().contains("id=9"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, firstRow(list.findViewById(R.id.recyclerview)).findViewById<View>(R.id.red_point).visibility)
        val target = shadowOf(app).nextStartedActivity
        assertEquals(VideoFromCommentActivity::class.java.name, target.component?.className)
        assertTrue(target.getBooleanExtra("pullUpComment", false))
    }
}
