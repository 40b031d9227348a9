package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
 * 存档审核, opened from the sandbox tab's archive button: the player uploads awaiting audit are listed
 * on the first tab (its count beside the title), and 通过 sends that share's approval and takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveAuditActivityTest {

    private val server = MockWebServer()
    private val audits = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/api/app-surround/v1/cloud-archive-share/audit-source-sum" ->
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"playUploadNum":2,"graspNum":0}}""")
                "/api/app-surround/v1/cloud-archive-share/audit-list" -> if (request.requestUrl!!.queryParameter("source") != "1") {
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":[]}""")
                } else MockResponse().setBody(
                    """{"code":200,"msg":"ok","data":[{"shareId":91,"title":"满级存档","nickname":"阿星","appName":"像素农场"},
                    {"shareId":92,"title":"通关存档","nickname":"小林","appName":"像素农场"}]}""")
                "/api/app-surround/v1/cloud-archive-share/audit" -> {
                    audits.add(request.body.readUtf8())
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
                else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    @Test
    fun passSendsTheApprovalAndTakesTheShareOffTheList() {
        val page = Robolectric.buildActivity(ArchiveAuditActivity::class.java).setup().get()
        val pager = page.findViewById<ViewPager2>(R.id.view_pager)
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 720, 1280)
        val list = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        waitFor { (list.adapter?.itemCount ?: 0) == 2 && page.number[0] == "2" }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)

        list.getChildAt(0).findViewById<View>(R.id.tv_audit_pass).performClick()
        waitFor { audits.isNotEmpty() && list.adapter!!.itemCount == 1 }
        assertTrue(audits[0], audits[0].contains("shareId=91") && audits[0].contains("auditStatus=1"))
    }
}
