package com.torvenix.accounttransaction

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Buying an account: the order is created, the payment plug-in stand-in answers unpaid, and the
 * order poll after the user comes back reports the payment as not completed. Paid all in coins, the
 * order is made at once and its transaction details open.
 */
@RunWith(RobolectricTestRunner::class)
class BuyNowActivityTest {

    private val server = MockWebServer()
    private val paths = mutableListOf<String>()
    @Volatile private var goodsStatus = "1"
    @Volatile private var buyReply = """{"code":200,"data":{"orderNo":"A200"}}"""
    @Volatile private var detailsReply = """{"code":200,"data":{"goodsDetails":{"id":7,"price":1250,"auditType":1,"gameName":"Mock Game"}}}"""
    @Volatile private var orderBody = ""
    /** Paths that answer HTTP 500. */
    private val failing = mutableSetOf<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        // the coin-buy button's debounce shares one last-click time, which an earlier test's click may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // so does a pay channel's 2 s debounce
        BuyNowActivity::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                synchronized(paths) { paths.add(path) }
                if (path.startsWith("/taurus/api/bmb/pay/order/v3")) orderBody = request.body.readUtf8()
                if (failing.any { path.startsWith(it) }) return MockResponse().setResponseCode(500)
                val body = when {
                    path.startsWith("/taurus/api/user/getUserExtend") -> """{"status":1,"content":{"gamePlatformB":0}}"""
                    path.startsWith("/api/taurus/v1/paychannel/list") ->
                        """{"status":0,"content":[{"paymentMode":"alipay","payButtonName":"支付宝","discount":100}]}"""
                    path.startsWith("/api/account-trans/v1/goods/goods-status") -> """{"code":200,"data":{"status":"$goodsStatus"}}"""
                    path.startsWith("/api/account-trans/v1/goods-info/sale/details") -> detailsReply
                    path.startsWith("/taurus/api/bmb/pay/order/v3") ->
                        """{"status":1,"content":{"orderNo":"P100","accountOrderNo":"A100","appId":"app","amount":"1250","notifyUrl":"n","attach":"a","signature":"s"}}"""
                    path.startsWith("/taurus/api/sdk/queryOrder") -> """{"code":200,"data":{"payStatus":0}}"""
                    path.startsWith("/api/account-trans/v1/goods/buy") -> buyReply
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
        server.shutdown()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The clickable view showing [text] (a dialog's title may show the same text as its button). */
    private fun findByText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findByText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickInLatestDialog(text: String) {
        var button: View? = null
        idleUntil {
            val dialog = ShadowDialog.getLatestDialog() as Dialog?
            button = dialog?.window?.decorView?.let { findByText(it, text) }
            button != null
        }
        button!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sent(prefix: String) = synchronized(paths) { paths.any { it.startsWith(prefix) } }

    @Test(timeout = 60000)
    fun orderIsCreatedPaymentStaysUnpaidAndThePollSaysSo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsTitle", "Lv 60 mage").putExtra("goodsName", "Mock Game")
            .putExtra("goodsPrice", "12.50")
        val controller = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup()
        val activity = controller.get()
        val channels = activity.findViewById<RecyclerView>(R.id.rv_payment)
        idleUntil { (channels.adapter?.itemCount ?: 0) > 0 }
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        channels.layout(0, 0, 1080, 1920)

        channels.getChildAt(0).findViewById<View>(R.id.pay).performClick()
        clickInLatestDialog(activity.getString(R.string.confirm_purchase))
        idleUntil { orderBody.isNotEmpty() }
        assertTrue(sent("/taurus/api/bmb/pay/order/v3"))
        // The order asks for the price with its cents.
        assertTrue(orderBody, orderBody.contains("totalAmount=1250"))

        // Back from the payment step (it opens once the order is made): the page asks whether it
        // was paid; "not paid" polls the order.
        idleUntil {
            controller.pause().resume()
            (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView?.let { findByText(it, activity.getString(R.string.i_no_pay)) } != null
        }
        clickInLatestDialog(activity.getString(R.string.i_no_pay))
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.payment_failed) }

        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(paths) { paths.toString() }, synchronized(paths) { paths.any { it.startsWith("/taurus/api/sdk/queryOrder?") && it.contains("payOrderNo=P100") } })
        assertTrue(sent("/api/account-trans/v1/goods/goods-status?"))
    }

    @Test(timeout = 60000)
    fun aFailedOrderIsReportedAndTheLoadingDialogCloses() {
        failing += "/taurus/api/bmb/pay/order/v3"
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        val channels = activity.findViewById<RecyclerView>(R.id.rv_payment)
        idleUntil { (channels.adapter?.itemCount ?: 0) > 0 }
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        channels.layout(0, 0, 1080, 1920)

        channels.getChildAt(0).findViewById<View>(R.id.pay).performClick()
        var confirm: View? = null
        idleUntil {
            confirm = (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView?.let { findByText(it, activity.getString(R.string.confirm_purchase)) }
            confirm != null
        }
        // The page's loading dialog is up, as the payment plug-in shows it through JokePayView.
        activity.showLoading()
        val loading = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(loading.isShowing)
        confirm!!.performClick()
        idleUntil { sent("/taurus/api/bmb/pay/order/v3") && ShadowToast.getTextOfLatestToast() == activity.getString(R.string.base_request_failed) }

        assertEquals(activity.getString(R.string.base_request_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(!loading.isShowing)
        activity.finish()
    }

    @Test(timeout = 60000)
    fun anAllCoinPurchaseOpensTheTransactionDetailsOfTheNewOrder() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsTitle", "Lv 60 mage").putExtra("goodsName", "Mock Game")
            .putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        idleUntil { sent("/api/taurus/v1/paychannel/list") }
        // The goods as the page was handed them, with their price.
        val title = activity.findViewById<TextView>(R.id.tv_goods_title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Lv 60 mage", activity.findViewById<TextView>(R.id.tv_goods_title).text.toString())
        assertEquals("实付金额：12.50元", activity.findViewById<TextView>(R.id.tv_goods_price).text.toString())

        activity.findViewById<View>(R.id.btn_bmb_buy).performClick()
        clickInLatestDialog(activity.getString(R.string.confirm_purchase))
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(TransactionDetailsActivity::class.java.name, next?.component?.className)
        assertEquals("A200", next?.getStringExtra("orderNo"))
        assertEquals("1", next?.getStringExtra("status"))
        assertTrue(activity.isFinishing)
        assertTrue(sent("/api/account-trans/v1/goods/buy"))
    }

    @Test(timeout = 60000)
    fun aSoldAccountIsReportedAndItsDetailsAreNotAsked() {
        goodsStatus = "4"
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        idleUntil { sent("/api/taurus/v1/paychannel/list") }

        activity.findViewById<View>(R.id.btn_bmb_buy).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该小号已出售或已关闭" }

        assertEquals("该小号已出售或已关闭", ShadowToast.getTextOfLatestToast())
        assertTrue(sent("/api/account-trans/v1/goods/goods-status?"))
        assertTrue(!sent("/api/account-trans/v1/goods-info/sale/details"))
        activity.finish()
    }

    @Test(timeout = 60000)
    fun aRefusedCoinPurchaseShowsTheServersReasonAndStaysOnThePage() {
        buyReply = """{"code":500,"msg":"余额不足"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        idleUntil { sent("/api/taurus/v1/paychannel/list") }

        activity.findViewById<View>(R.id.btn_bmb_buy).performClick()
        clickInLatestDialog(activity.getString(R.string.confirm_purchase))
        idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        assertTrue(sent("/api/account-trans/v1/goods/buy"))
        assertTrue(!activity.isFinishing)
        activity.finish()
    }

    @Test(timeout = 60000)
    fun withoutTheCoinBalanceThePriceAndPayChannelsStillShow() {
        failing += "/taurus/api/user/getUserExtend"
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        val channels = activity.findViewById<RecyclerView>(R.id.rv_payment)
        idleUntil { (channels.adapter?.itemCount ?: 0) > 0 }

        assertEquals(1, channels.adapter?.itemCount)
        assertEquals(activity.getString(R.string.base_request_failed), ShadowToast.getTextOfLatestToast())
        activity.finish()
    }

    @Test(timeout = 60000)
    fun failedPayChannelsAreReported() {
        failing += "/api/taurus/v1/paychannel/list"
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.base_request_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(sent("/api/taurus/v1/paychannel/list"))
        activity.finish()
    }

    @Test(timeout = 60000)
    fun goodsDetailsThatCannotBeHadAreReported() {
        detailsReply = """{"code":500,"msg":"商品已下架"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "7").putExtra("goodsPrice", "12.50")
        val activity = Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
        idleUntil { sent("/api/taurus/v1/paychannel/list") }

        activity.findViewById<View>(R.id.btn_bmb_buy).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "商品已下架" }

        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast())
        assertTrue(sent("/api/account-trans/v1/goods-info/sale/details"))
        activity.finish()
    }
}
