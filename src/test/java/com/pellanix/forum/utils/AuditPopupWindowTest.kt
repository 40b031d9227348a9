package com.pellanix.forum.utils

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl
import com.pellanix.forum.ui.view.TopicView
import com.torvenix.pellanix.forum.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * A moderator audits a post from its pop-up: "pass" sends the post's audit result to the forum
 * server's check_content and the page hears the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class AuditPopupWindowTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.SYVIMEX_FORUM_DOMAIN", server.url("/").toString())
        // the service keeps the address it first read; an earlier test may have set it
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_FORUM_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun passSendsTheAuditOfThePost() {
        server.enqueue(MockResponse().setBody("""{"state":1,"msg":"审核成功"}"""))
        val calls = mutableListOf<String>()
        val view = Proxy.newProxyInstance(TopicView::class.java.classLoader, arrayOf(TopicView::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as TopicView
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val popup = AuditPopupWindow(activity, TopicPresenterImpl("88", activity, view), "88", "1")
        popup.show(anchor)
        assertTrue(popup.popupWindow.isShowing)

        popup.popupWindow.contentView.findViewById<View>(R.id.tv_audit_pass).performClick()
        val end = System.currentTimeMillis() + 10000
        while (!calls.contains("hideLoading") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertFalse(popup.popupWindow.isShowing)
        val path = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/bbs_two/check_content.action?"))
        assertTrue(path, path.contains("b_unified_id=88") && path.contains("show_type=1") && path.contains("state=0"))
        assertEquals(listOf("showLoading", "showLikeMsg", "hideLoading"), calls)
    }
}
