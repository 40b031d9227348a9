package com.torvenix.accounttransaction

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.ui.activity.PurchaseRecordActivity
import com.torvenix.accounttransaction.ui.rvadapter.SearchAdapter
import com.torvenix.accounttransaction.ui.activity.SuperValueActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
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
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The super-value page lists the accounts on offer; while the configured activity runs, each shows
 * the activity price over the struck-through original one; buying goes through the notice to the
 * buy page in its game-info form. Its purchase records and its game filter load from the server too.
 */
@RunWith(RobolectricTestRunner::class)
class SuperValueActivityTest {

    private val server = MockWebServer()
    @Volatile private var adultStatus = 1

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val start = format.format(Date(System.currentTimeMillis() - 3_600_000))
        val end = format.format(Date(System.currentTimeMillis() + 3_600_000))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                val body = when {
                    path.startsWith("/api/account-trans/v1/super-value/config") ->
                        """{"code":200,"data":{"activityStartTime":"$start","activityEndTime":"$end","activityCornerMark":"${server.url("/corner.png")}"}}"""
                    path.startsWith("/api/account-trans/v1/super-value/goods-list") && path.contains("pageNum=1") ->
                        """{"code":200,"data":[{"id":9,"gameServiceInfo":"S1","roleName":"mage","discountAfterFlag":1,"totalRecharge":"100","priceStr":"30","originalPriceStr":"40"}]}"""
                    path.startsWith("/api/account-trans/v1/super-value/my-purchased") && path.contains("pageNum=1") ->
                        """{"code":200,"data":[{"id":4,"gameServiceInfo":"S2","priceStr":"18","createTime":"2024-05-01 10:00:00","status":6}]}"""
                    path.startsWith("/api/user/v2/user-authentication/module/check-user") ->
                        """{"code":200,"data":{"realNameSwitch":"on","status":1,"adultStatus":$adultStatus}}"""
                    path.startsWith("/api/account-trans/v1/goods-info/sale-goods-list") ->
                        """{"code":200,"data":[{"id":2,"appName":"Zeta","letters":"#"},{"id":1,"appName":"Beta","letters":"B"},{"id":3,"appName":"Alpha","letters":"@"}]}"""
                    else -> """{"code":200,"data":[]}"""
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

    private fun firstRow(list: RecyclerView): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test(timeout = 30000)
    fun activityPriceShowsWhileTheActivityRunsAndBuyingOpensTheBuyPage() {
        val activity = Robolectric.buildActivity(SuperValueActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { firstRow(list)?.findViewById<View>(R.id.item_price)?.visibility == View.VISIBLE }

        val row = firstRow(list)!!
        assertEquals("S1、mage", row.findViewById<TextView>(R.id.item_game_server).text.toString())
        assertEquals("小号累计充值：100元(折后金额)", row.findViewById<TextView>(R.id.item_recharge_amount).text.toString())
        assertEquals("30", row.findViewById<TextView>(R.id.item_amount).text.toString())
        assertEquals("活动价", row.findViewById<TextView>(R.id.item_price).text.toString())
        val original = row.findViewById<TextView>(R.id.item_original_price)
        assertEquals("¥40", original.text.toString())
        assertTrue(original.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        row.findViewById<View>(R.id.item_purchase).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        val next: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals(BuyNowActivity::class.java.name, next?.component?.className)
        assertEquals("9", next?.getStringExtra("id"))
        assertEquals("30", next?.getStringExtra("goodsPrice"))
        assertEquals(1, next?.getIntExtra("pageType", 0))
    }

    @Test(timeout = 30000)
    fun anUnderAgeUserGetsTheRuleInsteadOfThePurchaseNotice() {
        adultStatus = 0
        val activity = Robolectric.buildActivity(SuperValueActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { firstRow(list)?.findViewById<View>(R.id.item_purchase) != null }
        firstRow(list)!!.findViewById<View>(R.id.item_purchase).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.under_age_rule)))
    }

    private fun findText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is android.view.ViewGroup && (0 until view.childCount).any { findText(view.getChildAt(it), text) })

    @Test(timeout = 30000)
    fun purchaseRecordsShowThePriceAndTheTradeState() {
        val activity = Robolectric.buildActivity(PurchaseRecordActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { firstRow(list)?.findViewById<View>(R.id.item_purchase_state) != null }
        val row = firstRow(list)!!
        assertEquals("角色区服：S2", row.findViewById<TextView>(R.id.item_game_server).text.toString())
        assertEquals("-18", row.findViewById<TextView>(R.id.item_price_number).text.toString())
        assertEquals("待确认收货", row.findViewById<TextView>(R.id.item_purchase_state).text.toString())
    }

    @Test(timeout = 30000)
    fun gameFilterListsGamesByLetterAndHandsThePickBackToSuperValue() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameSearchActivity::class.java).putExtra("formSuper", true)
        val controller = Robolectric.buildActivity(GameSearchActivity::class.java, intent).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { (list.adapter as SearchAdapter).data.size == 3 }
        val adapter = list.adapter as SearchAdapter
        assertEquals(listOf("Alpha", "Beta", "Zeta"), adapter.data.map { it.appName })

        firstRow(list)!!.performClick()
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(3, result.resultIntent.getIntExtra(SuperValueActivity.GAME_ID_KEY, 0))
        assertEquals("Alpha", result.resultIntent.getStringExtra(SuperValueActivity.GAME_NAME_KEY))
        assertTrue(controller.get().isFinishing)
    }
}
