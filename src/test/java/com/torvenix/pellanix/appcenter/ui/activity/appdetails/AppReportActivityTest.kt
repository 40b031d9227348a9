package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A game's report page: a reason picked on the screen is sent for the shared app with the typed text and contact. */
@RunWith(RobolectricTestRunner::class)
class AppReportActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.contains("reason/list")) """{"code":200,"data":[{"content":"涉及侵权"},{"content":"色情低俗"}]}"""
                else """{"code":200,"data":"ok"}""")
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun theChosenReasonIsReported() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppReportActivity::class.java)
            .putExtra("gameName", "星海").putExtra("targetId", 5L).putExtra("targetUserId", 9L)
        val controller = Robolectric.buildActivity(AppReportActivity::class.java, intent).setup()
        val activity = controller.get()
        // the screen draws its own title bar with 提交, under no window bar
        assertNull(activity.supportActionBar)
        var reason: View? = null
        val end = System.currentTimeMillis() + 10000
        while (reason == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            reason = findText(activity.window.decorView, "色情低俗")?.takeIf { it.isShown }
            Thread.sleep(20)
        }
        assertNotNull(reason)
        while (reason!!.parent !is RecyclerView) reason = reason.parent as View
        reason.performClick()
        activity.findViewById<EditText>(R.id.ed_report).setText("盗用素材")
        activity.findViewById<EditText>(R.id.ed_cell).setText("13800000000")
        findText(activity.window.decorView, activity.getString(R.string.submit))!!.performClick()
        var report: RecordedRequest? = null
        while (report == null || !report.path!!.contains("accusation/add")) report = server.takeRequest(10, TimeUnit.SECONDS)!!
        val body = report.body.readUtf8()
        assertTrue(body, body.contains("systemModule=APP_SHARE") && body.contains("targetId=5") && body.contains("reason=%E8%89%B2")
            && body.contains("supplementalReason=%E7%9B%97") && body.contains("contact=13800000000"))
        controller.pause().stop().destroy()
    }
}
