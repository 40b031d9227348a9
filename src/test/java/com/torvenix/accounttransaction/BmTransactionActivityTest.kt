package com.torvenix.accounttransaction

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.activity.BmTransactionActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trading home lists the accounts on sale and the platform's buying notice from the server. */
@RunWith(RobolectricTestRunner::class)
class BmTransactionActivityTest {

    private val server = MockWebServer()
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                synchronized(paths) { paths.add(path) }
                val body = when {
                    path.startsWith("/api/account-trans/v2/goods-info/sale/latest") ->
                        """{"code":200,"data":[{"goodsId":7,"userId":3,"gameName":"Mock Game","tradeTitle":"Lv 60 mage",
                           "price":"1250","totalRecharge":"300","shelvesTime":"2026-12-01"}]}"""
                    path.startsWith("/api/account-trans/v1/goods-info/official-selection") ->
                        """{"code":200,"data":[{"goodsId":12,"gameId":5,"masterName":"Star Game","tradeTitle":"full set",
                           "price":"880","totalRecharge":"500","childUserCreateDays":"30","clinchTime":"2026-12-02"}]}"""
                    path.startsWith("/api/public/v1/config/key") -> """{"code":200,"data":{"value":"Buy with care"}}"""
                    path.startsWith("/api/activity-new/v1/account-trans/get-config") ->
                        """{"code":200,"data":{"value":"{\"treasure_title\":\"小号夺宝\"}"}}"""
                    else -> """{"code":200,"data":null}"""
                }
                return MockResponse().setBody(body)
            }
        }
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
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
    fun homeShowsAccountsOnSaleAndTheBuyingNotice() {
        val activity = Robolectric.buildActivity(BmTransactionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val notice = activity.findViewById<TextView>(R.id.tv_buy_notice)

        // Until the list arrives the adapter's one row is the loading view, so wait for its data.
        idleUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true && notice.visibility == View.VISIBLE }

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Mock Game", row.findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals("Lv 60 mage", row.findViewById<TextView>(R.id.tv_introduction).text.toString())
        assertEquals("12.50", row.findViewById<TextView>(R.id.price_number).text.toString())
        assertEquals("Buy with care", notice.text.toString())
        val sent = synchronized(paths) { paths.toList() }
        assertTrue(sent.toString(), sent.any { it.contains("pageNum=1") && it.contains("sortType=1") })
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/public/v1/config/key?key=account_buy_notice") })
    }

    @Test(timeout = 30000)
    fun officialSelectionShowsItsGoodsAndATapOpensTheirDetails() {
        val activity = Robolectric.buildActivity(BmTransactionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_official_selection)
        idleUntil { list.visibility == View.VISIBLE }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Star Game", row.findViewById<TextView>(R.id.game_name_tv).text.toString())
        assertEquals("8.80", row.findViewById<TextView>(R.id.money_tv).text.toString())
        assertEquals("小号已创建30天，累计充值500元", row.findViewById<TextView>(R.id.count_recharge_tv).text.toString())
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CommodityDetailsActivity::class.java.name, next?.component?.className)
        assertEquals("12", next?.getStringExtra("id"))
        // A sold account's details are asked for among the sold ones.
        Robolectric.buildActivity(CommodityDetailsActivity::class.java, next).setup()
        idleUntil { synchronized(paths) { paths.any { it.startsWith("/api/account-trans/v1/goods-info/clinch/details") } } }
        assertTrue(paths.toString(), synchronized(paths) { paths.any { it.startsWith("/api/account-trans/v1/goods-info/clinch/details") } })
    }

    @Test(timeout = 30000)
    fun theTreasureConfigShowsTheTreasureListAndAsksForIt() {
        val activity = Robolectric.buildActivity(BmTransactionActivity::class.java).setup().get()
        val treasure = activity.findViewById<View>(R.id.rv_treasure)
        idleUntil { treasure.visibility == View.VISIBLE && synchronized(paths) { paths.any { it.startsWith("/api/account-trans/v1/treasure/list") } } }

        assertEquals(View.VISIBLE, treasure.visibility)
        assertTrue(synchronized(paths) { paths.any { it.startsWith("/api/account-trans/v1/treasure/list") } })
        activity.finish()
    }
}
