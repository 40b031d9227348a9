package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.UseRecordsActivity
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
import java.util.concurrent.TimeUnit

/** A coin card's details (opened from the card list with its relationId): the served card's face value and balance, and its use records. */
@RunWith(RobolectricTestRunner::class)
class BmCardDetailsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/taurus/api/bmbCard/userDetails") -> MockResponse().setBody(
                    """{"code":200,"data":{"relationId":"r9","faceValueStr":"30","balanceStr":"12.5","rebateStr":"9折","suitScope":3}}""")
                request.path!!.startsWith("/taurus/api/bmbCard/flowingList") -> MockResponse().setBody(
                    """{"code":200,"data":{"content":[{"transName":"充值游戏","transNo":"T1","createTime":"2026-12-01","transAmountNewStr":"-5"}]}}""")
                else -> MockResponse().setResponseCode(404)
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

    @Test(timeout = 30000)
    fun showsTheServedCard() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmCardDetailsActivity::class.java).putExtra("relationId", "r9")
        val activity = Robolectric.buildActivity(BmCardDetailsActivity::class.java, intent).setup().get()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/taurus/api/bmbCard/userDetails") && request.path!!.contains("relationId=r9"))
        val b = activity.binding!!
        val end = System.currentTimeMillis() + 10_000
        while (b.tvFaceValue.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("\u00A530", b.tvFaceValue.text.toString())
        assertEquals("\u00A512.5", b.tvBalance.text.toString())
        assertEquals("9折", b.tvRebate.text.toString())
    }

    @Test(timeout = 30000)
    fun usageRecordListsTheCardsServedRecords() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmCardDetailsActivity::class.java).putExtra("relationId", "r9")
        val controller = Robolectric.buildActivity(BmCardDetailsActivity::class.java, intent).setup()
        val details = controller.get()
        server.takeRequest(10, TimeUnit.SECONDS)!!
        waitUntil { details.binding!!.tvFaceValue.text.isNotEmpty() }
        details.binding!!.actionBar.rightTitle!!.performClick()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(UseRecordsActivity::class.java.name, opened.component!!.className)

        val records = Robolectric.buildActivity(UseRecordsActivity::class.java, opened).setup()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/taurus/api/bmbCard/flowingList") && request.path!!.contains("relationId=r9"))
        val list = records.get().binding!!.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("充值游戏", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.txt_mybill_title).text.toString())
        records.destroy()
        controller.destroy()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
