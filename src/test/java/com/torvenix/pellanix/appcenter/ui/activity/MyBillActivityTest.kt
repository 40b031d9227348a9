package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/**
 * The bill list shows the page of bills the server sends, and a tap on a bill opens its details
 * with the bill's fields.
 */
@RunWith(RobolectricTestRunner::class)
class MyBillActivityTest {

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

    @Test(timeout = 30000)
    fun listsTheBillsAndOpensOne() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"msg":"ok","data":{"content":[
               {"orderNo":"A1001","transName":"充值","createTime":"2026-12-01","transAmountStr":"12.00"},
               {"orderNo":"A1002","transName":"购买礼包","createTime":"2026-12-02","transAmountStr":"6.00"}]}}"""))
        val activity = Robolectric.buildActivity(MyBillActivity::class.java).setup().get()
        val list = activity.binding!!.recyclerView
        val end = System.currentTimeMillis() + 10000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.contains("taurus/api/consume/bill"))
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("充值", row.findViewById<TextView>(R.id.txt_mybill_title).text.toString())
        assertEquals("-12.00", row.findViewById<TextView>(R.id.txt_mybill_money).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BillDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("A1001", next.extras!!.getString("orderno"))
        // the details put each label before its value
        val details = Robolectric.buildActivity(BillDetailsActivity::class.java, next).setup()
        val shown = details.get().binding!!
        assertEquals("订单编号：A1001", shown.tvOrdernumber.text.toString())
        assertEquals("订单金额：12.00", shown.tvAmount.text.toString())
        assertEquals("交易日期：2026-12-01", shown.tvCreatetime.text.toString())
        assertTrue(shown.tvOrdernumber.isShown)
        details.pause().stop().destroy()
    }
}
