package com.torvenix.gamevideo.mvp.view.activity

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.pellanix.gamevideo.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reporting a video: the server's reasons are offered, and the picked one goes out with the video id; success closes the screen. */
@RunWith(RobolectricTestRunner::class)
class VideoReportingActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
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
    fun thePickedReasonIsReportedForTheVideo() {
        server.enqueue(MockResponse().setBody("""{"state":"1","data":[{"id":"3","name":"低俗"},{"id":"4","name":"侵权"}]}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoReportingActivity::class.java)
            .putExtra("video_id", "88").putExtra("state", "1")
        val activity = Robolectric.buildActivity(VideoReportingActivity::class.java, intent).setup().get()
        val reasons = activity.findViewById<RadioGroup>(R.id.rg_gv_report_reasons)
        waitFor { reasons.childCount == 2 }
        assertEquals("侵权", (reasons.getChildAt(1) as RadioButton).text.toString())
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.startsWith("/video/reporting_options"))

        activity.findViewById<android.view.View>(R.id.tv_gv_report_submit).performClick()
        assertFalse(activity.isFinishing)

        server.enqueue(MockResponse().setBody("""{"state":"1","msg":"ok"}"""))
        (reasons.getChildAt(1) as RadioButton).isChecked = true
        activity.findViewById<android.view.View>(R.id.tv_gv_report_submit).performClick()
        waitFor { activity.isFinishing }
        val report = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/video/report", report.encodedPath)
        assertEquals("88", report.queryParameter("video_id"))
        assertEquals("4", report.queryParameter("dictionary_id"))
        assertTrue(activity.isFinishing)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
