package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A game's report page: a chosen reason is sent for the shared app with the supplemental text. */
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
        val activity = Robolectric.buildActivity(AppReportActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_recommend_content)
        val end = System.currentTimeMillis() + 10000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        var reason: View? = findText(list, "色情低俗")
        assertNotNull(reason)
        while (reason!!.parent !is RecyclerView) reason = reason.parent as View
        reason.performClick()
        findText(activity.window.decorView, activity.getString(R.string.submit))!!.performClick()
        var report: RecordedRequest? = null
        while (report == null || !report.path!!.contains("accusation/add")) report = server.takeRequest(10, TimeUnit.SECONDS)!!
        val body = report.body.readUtf8()
        assertTrue(body, body.contains("systemModule=APP_SHARE") && body.contains("targetId=5") && body.contains("reason=%E8%89%B2"))
    }
}
