package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.zhangkongapp.joke.pellanix.R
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A topic link (page.special.details) opens the topic page: its description, its games (the data set the
 * server names for the topic) and its comments with their replies, each loaded from the server; a comment's reply entry opens it and its report is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ThematicDetailsActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                val body = when {
                    path.startsWith("/api/layout/v1/data-special/getDataIdById") ->
                        """{"status":1,"content":{"name":"夏日专题","dataId":7,"backgroundUrl":"","describe":"清凉好玩的游戏"}}"""
                    path.startsWith("/api/app-new/v1/app-data/list") ->
                        """{"code":200,"msg":"ok","data":[{"app":{"id":42,"name":"星海","masterName":"星海传说"}}]}"""
                    path.startsWith("/api/comment/v1/target-statistics/special-topic") ->
                        """{"status":1,"content":{"commentCount":3}}"""
                    path.startsWith("/api/comment/v1/comment/special-topic/list") ->
                        """{"code":200,"msg":"ok","data":[{"id":5,"userId":9,"content":"很好玩","userInfo":{"userName":"小明"},
                           "replyList":[{"userId":9,"userName":"小明","content":"补充一下"},{"officeReply":1,"content":"感谢支持"}]}]}"""
                    path.startsWith("/api/platform/v1/common/reason/list") ->
                        """{"code":200,"msg":"ok","data":[{"content":"广告"},{"content":"辱骂"}]}"""
                    path.startsWith("/api/platform/v1/report/user-report") -> """{"code":200,"msg":"ok","data":"ok"}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun findText(view: View, text: String, whole: Boolean = true): TextView? {
        if (view is TextView && (view.text.toString() == text || !whole && view.text.endsWith(text))) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text, whole)?.let { return it }
        return null
    }

    private fun waitForText(root: View, text: String): TextView? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root, text)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test(timeout = 60000)
    fun topicPageShowsItsGamesAndCommentsAndReportsAComment() {
        SystemUserCache.setId(9L)
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.special.details?specialId=12", Bundle())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ThematicDetailsActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ThematicDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertNotNull(waitForText(root, "清凉好玩的游戏"))
        assertNotNull(waitForText(root, "星海传说"))
        val games = requests.first { it.path!!.startsWith("/api/app-new/v1/app-data/list") }.path!!
        assertTrue(games, games.contains("dataId=7"))
        val comment = waitForText(root, "很好玩")
        assertNotNull(comment)
        assertTrue(requests.any { it.path!!.startsWith("/api/comment/v1/comment/special-topic/list") && it.path!!.contains("id=12") })
        // Its replies: the author's with the author's mark before the name, the platform's as the customer-service reply.
        val authorReply = findText(root, "小明: 补充一下", whole = false)!!.text as Spanned
        assertTrue(authorReply.getSpans(0, 1, ImageSpan::class.java).isNotEmpty())
        assertNotNull(findText(root, "客服回复：感谢支持"))

        // The comment shows its reply and report entries; the reply entry opens the comment's details.
        val row = comment!!.parent as View
        val replyEntry = row.findViewById<View>(R.id.comment_item_reply_img)
        val reportEntry = row.findViewById<View>(R.id.comment_item_report)
        assertTrue(replyEntry.isShown && replyEntry.width > 0 && reportEntry.isShown && reportEntry.width > 0 && reportEntry.background != null)
        replyEntry.performClick()
        assertEquals("com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", shadowOf(activity).nextStartedActivity.component?.className)

        // Another user's comment: its report opens the report screen, which sends the chosen reason.
        row.findViewById<View>(R.id.comment_item_report).performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(CommentReportActivity::class.java.name, report.component?.className)
        val reportActivity = Robolectric.buildActivity(CommentReportActivity::class.java, report).setup().get()
        val reason = waitForText(reportActivity.window.decorView, "辱骂") as RadioButton
        reportActivity.findViewById<RadioGroup>(R.id.rg_comment_report_reasons).check(reason.id)
        reportActivity.findViewById<Button>(R.id.btn_comment_report_submit).performClick()
        val end = System.currentTimeMillis() + 10000
        while (!reportActivity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val sent = requests.first { it.path!!.startsWith("/api/platform/v1/report/user-report") }.body.readUtf8()
        assertTrue(sent, sent.contains("targetId=5") && sent.contains("reason=%E8%BE%B1%E9%AA%82"))
        assertTrue(reportActivity.isFinishing)
    }

    @Test(timeout = 60000)
    fun aReportNamesTheCommentsAuthor() {
        // The reporter (user 3) reports the comment of user 9.
        SystemUserCache.setId(3L)
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.special.details?specialId=12", Bundle())
        val activity = Robolectric.buildActivity(ThematicDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val row = waitForText(activity.window.decorView, "很好玩")!!.parent as View
        row.findViewById<View>(R.id.comment_item_report).performClick()
        val reportActivity = Robolectric.buildActivity(CommentReportActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val reason = waitForText(reportActivity.window.decorView, "广告") as RadioButton
        reportActivity.findViewById<RadioGroup>(R.id.rg_comment_report_reasons).check(reason.id)
        reportActivity.findViewById<Button>(R.id.btn_comment_report_submit).performClick()
        val end = System.currentTimeMillis() + 10000
        while (!reportActivity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val sent = requests.first { it.path!!.startsWith("/api/platform/v1/report/user-report") }.body.readUtf8()
        assertTrue(sent, sent.contains("targetId=5") && sent.contains("targetUserId=9"))
    }
}
