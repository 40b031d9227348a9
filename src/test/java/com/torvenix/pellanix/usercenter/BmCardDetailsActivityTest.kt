package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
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
import java.util.concurrent.TimeUnit

/** A coin card's details (opened from the card list with its relationId): the served card's face value and balance. */
@RunWith(RobolectricTestRunner::class)
class BmCardDetailsActivityTest {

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
    fun showsTheServedCard() {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":{"relationId":"r9","faceValueStr":"30","balanceStr":"12.5","rebateStr":"9折","suitScope":3}}"""))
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
}
