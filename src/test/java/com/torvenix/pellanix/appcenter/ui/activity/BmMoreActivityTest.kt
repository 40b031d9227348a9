package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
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

/** A home row's "more" (page.category) opens BmMoreActivity, which lists the games of the row's data set. */
@RunWith(RobolectricTestRunner::class)
class BmMoreActivityTest {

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
    fun moreListShowsTheRowsGames() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":[{"app":{"id":42,"name":"星海","masterName":"星海传说"}}]}"""))
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.category?manage_dataid=7", Bundle().apply { putString("title", "热门推荐") })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BmMoreActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(BmMoreActivity::class.java, intent).setup().get()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(activity.window.decorView, "星海传说")
            Thread.sleep(20)
        }
        assertNotNull(row)
        val path = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=7") && path.contains("pageNum=1"))
    }
}
