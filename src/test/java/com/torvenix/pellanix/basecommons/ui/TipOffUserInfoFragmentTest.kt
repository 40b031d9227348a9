package com.torvenix.pellanix.basecommons.ui

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/** Reporting a user's profile: the checked violation types and the text go to the server, and the page closes. */
@RunWith(RobolectricTestRunner::class)
class TipOffUserInfoFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"ok"}"""))
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun theCheckedTypesAreReportedForTheUser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TipOffUserInfoFragment.newInstance("77", "小明", null)).commitNow()
        assertEquals("小明", activity.findViewById<TextView>(R.id.tv_tip_off_nickname).text.toString())

        activity.findViewById<CheckBox>(R.id.cb_nickname).isChecked = true
        activity.findViewById<CheckBox>(R.id.cb_avatar).isChecked = true
        activity.findViewById<EditText>(R.id.et_tip_off_explain).setText("昵称含广告")
        activity.findViewById<TextView>(R.id.action_bar_right_title).performClick()

        val report = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(report)
        assertTrue(report!!.path!!.endsWith("report/tip-off"))
        val body = report.body.readUtf8()
        assertTrue(body, body.contains("targetId=77") && body.contains("targetTypes=2%2C1")
            && body.contains("postscript=%E6%98%B5"))
        val end = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
