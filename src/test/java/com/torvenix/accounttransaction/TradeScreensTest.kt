package com.torvenix.accounttransaction

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.ui.activity.SuperValueActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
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

/**
 * The trade record pages (purchased, in audit) and the treasure detail load what the server lists; a record opens its details.
 * The game filter sorts the games on sale by initial ("#" last) and hands the pick back to the super-value page.
 */
@RunWith(RobolectricTestRunner::class)
class TradeScreensTest {

    private val server = MockWebServer()
    private val paths = mutableListOf<String>()
    private val bodies = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                synchronized(paths) { paths.add(path) }
                val body = bodies.entries.firstOrNull { path.startsWith(it.key) }?.value ?: """{"code":200,"data":[]}"""
                return MockResponse().setBody(body)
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

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test(timeout = 30000)
    fun inAuditPageListsTheSellersApplications() {
        bodies["/api/account-trans/v1/goods-application/records/user"] =
            """{"code":200,"data":[{"id":5,"gameName":"Mock Game","tradeTitle":"Lv 80 knight","auditStatus":1,"auditStatusName":"审核中","price":9900}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), BmMyTransactionActivity::class.java).putExtra("index", 2)
        val activity = Robolectric.buildActivity(BmMyTransactionActivity::class.java, intent).setup().get()

        var list: RecyclerView? = null
        idleUntil {
            list = activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerview) }
                .firstOrNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
            list != null
        }
        val row = firstRow(list!!)
        assertEquals("Lv 80 knight", row.findViewById<TextView>(R.id.tv_introduction).text.toString())
        assertEquals("99.00", row.findViewById<TextView>(R.id.price_number).text.toString())
        val sent = synchronized(paths) { paths.toList() }
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/goods-application/records/user?statisticsNo=") && it.contains("pageNum=1") })

        row.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("3", details.getStringExtra("status"))
        assertEquals("5", details.getStringExtra("id"))
    }

    @Test(timeout = 30000)
    fun purchasedPageListsTheBuyersOrdersWithTheirState() {
        bodies["/api/account-trans/v1/orders/my-purchased"] =
            """{"code":200,"data":[{"id":6,"gameName":"Mock Game","tradeTitle":"Lv 70 archer","goodsStatus":3,"createTime":"2024-05-01 10:00:00"}]}"""
        val activity = Robolectric.buildActivity(BmMyTransactionActivity::class.java).setup().get()

        var row: View? = null
        idleUntil {
            row = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerview) }
                .filter { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
                .map { firstRow(it) }.firstOrNull { it.findViewById<View>(R.id.tv_transaction_status) != null }
            row != null
        }
        assertEquals("Lv 70 archer", row!!.findViewById<TextView>(R.id.tv_introduction).text.toString())
        assertEquals("交易成功", row!!.findViewById<TextView>(R.id.tv_transaction_status).text.toString())
        val sent = synchronized(paths) { paths.toList() }
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/orders/my-purchased?statisticsNo=") && it.contains("sourceType=0") })
    }

    @Test(timeout = 30000)
    fun treasureTabListsTheUsersDrawsAndARowOpensItsTreasure() {
        bodies["/api/account-trans/v1/treasure/my-list"] =
            """{"code":200,"data":[{"goodsNo":"G7","tradeTitle":"Rare mount","gameName":"Mock Game","buyTreasureNumber":3,
               "treasureStatus":1,"status":1,"luckyCode":"10086"}]}"""
        val activity = Robolectric.buildActivity(BmMyTransactionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_treasure).performClick()

        var list: RecyclerView? = null
        idleUntil {
            list = activity.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_treasure_record) }
                .firstOrNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
            list != null
        }
        val row = firstRow(list!!)
        assertEquals("Rare mount", row.findViewById<TextView>(R.id.tv_tradeTitle).text.toString())
        assertEquals("已中奖", row.findViewById<TextView>(R.id.tv_treasure_status).text.toString())
        assertEquals("幸运码：10086", row.findViewById<TextView>(R.id.tv_luck_number).text.toString())
        val sent = synchronized(paths) { paths.toList() }
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/treasure/my-list?") && it.contains("pageNum=1") })

        row.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TakeTreasureDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("G7", detail.getStringExtra("id"))
    }

    @Test(timeout = 30000)
    fun treasureDetailShowsProgressAndTheBuyersRecords() {
        bodies["/api/account-trans/v1/treasure/details"] =
            """{"code":200,"data":{"goodsNo":"G1","tradeTitle":"Rare mount","treasureNumber":10,"remainNum":4,"goodsScreenshotsList":[{"id":1,"url":""}],
               "userTreasureRecordList":[{"userId":1,"nickname":"Ann","codeNum":3,"joinTime":"12-14 10:00"}]}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity::class.java).putExtra("id", "G1")
        val activity = Robolectric.buildActivity(TakeTreasureDetailActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_trade_title)

        idleUntil { title.text.isNotEmpty() }

        assertEquals("Rare mount", title.text.toString())
        assertEquals("已参与 6 / 10", activity.findViewById<TextView>(R.id.tv_treasure_progress).text.toString())
        val records = activity.findViewById<RecyclerView>(R.id.rv_user_record)
        assertEquals(1, records.adapter?.itemCount)
        assertEquals("Ann", firstRow(records).findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_buy_code).visibility)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rv_img_banner).adapter?.itemCount)
        val sent = synchronized(paths) { paths.toList() }
        assertTrue(sent.toString(), sent.any { it.startsWith("/api/account-trans/v1/treasure/details?") && it.contains("goodsNo=G1") })
    }

    @Test(timeout = 30000)
    fun gameFilterSortsByInitialAndReturnsThePickedGame() {
        bodies["/api/account-trans/v1/goods-info/sale-goods-list"] =
            """{"code":200,"data":[{"id":3,"appName":"9 Lives","letters":"#"},{"id":2,"appName":"Blade","letters":"B"},{"id":1,"appName":"Arena","letters":"A"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), GameSearchActivity::class.java).putExtra("formSuper", true)
        val activity = Robolectric.buildActivity(GameSearchActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 3 }

        val names = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.torvenix.accounttransaction.bean.AtSearchEntity).appName }
        assertEquals(listOf("Arena", "Blade", "9 Lives"), names)
        firstRow(list).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(SuperValueActivity.GAME_ID_KEY, 0))
        assertEquals("Arena", shadowOf(activity).resultIntent.getStringExtra(SuperValueActivity.GAME_NAME_KEY))
    }

    @Test(timeout = 30000)
    fun gameFilterListsAGameWithoutAnInitial() {
        bodies["/api/account-trans/v1/goods-info/sale-goods-list"] =
            """{"code":200,"data":[{"id":1,"appName":"Arena","letters":"A"},{"id":5,"appName":"Nameless","letters":""}]}"""
        val controller = Robolectric.buildActivity(GameSearchActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }

        assertEquals("Nameless", firstRow(list).findViewById<TextView>(R.id.item_app_name).text.toString())
        assertEquals(2, list.childCount)
        controller.destroy()
    }
}
