package com.torvenix.accounttransaction

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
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

/**
 * Transaction details: a bought account is read by its order number and shows the purchase head;
 * opened with a goods id alone, the screen first asks the goods' status and order number, then
 * reads the sold account's details and shows the sale head.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun open(vararg extras: Pair<String, String>): TransactionDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val activity = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding?.viewModel?.detail?.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.binding!!.executePendingBindings()
        return activity
    }

    @Test(timeout = 30000)
    fun aBoughtAccountShowsThePurchaseHead() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"orderNo":"A100","gameName":"Mock Game",
            "childName":"Alt 1","price":1200,"originalPrice":1500,"amount":1200,"payWayName":"Alipay"}}"""))
        val binding = open("status" to "1", "orderNo" to "A100").binding!!

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/api/account-trans/v1/orders/my-purchased/details?"))
        assertEquals("A100", request.requestUrl!!.queryParameter("orderNo"))
        assertEquals("Mock Game", binding.tvDetailGameName.text.toString())
        assertEquals("交易成功", binding.tvDetailField.text.toString())
        assertEquals(View.VISIBLE, binding.transactionClosedHead.root.visibility)
        assertEquals("¥12.00", binding.transactionClosedHead.tvPurchaseAmount.text.toString())
        assertEquals("¥15.00", binding.tvOldPrice.text.toString())
        assertEquals(View.GONE, binding.tvEditSellingPrice.visibility)
    }

    @Test(timeout = 30000)
    fun aGoodsIdAloneIsLookedUpThenShownAsSold() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"status":"4","orderNo":"S9"}}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"orderNo":"S9","gameName":"Mock Game",
            "price":1000,"serviceCharge":0,"realAmount":1000}}"""))
        val binding = open("id" to "9").binding!!

        assertEquals("/api/account-trans/v1/goods/goods-status", server.takeRequest(10, TimeUnit.SECONDS)!!.path!!.substringBefore('?'))
        val details = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/account-trans/v1/orders/my-sold/details", details.path!!.substringBefore('?'))
        assertEquals("S9", details.requestUrl!!.queryParameter("orderNo"))
        assertEquals(View.VISIBLE, binding.clTransactionClosedHead.root.visibility)
        assertEquals("（无手续费）到账：", binding.clTransactionClosedHead.tvServiceCharge.text.toString())
        assertEquals(View.GONE, binding.transactionClosedHead.root.visibility)
    }
}
