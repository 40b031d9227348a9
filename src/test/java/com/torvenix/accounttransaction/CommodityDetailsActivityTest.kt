package com.torvenix.accounttransaction

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The goods detail shows what the server lists; "buy now" asks the real-name check first and opens
 * the buy page only for a verified adult.
 */
@RunWith(RobolectricTestRunner::class)
class CommodityDetailsActivityTest {

    private val server = MockWebServer()
    @Volatile private var adultStatus = 1
    @Volatile private var realNameSwitch = "on"

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                val body = when {
                    path.startsWith("/api/account-trans/v1/goods-info/sale/details") ->
                        """{"code":200,"data":{"goodsDetails":{"tradeTitle":"Lv 60 mage","gameName":"Mock Game","price":1250}}}"""
                    path.startsWith("/api/user/v2/user-authentication/module/check-user") ->
                        """{"code":200,"data":{"realNameSwitch":"$realNameSwitch","status":1,"adultStatus":$adultStatus}}"""
                    else -> """{"code":200,"data":null}"""
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        SystemUserCache.setLoginStatus(false)
        server.shutdown()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun detailShowsTheGoodsAndBuyOpensTheBuyPageOnlyForAVerifiedAdult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity::class.java).putExtra("id", "7")
        val activity = Robolectric.buildActivity(CommodityDetailsActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_trade_title)
        idleUntil { title.text.toString() == "Lv 60 mage" }
        assertEquals("Lv 60 mage", title.text.toString())
        assertEquals("Mock Game", activity.findViewById<TextView>(R.id.tv_game_name).text.toString())

        adultStatus = 0
        activity.findViewById<TextView>(R.id.btn_buy).performClick()
        // An under-age user gets the rule instead of the buy page.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        adultStatus = 1
        activity.findViewById<TextView>(R.id.btn_buy).performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(BuyNowActivity::class.java.name, next?.component?.className)
        assertEquals("7", next?.getStringExtra("id"))
        assertEquals("Lv 60 mage", next?.getStringExtra("goodsTitle"))
        assertEquals("12.50", next?.getStringExtra("goodsPrice"))
    }

    @Test(timeout = 30000)
    fun withTheRealNameSwitchOffTheCachedStatusDecides() {
        realNameSwitch = "off"
        SystemUserCache.setCommonRealNameStatus(0)
        val intent = Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity::class.java).putExtra("id", "7")
        val activity = Robolectric.buildActivity(CommodityDetailsActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.tv_trade_title).text.toString() == "Lv 60 mage" }
        activity.findViewById<TextView>(R.id.btn_buy).performClick()
        // The server's verified adult is not used: the cached unverified status asks to verify.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
