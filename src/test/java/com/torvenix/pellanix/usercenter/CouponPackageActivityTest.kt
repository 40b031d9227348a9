package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue

/** The coupon package: its route, the server's totals of a state, and that state's cards. */
@RunWith(RobolectricTestRunner::class)
class CouponPackageActivityTest {

    private val server = MockWebServer()
    private val paths = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add(path)
                return when {
                    path.startsWith("/taurus/api/cardVoucher/allList") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"status":"1","requestStatus":true,"bmbCardTotal":4,"voucherTotal":7}}""")
                    path.startsWith("/taurus/api/cardVoucher/bmbCardList") && Regex("pageNum=1(&|$)").containsMatchIn(path) ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"content":[{"id":11,"faceValueStr":"10","balanceStr":"6"},{"id":12,"faceValueStr":"5","balanceStr":"5"}]}}""")
                    // the short first page lets the list ask for the next, which is empty
                    path.startsWith("/taurus/api/cardVoucher/bmbCardList") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"content":[]}}""")
                    else -> MockResponse().setResponseCode(404)
                }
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

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun showsTheTotalsOfUsableCardsAndOpensThem() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.couponPackagePath, host)
        assertEquals(CouponPackageActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(CouponPackageActivity::class.java).setup().get()
        val binding = activity.binding!!
        waitUntil { binding.tvVoucherCount.text.contains("7") }
        assertEquals(activity.getString(R.string.coupon_bmb_card_count, 4), binding.tvBmbCardCount.text.toString())
        assertTrue(paths.first().contains("flag=1"))

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.tvAllBmbCard.performClick()
        val all = shadowOf(activity).nextStartedActivity
        assertEquals(AllBmBeanCardActivity::class.java.name, all.component!!.className)
        assertEquals("1", all.getStringExtra("flag"))

        val cards = Robolectric.buildActivity(AllBmBeanCardActivity::class.java, all).setup().get()
        val adapter = cards.binding!!.recyclerView.adapter as BmBeanCardAdapter
        waitUntil { adapter.data.size >= 2 }
        assertTrue(paths.any { it.startsWith("/taurus/api/cardVoucher/bmbCardList") && it.contains("flag=1") && it.contains("pageNum=1") })
        assertEquals(listOf(11L, 12L), adapter.data.map { it.id })
    }
}
