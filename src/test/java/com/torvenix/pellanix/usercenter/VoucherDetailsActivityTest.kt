package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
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
import org.robolectric.Shadows.shadowOf

/** A voucher's details from the voucher-details request, and its "suitable games" page. */
@RunWith(RobolectricTestRunner::class)
class VoucherDetailsActivityTest {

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
    fun showsTheServersVoucherAndOpensItsGames() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"id":31,"name":"满50减5",
            "requirementAmountStr":"满50元可用","faceAmountStr":"5","suitScopeStr":"指定游戏",
            "validStartTime":"2026-01-02 10:00:00","validEndTime":"2026-02-03 23:59:59","createTime":"2026-01-01 08:00:00",
            "source":"活动赠送","useCondition":1,"suitScope":2,"suitScene":1}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), VoucherDetailsActivity::class.java)
            .putExtra("relationId", "7").putExtra("flag", "1")
        val activity = Robolectric.buildActivity(VoucherDetailsActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        val end = System.currentTimeMillis() + 10_000
        while (binding.tvVoucherName.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("满50减5", binding.tvVoucherName.text.toString())
        assertEquals("满50元可用", binding.tvUseCondition.text.toString())
        assertEquals("¥5", binding.tvFaceAmount.text.toString())
        assertEquals("2026/01/02-2026/02/03", binding.tvValidTime.text.toString())
        assertEquals(View.VISIBLE, binding.llRequirement.visibility)
        assertEquals(View.GONE, binding.llIntroduce.visibility)
        // The detail rows carry their captions.
        assertEquals(listOf("使用条件", "适用范围", "有效期"), listOf(binding.llRequirement, binding.llSuitScope, binding.llValidTime)
            .map { (it.getChildAt(0) as android.widget.TextView).text.toString() })
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertTrue(request.path!!, request.path!!.startsWith("/taurus/api/voucher/details") && request.path!!.contains("relationId=7"))

        binding.tvSuitableGame.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        val url = opened.extras?.keySet()?.map { opened.extras?.get(it).toString() }?.firstOrNull { it.contains("SuitableGame") }
        assertTrue("$url", url != null && url.contains("/scope/SuitableGame?targetId=31&type=3"))
    }
}
