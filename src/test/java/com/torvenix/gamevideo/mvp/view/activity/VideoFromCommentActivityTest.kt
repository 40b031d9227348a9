package com.torvenix.gamevideo.mvp.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.gamevideo.weiget.like.LikeButton
import com.torvenix.pellanix.gamevideo.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** A video with its comments: details and the comment page come from the video server; a sent comment reloads the list; report opens the report screen for it; a comment's heart praises it. */
@RunWith(RobolectricTestRunner::class)
class VideoFromCommentActivityTest {

    private val server = MockWebServer()
    private val paths = CopyOnWriteArrayList<String>()
    @Volatile private var comments = """[{"id":1,"user_nick":"Mo","content":"nice","create_time":1700000000,"praise_num":4,"is_praise":"0"}]"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                paths.add(request.path!!)
                if (path == "/frame.png") return MockResponse().setBody(Buffer().write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")))
                return MockResponse().setBody(when (path) {
                    "/video/video_details" -> """{"state":"1","data":{"id":88,"title":"Boss fight","user_nick":"Lan","comment_num":1}}"""
                    "/video/comment_list" -> """{"state":"1","data":{"total":${if (comments.contains("great")) 2 else 1},"list":$comments}}"""
                    "/video/comment", "/video/praise" -> """{"state":"1","msg":"ok"}"""
                    else -> """{"state":"0"}"""
                })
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
    fun detailsAndCommentsShowAndASentCommentReloadsThem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFromCommentActivity::class.java).putExtra("videoId", "88")
        val activity = Robolectric.buildActivity(VideoFromCommentActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.data.size == 1 && activity.findViewById<TextView>(R.id.tv_gv_video_title).text.isNotEmpty() }
        assertEquals("Boss fight", activity.findViewById<TextView>(R.id.tv_gv_video_title).text.toString())
        assertEquals("nice", activity.adapter.data[0].content)
        assertTrue(paths.any { it.startsWith("/video/comment_list") && it.contains("video_id=88") })

        comments = """[{"id":2,"user_nick":"Lan","content":"great","is_praise":"0"},{"id":1,"user_nick":"Mo","content":"nice","is_praise":"1"}]"""
        activity.findViewById<EditText>(R.id.et_gv_video_comment).setText("great")
        activity.findViewById<android.view.View>(R.id.tv_gv_video_send).performClick()
        waitFor { activity.adapter.data.size == 2 }
        assertEquals("great", activity.adapter.data[0].content)
        assertTrue(paths.any { it.startsWith("/video/comment?") && it.contains("content=great") })
        assertEquals("", activity.findViewById<EditText>(R.id.et_gv_video_comment).text.toString())

        activity.findViewById<android.view.View>(R.id.tv_gv_video_report).performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(VideoReportingActivity::class.java.name, report.component!!.className)
        assertEquals("88", report.getStringExtra("video_id"))
    }

    @Test(timeout = 30000)
    fun aCommentsHeartPraisesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFromCommentActivity::class.java).putExtra("videoId", "88")
        val activity = Robolectric.buildActivity(VideoFromCommentActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_gv_video_comments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.gv_comment_reply_star).performClick()
        waitFor { row.findViewById<TextView>(R.id.gv_comment_reply_star_count).text.toString() == "5" }
        val praise = paths.first { it.startsWith("/video/praise") }
        assertTrue(praise, praise.contains("target_id=1") && praise.contains("target_type=2") && praise.contains("flag=1"))
        assertTrue(row.findViewById<LikeButton>(R.id.gv_comment_reply_star).isLiked)
        assertEquals("1", activity.adapter.data[0].is_praise)
    }

    @Test(timeout = 30000)
    fun aReplyWithoutAFrameShowsNoFrameOnTheRowThatHadOne() {
        comments = """[{"id":1,"user_nick":"Mo","content":"nice","is_praise":"0","head_frame":{"url":"${server.url("/frame.png")}"}}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFromCommentActivity::class.java).putExtra("videoId", "88")
        val controller = Robolectric.buildActivity(VideoFromCommentActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_gv_video_comments)
        val frame = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.gv_comment_reply_headframe) }
        waitFor { frame()?.drawable != null }
        assertTrue(frame()!!.drawable != null && frame()!!.isShown)

        // the list reloads after a sent comment; its one reply is by a user without a frame
        comments = """[{"id":2,"user_nick":"Lan","content":"great","is_praise":"0"}]"""
        activity.findViewById<EditText>(R.id.et_gv_video_comment).setText("great")
        activity.findViewById<View>(R.id.tv_gv_video_send).performClick()
        waitFor { activity.adapter.data.firstOrNull()?.content == "great" && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("great", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.gv_comment_reply_content).text.toString())
        assertEquals(View.INVISIBLE, frame()!!.visibility)
        controller.pause().stop().destroy()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
