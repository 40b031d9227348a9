package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/** The home tab's page loads its templates from the layout server and shows them as rows. */
@RunWith(RobolectricTestRunner::class)
class BmHomeTabFragmentTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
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
    fun homePageShowsTheServersRows() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[{"code":"title","orderStyle":13,"dataId":3,"data":[{"leftTitle":"今日推荐"}]}]}}"""))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(activity.window.decorView, "今日推荐")
            Thread.sleep(20)
        }
        assertNotNull(row)
        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/api/layout/pages/discoveryPage"))
    }
}
