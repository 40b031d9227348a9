package com.torvenix.pellanix.welfarecenter

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The rebate gift codes: reached by the rebate.giftCode jump, the first page asked and its codes shown. */
@RunWith(RobolectricTestRunner::class)
class RebateGiftCodeActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsTheIssuedCodes() {
        val app: Application = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://rebate.giftCode", null)
        assertEquals(RebateGiftCodeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"actTitle":"首充返利","icon":"","cardNo":"AB12CD","orderTime":"2026-12-01"}]}"""))
        val activity = Robolectric.buildActivity(RebateGiftCodeActivity::class.java).setup().get()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/api/platform/v1/rebate-props/list-info"))
        assertTrue(request.path, request.path!!.contains("pageNum=1"))
        val b = activity.binding!!
        val end = System.currentTimeMillis() + 10_000
        while ((b.recyclerView.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        b.recyclerView.measure(0, 0)
        b.recyclerView.layout(0, 0, 480, 800)
        val row = b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("礼包码：AB12CD", row.findViewById<TextView>(R.id.tv_rebate_gift_code).text.toString())
        assertEquals("首充返利", row.findViewById<TextView>(R.id.tv_rebate_gift_name).text.toString())
    }
}
