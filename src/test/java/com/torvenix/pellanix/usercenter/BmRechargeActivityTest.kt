package com.torvenix.pellanix.usercenter

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.setLastClickTime
import com.torvenix.pellanix.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.pellanix.usercenter.ui.activity.ThirdPartyPaymentActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Recharge: opened by the page.recharge jump, the amount checked, the order placed in fen, the unpaid answer shown. */
@RunWith(RobolectricTestRunner::class)
class BmRechargeActivityTest {

    private val server = MockWebServer()
    private var switchFlag = 1

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return MockResponse().setBody(when {
                    path.startsWith("/taurus/api/channelSwitch/configuration") ->
                        """{"content":{"channelSwitches":[{"switchFlag":$switchFlag,"code":"bmb_recharge"}]}}"""
                    path.startsWith("/api/taurus/v1/paychannel/list") ->
                        """{"status":0,"content":[{"paymentMode":"Alipay","payButtonName":"支付宝","discount":0}]}"""
                    path.startsWith("/taurus/api/bmb/pay/order/v3") ->
                        """{"orderNo":"R1","appId":"app","amount":"10000","attach":"a","notifyUrl":"n","signature":"s"}"""
                    path.startsWith("/taurus/api/sdk/queryOrder") -> """{"code":200,"data":{"payStatus":0}}"""
                    else -> return MockResponse().setResponseCode(404)
                })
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

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(jumpUrl: String): BmRechargeActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, jumpUrl, null)
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BmRechargeActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(BmRechargeActivity::class.java, opened).setup().get()
    }

    private fun clickPay(activity: BmRechargeActivity) {
        setLastClickTime(0)
        activity.binding!!.btnRechargePay.performClick()
    }

    @Test(timeout = 40000)
    fun placesTheOrderOfTheChosenAmountAndShowsItUnpaid() {
        val recharge = open("bm://page.recharge")
        val b = recharge.binding!!
        b.rgRechargeAmount.check(R.id.rb_recharge_100)
        assertEquals("100", b.etRechargeAmount.text.toString())
        clickPay(recharge)
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.startsWith("/taurus/api/channelSwitch/configuration"))
        waitFor { shadowOf(recharge).peekNextStartedActivity() != null }
        val toPay = shadowOf(recharge).nextStartedActivity
        assertEquals("100", toPay.getStringExtra(ThirdPartyPaymentActivity.EXTRA_MONEY))

        val pay = Robolectric.buildActivity(ThirdPartyPaymentActivity::class.java, toPay).setup().get()
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.startsWith("/api/taurus/v1/paychannel/list"))
        val rv = pay.binding!!.rvPayChannel
        waitFor { (rv.adapter as PaymentPageAdapter).data.size == 1 }
        rv.measure(0, 0)
        rv.layout(0, 0, 480, 1600)
        // The channel shows its name, and no discount badge when it gives none.
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("支付宝", row.findViewById<android.widget.TextView>(R.id.joke_item_pay_name).text.toString())
        assertFalse(row.findViewById<android.view.View>(R.id.joke_item_pay_discount).isShown)
        row.performClick()

        val order = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(order.path!!.startsWith("/taurus/api/bmb/pay/order/v3"))
        val body = order.body.readUtf8()
        assertTrue(body, body.contains("totalAmount=10000"))
        // The pay plug-in stand-in answers unpaid; the server's order state decides.
        waitFor { server.requestCount == 4 }
        assertEquals("/taurus/api/sdk/queryOrder?orderNo=R1", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        waitFor { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertFalse(pay.isFinishing)
    }

    @Test(timeout = 30000)
    fun refusesAmountsOutOfRangeAndAClosedRecharge() {
        val recharge = open("bm://page.recharge?growthValue=30")
        val b = recharge.binding!!
        assertEquals("30", b.etRechargeAmount.text.toString())
        for ((amount, message) in listOf("" to R.string.recharge_amount_empty, "0" to R.string.recharge_amount_wrong,
                "9.99" to R.string.recharge_amount_range, "10000.01" to R.string.recharge_amount_range)) {
            b.etRechargeAmount.setText(amount)
            clickPay(recharge)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(recharge.getString(message), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(0, server.requestCount)

        switchFlag = 0
        b.etRechargeAmount.setText("10")
        clickPay(recharge)
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.startsWith("/taurus/api/channelSwitch/configuration"))
        waitFor { ShadowToast.getTextOfLatestToast() == recharge.getString(R.string.recharge_closed) }
        assertEquals(recharge.getString(R.string.recharge_closed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(recharge).nextStartedActivity)
    }
}
