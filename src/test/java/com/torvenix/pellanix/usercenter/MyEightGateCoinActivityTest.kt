package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.usercenter.adapter.RevenueExpenditureAdapter
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My coins: reached by its route, the server's balance, and income and spending signed by their flag. */
@RunWith(RobolectricTestRunner::class)
class MyEightGateCoinActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/taurus/api/user/getUserExtend") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"bmbAmountStr":"88.5"}}""")
                    path.startsWith("/api/taurus/v2/bmb-income-expend/list") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":[{"transFlag":1,"transAmountStr":"10","transName":"充值"},{"transFlag":2,"transAmountStr":"3","transName":"购买"}]}""")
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

    @Test(timeout = 30000)
    fun showsTheBalanceAndSignedRecords() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.myEightGateCoinPath, host)
        assertEquals(MyEightGateCoinActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val activity = Robolectric.buildActivity(MyEightGateCoinActivity::class.java).setup().get()
        val binding = activity.binding!!
        val adapter = binding.recyclerView.adapter as RevenueExpenditureAdapter
        val end = System.currentTimeMillis() + 10_000
        while ((adapter.data.size < 2 || binding.tvBmbBalance.text.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("88.5", binding.tvBmbBalance.text.toString())
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 480, 1600)
        val amounts = (0 until 2).map {
            binding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_consumption_money).text.toString()
        }
        assertEquals(listOf("+10", "-3"), amounts)
    }
}
