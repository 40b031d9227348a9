package com.pellanix.forum.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl
import com.pellanix.forum.ui.view.TopicView
import com.torvenix.forum.find.ui.fragments.FindFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.TopicInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A moderator's pop-ups on a post: the audit's pass and the delete after its confirmation reach the forum server. */
@RunWith(RobolectricTestRunner::class)
class ForumPopupWindowsTest {

    private val server = MockWebServer()
    private lateinit var activity: Activity
    private lateinit var presenter: TopicPresenterImpl

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        repeat(3) { server.enqueue(MockResponse().setBody("""{"state":1,"msg":"ok"}""")) }
        server.start()
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(View(activity))
        // the post page's view: the pop-ups' replies only show there
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TopicView::class.java)) { _, _, _ -> null } as TopicView
        presenter = TopicPresenterImpl("7", activity, view)
    }

    @After
    fun tearDown() {
        FindFragment.permissionMap = null
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun aModeratorPassesAPostInTheAuditPopup() {
        val popup = AuditPopupWindow(activity, presenter, "7", "1")
        popup.show(activity.window.decorView)
        popup.popupWindow.contentView.findViewById<View>(com.torvenix.pellanix.forum.R.id.tv_audit_pass).performClick()
        val path = requestTo("/bbs_two/check_content.action")
        assertTrue(path, path.contains("b_unified_id=7") && path.contains("show_type=1") && path.contains("state=0"))
    }

    @Test(timeout = 30000)
    fun aModeratorDeletesAPostAfterConfirming() {
        FindFragment.permissionMap = mapOf("4_1_12_3" to "1")
        val topic = TopicInfo().apply { id = "7"; b_forum_id = "12" }
        val popup = DeletePopupWindow(activity, presenter, topic, "1")
        popup.show2(activity.window.decorView, DeletePopupWindow.TOPIC_DELETE)
        popup.updateOperateVisibility()
        popup.setReportReason("确定删除这个帖子吗？")
        assertTrue(popup.deleteButton.visibility == View.VISIBLE)
        popup.deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(450) // past the click debounce that all views share
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        val path = requestTo("/bbs_two/update_status.action")
        assertTrue(path, path.contains("type=1001") && path.contains("b_id=7"))
    }

    private fun requestTo(prefix: String): String {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            val request = server.takeRequest(50, TimeUnit.MILLISECONDS)
            if (request != null && request.path!!.startsWith(prefix)) return request.path!!
            shadowOf(Looper.getMainLooper()).idle()
        }
        return ""
    }
}
