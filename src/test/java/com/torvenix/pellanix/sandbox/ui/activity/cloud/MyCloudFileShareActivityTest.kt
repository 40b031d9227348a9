package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.sandbox.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** page.my.share.archive lists the archives I shared, each with its review state. */
@RunWith(RobolectricTestRunner::class)
class MyCloudFileShareActivityTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun listsMySharesWithTheirReviewState() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val data = if (request.requestUrl!!.encodedPath == "/api/app-surround/v1/cloud-archive-share/list-my-share")
                    """{"cloudArchiveShareVos":[{"id":5,"title":"第一章存档","description":"刚通关","auditStatus":0},
                        {"id":6,"title":"全收集","description":"百分百","auditStatus":1}]}"""
                else "null"
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())

        PageJumpUtil.jump(app, "bm://page.my.share.archive", null)
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MyCloudFileShareActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(MyCloudFileShareActivity::class.java, opened).setup().get()
        val end = System.currentTimeMillis() + 10000
        while (activity.adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val list = activity.binding!!.rvMyShare
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("全收集", second.findViewById<TextView>(R.id.tv_my_share_title).text.toString())
        assertEquals("已通过", second.findViewById<TextView>(R.id.tv_my_share_status).text.toString())
        assertEquals("审核中", list.getChildAt(0).findViewById<TextView>(R.id.tv_my_share_status).text.toString())
        activity.finish()
    }
}
